// Stand-in for Minecraft 1.20.1, not the real game: every character is 6 pixels wide.
package net.minecraft.client.gui;

public final class Font {
    private static final int ADVANCE = 6;

    public int m_92895_(String text) {
        return text.length() * ADVANCE;
    }

    /** The longest prefix of the text that fits in the width. */
    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width) / ADVANCE));
    }
}
