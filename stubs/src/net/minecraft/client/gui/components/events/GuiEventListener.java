// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiGraphics;

public interface GuiEventListener {
    default void render(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    default boolean mouseClicked(double mouseX, double mouseY) {
        return false;
    }
}
