// Stand-in for Minecraft 1.20.1, not the real game: no window, a frame is drawn as text lines.
package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public final class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font font = new Font();
    /** Where frames and the player's messages are printed. */
    public PrintStream out = System.out;
    private final int width;
    private final int height;

    /** Becomes the one instance, with a window of that size. */
    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Closes the current screen and sets up the new one at the window size; null leaves none. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_));
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    /** Draws one frame of the current screen with the mouse at x, y. */
    public void render(int mouseX, int mouseY) {
        if (f_91080_ != null) {
            f_91080_.m_88315_(new GuiGraphics(out), mouseX, mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, mouseX, mouseY));
        }
    }
}
