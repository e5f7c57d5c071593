/*
 * Draws one row per material: a background shaded by whether anything is missing, the item icon,
 * the item name cut to the space left, and three centred counts for have, required and missing.
 * The count positions come from ColumnLayout, which renderHeaders and render both build from the
 * same left and width, so the header labels sit directly above the numbers. render also reports
 * whether the mouse is over the row's icon, so the caller can pick a tooltip.
 */
package com.bramezo.jeimissingitens.client.screen;

import com.bramezo.jeimissingitens.core.MaterialStatus;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

final class MaterialRowRenderer {
    static final int ROW_HEIGHT = 22;

    private static final int ICON_SIZE = 16;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int SATISFIED_COLOR = 0xFF55FF55;
    private static final int MISSING_COLOR = 0xFFFF5555;
    private static final int SATISFIED_BACKGROUND = 0x382A7D2E;
    private static final int MISSING_BACKGROUND = 0x385C2020;

    private MaterialRowRenderer() {
    }

    static void renderHeaders(GuiGraphics graphics, Font font, int left, int y, int width) {
        ColumnLayout columns = ColumnLayout.forWidth(left, width);
        drawCentered(graphics, font, Component.m_237115_("gui.jei_missing_itens.have"), columns.haveX(), y);
        drawCentered(graphics, font, Component.m_237115_("gui.jei_missing_itens.required"), columns.requiredX(), y);
        drawCentered(graphics, font, Component.m_237115_("gui.jei_missing_itens.missing"), columns.missingX(), y);
    }

    static boolean render(
            GuiGraphics graphics, Font font, ItemStack stack, MaterialStatus material,
            int left, int y, int width, double mouseX, double mouseY) {
        boolean enough = material.missingCount() == 0;
        // The background is ROW_HEIGHT - 2 tall, leaving a 2-pixel gap between rows stacked
        // ROW_HEIGHT apart.
        graphics.m_280509_(left, y, left + width, y + ROW_HEIGHT - 2, enough ? SATISFIED_BACKGROUND : MISSING_BACKGROUND);

        int iconX = left + 3;
        int iconY = y + 2;
        graphics.m_280480_(stack, iconX, iconY);

        ColumnLayout columns = ColumnLayout.forWidth(left, width);
        int nameX = iconX + ICON_SIZE + 4;
        // The name gets the space between its start and the numeric area, less 3 pixels; on narrow
        // rows this reaches 0 and fit returns an empty name.
        int nameWidth = Math.max(0, columns.startX() - nameX - 3);
        graphics.m_280488_(font, fit(font, stack.m_41786_().getString(), nameWidth), nameX, y + 6, TEXT_COLOR);

        int textY = y + 6;
        drawCentered(graphics, font, Integer.toString(material.availableCount()), columns.haveX(), textY);
        drawCentered(graphics, font, Integer.toString(material.requiredCount()), columns.requiredX(), textY);
        graphics.m_280137_(font, Integer.toString(material.missingCount()), columns.missingX(), textY,
                enough ? SATISFIED_COLOR : MISSING_COLOR);

        // The hover test uses only the 16x16 icon square, with exclusive right and bottom edges.
        return mouseX >= iconX && mouseX < iconX + ICON_SIZE
                && mouseY >= iconY && mouseY < iconY + ICON_SIZE;
    }

    private static void drawCentered(GuiGraphics graphics, Font font, Component text, int centerX, int y) {
        graphics.m_280653_(font, text, centerX, y, TEXT_COLOR);
    }

    private static void drawCentered(GuiGraphics graphics, Font font, String text, int centerX, int y) {
        graphics.m_280137_(font, text, centerX, y, TEXT_COLOR);
    }

    /**
     * Returns "" for a non-positive width and the unchanged text when it already fits; otherwise
     * it cuts the text so that it plus "..." fit the width.
     */
    private static String fit(Font font, String text, int width) {
        if (width <= 0) {
            return "";
        }
        if (font.m_92895_(text) <= width) {
            return text;
        }

        String ellipsis = "...";
        int contentWidth = Math.max(0, width - font.m_92895_(ellipsis));
        return font.m_92834_(text, contentWidth) + ellipsis;
    }

    private record ColumnLayout(int startX, int haveX, int requiredX, int missingX) {
        private static ColumnLayout forWidth(int left, int width) {
            // The first column is the item name. Only this numeric area is divided into three parts.
            int numericWidth = Math.min(174, Math.max(84, width * 3 / 5));
            int columnWidth = numericWidth / 3;
            int startX = left + width - numericWidth;
            return new ColumnLayout(
                    startX,
                    startX + columnWidth / 2,
                    startX + columnWidth + columnWidth / 2,
                    startX + columnWidth * 2 + columnWidth / 2);
        }
    }
}
