// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

public class Screen {
    public final Component f_96539_;
    public final List<GuiEventListener> widgets = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    public Minecraft f_96541_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Sets the screen up afresh at that size, then posts Init.Post. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void m_7856_() {
    }

    public <T extends GuiEventListener> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener widget : widgets) {
            widget.render(graphics, mouseX, mouseY);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** A click reaches the first widget that takes it. */
    public boolean mouseClicked(double mouseX, double mouseY) {
        for (GuiEventListener widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolling never reaches the widgets here, unlike Minecraft's screen, which passes it to the
     * child under the mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        return false;
    }

    /**
     * Escape always closes this screen, whereas Minecraft's screen first asks whether it should
     * close on Escape.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
