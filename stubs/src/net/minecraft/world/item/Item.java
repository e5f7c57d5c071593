// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final Component name;

    public Item(String name) {
        this.name = Component.m_237113_(name);
    }

    public Component getName() {
        return name;
    }
}
