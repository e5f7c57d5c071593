// Stand-in for Minecraft 1.20.1, not the real game: it draws nothing and prints one line a call,
// saying what would be drawn and where.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void print(String format, Object... arguments) {
        out.println(String.format(format, arguments));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        print("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        print("item \"%s\" at %d,%d", stack.m_41786_().getString(), x, y);
    }

    /**
     * Prints the count even when it is 1, whereas Minecraft's item decorations show the count only
     * for other counts.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        print("count \"%d\" at %d,%d", stack.m_41613_(), x, y);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        print("text \"%s\" at %d,%d #%08X", text, x, y, color);
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        print("centred \"%s\" at %d,%d #%08X", text, centerX, y, color);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        print("tooltip \"%s\" at %d,%d", stack.m_41786_().getString(), mouseX, mouseY);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        print("clip to %d,%d to %d,%d", x1, y1, x2, y2);
    }

    public void m_280618_() {
        print("clip off");
    }
}
