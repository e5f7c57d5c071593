/*
 * Shows the material breakdown for one output item across one or more recipe calculations, one of
 * which is selected at a time. m_7856_ works out the panel and row-area geometry into fields that
 * rendering, scrolling and the scroll bar all read. selectedRecipeIndex and scrollOffset are the
 * only mutable state: the arrow buttons and arrow keys change the index with wrap-around, and
 * every change to either value passes through clampScroll, which keeps scrollOffset between 0 and
 * maxScroll. Closing returns to the parent screen.
 */
package com.bramezo.jeimissingitens.client.screen;

import com.bramezo.jeimissingitens.client.recipe.RecipeCalculation;
import com.bramezo.jeimissingitens.core.MaterialStatus;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public final class MissingMaterialsScreen extends Screen {
    private static final int MAX_PANEL_WIDTH = 320;
    private static final int PANEL_MARGIN = 10;
    private static final int HEADER_HEIGHT = 92;
    private static final int FOOTER_HEIGHT = 34;

    private static final int PANEL_BACKGROUND = 0xE6101010;
    private static final int PANEL_BORDER = 0xFF707070;
    private static final int PRIMARY_TEXT = 0xFFFFFFFF;
    private static final int SECONDARY_TEXT = 0xFFB0B0B0;
    private static final int COMPLETE_TEXT = 0xFF55FF55;

    private final Screen parent;
    private final ItemStack output;
    private final List<RecipeCalculation> calculations;

    private int selectedRecipeIndex;
    private int scrollOffset;

    private int panelLeft;
    private int panelTop;
    private int panelWidth;
    private int panelBottom;
    private int rowsTop;
    private int rowsBottom;
    private int visibleRows;

    public MissingMaterialsScreen(
            Screen parent, ItemStack output, List<RecipeCalculation> calculations) {
        super(Component.m_237115_("gui.jei_missing_itens.title"));
        this.parent = parent;
        // Null output fails immediately; an empty output or an empty calculations list is rejected
        // below, so index 0 is always valid for currentCalculation.
        this.output = Objects.requireNonNull(output, "output").m_41777_();
        // List.copyOf makes an unmodifiable copy and throws on a null list or null elements.
        this.calculations = List.copyOf(calculations);

        if (this.output.m_41619_()) {
            throw new IllegalArgumentException("output must not be empty");
        }
        if (this.calculations.isEmpty()) {
            throw new IllegalArgumentException("calculations must not be empty");
        }
    }

    @Override
    protected void m_7856_() {
        // The panel is at most 320 wide and keeps a 10-pixel margin on each side; for a screen
        // width of 427 it is 320 and starts at x 53. The Math.max calls keep the sizes positive on
        // tiny screens.
        panelWidth = Math.max(1, Math.min(MAX_PANEL_WIDTH, this.f_96543_ - PANEL_MARGIN * 2));
        panelLeft = (this.f_96543_ - panelWidth) / 2;
        panelTop = PANEL_MARGIN;
        panelBottom = Math.max(panelTop + 1, this.f_96544_ - PANEL_MARGIN);

        // The row area starts 92 pixels below the panel top, leaving room for the title, output
        // and recipe lines, and it is never allowed past the panel bottom.
        rowsTop = Math.min(panelBottom, panelTop + HEADER_HEIGHT);
        rowsBottom = Math.max(
                rowsTop,
                panelBottom - (hasAlternatives() ? FOOTER_HEIGHT : PANEL_MARGIN));
        // Example: height 240 gives panelBottom 230, rowsTop 102 and, with alternatives,
        // rowsBottom 196, so 94 / 22 shows 4 whole rows.
        visibleRows = Math.max(0, (rowsBottom - rowsTop) / MaterialRowRenderer.ROW_HEIGHT);
        // visibleRows can change whenever this runs, so the existing offset is clamped again to
        // stay in range.
        clampScroll();

        if (hasAlternatives()) {
            int buttonY = Math.max(panelTop, panelBottom - 26);
            // Each button is half the panel less 12, held between 30 and 72; a 320-wide panel
            // gives 72.
            int buttonWidth = Math.min(72, Math.max(30, (panelWidth - 12) / 2));

            m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> selectRecipe(-1))
                    .m_252987_(panelLeft + 4, buttonY, buttonWidth, 20)
                    .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.jei_missing_itens.previous_recipe")))
                    .m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> selectRecipe(1))
                    .m_252987_(panelLeft + panelWidth - buttonWidth - 4, buttonY, buttonWidth, 20)
                    .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.jei_missing_itens.next_recipe")))
                    .m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The border is drawn one pixel larger on every side and then covered by the background,
        // so only a one-pixel frame remains.
        m_280273_(graphics);
        graphics.m_280509_(panelLeft - 1, panelTop - 1, panelLeft + panelWidth + 1, panelBottom + 1, PANEL_BORDER);
        graphics.m_280509_(panelLeft, panelTop, panelLeft + panelWidth, panelBottom, PANEL_BACKGROUND);

        int centerX = panelLeft + panelWidth / 2;
        graphics.m_280653_(f_96547_, f_96539_, centerX, panelTop + 8, PRIMARY_TEXT);

        int outputX = panelLeft + 8;
        int outputY = panelTop + 24;
        graphics.m_280480_(output, outputX, outputY);
        graphics.m_280370_(f_96547_, output, outputX, outputY);

        int textX = outputX + 22;
        // This leaves the 8-pixel inset, the 22-pixel icon offset and 4 pixels at the right.
        int textWidth = Math.max(0, panelWidth - 34);
        graphics.m_280488_(
                f_96547_, fit(output.m_41786_().getString(), textWidth), textX, outputY, PRIMARY_TEXT);

        RecipeCalculation calculation = currentCalculation();
        graphics.m_280488_(
                f_96547_, fit(calculation.recipeId().toString(), textWidth), textX, panelTop + 36, SECONDARY_TEXT);
        // The counter is 1-based, so the first of three recipes shows "1 / 3".
        graphics.m_280488_(
                f_96547_,
                (selectedRecipeIndex + 1) + " / " + calculations.size(),
                textX,
                panelTop + 48,
                SECONDARY_TEXT);

        if (isComplete(calculation)) {
            graphics.m_280653_(
                    f_96547_,
                    Component.m_237115_("gui.jei_missing_itens.complete"),
                    centerX,
                    panelTop + 64,
                    COMPLETE_TEXT);
        }

        int rowX = panelLeft + 5;
        int rowWidth = Math.max(0, panelWidth - 10);
        MaterialRowRenderer.renderHeaders(graphics, f_96547_, rowX, rowsTop - 12, rowWidth);

        // Rows are drawn before super's call so the buttons render on top, and the tooltip comes
        // last so that it covers everything.
        ItemStack tooltipStack = renderRows(graphics, calculation, rowX, rowWidth, mouseX, mouseY);
        renderScrollBar(graphics, calculation.materials().size());
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // The output tooltip takes priority over a hovered material row.
        if (mouseX >= outputX && mouseX < outputX + 16 && mouseY >= outputY && mouseY < outputY + 16) {
            graphics.m_280153_(f_96547_, output, mouseX, mouseY);
        } else if (tooltipStack != null) {
            graphics.m_280153_(f_96547_, tooltipStack, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // The wheel is consumed only over the row area and only when there are more rows than fit;
        // otherwise the event goes to super.
        if (mouseX >= panelLeft
                && mouseX < panelLeft + panelWidth
                && mouseY >= rowsTop
                && mouseY < rowsBottom
                && maxScroll() > 0) {
            // Each event moves exactly one row whatever its magnitude; a positive scrollY lowers
            // the offset and shows earlier rows.
            scrollOffset -= (int) Math.signum(scrollY);
            clampScroll();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The arrow keys switch recipes only when there is more than one; otherwise they fall
        // through to super.
        if (hasAlternatives() && keyCode == GLFW.GLFW_KEY_LEFT) {
            selectRecipe(-1);
            return true;
        }
        if (hasAlternatives() && keyCode == GLFW.GLFW_KEY_RIGHT) {
            selectRecipe(1);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(parent);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private ItemStack renderRows(
            GuiGraphics graphics, RecipeCalculation calculation, int rowX, int rowWidth,
            int mouseX, int mouseY) {
        // Returns null when there is nothing to draw, which leaves no row tooltip.
        if (visibleRows == 0 || rowWidth == 0) {
            return null;
        }

        List<MaterialStatus> materials = calculation.materials();
        // representativeStacks is read with the same index as materials, so it must have at least
        // as many entries.
        List<ItemStack> representativeStacks = calculation.representativeStacks();
        int endRow = Math.min(materials.size(), scrollOffset + visibleRows);
        ItemStack tooltipStack = null;

        // This call and the one after the loop cover the row area and must stay paired.
        graphics.m_280588_(rowX, rowsTop, rowX + rowWidth, rowsBottom);
        for (int index = scrollOffset; index < endRow; index++) {
            int rowY = rowsTop + (index - scrollOffset) * MaterialRowRenderer.ROW_HEIGHT;
            boolean hovered = MaterialRowRenderer.render(
                    graphics,
                    f_96547_,
                    representativeStacks.get(index),
                    materials.get(index),
                    rowX,
                    rowY,
                    rowWidth,
                    mouseX,
                    mouseY);
            if (hovered) {
                tooltipStack = representativeStacks.get(index);
            }
        }
        graphics.m_280618_();

        return tooltipStack;
    }

    private void renderScrollBar(GuiGraphics graphics, int rowCount) {
        int maximumScroll = Math.max(0, rowCount - visibleRows);
        if (maximumScroll == 0 || rowsBottom <= rowsTop) {
            return;
        }

        int trackHeight = rowsBottom - rowsTop;
        // Example: 10 rows, 4 visible and a 94-pixel track give a 37-pixel thumb, 57 pixels of
        // travel and a maximum scroll of 6, so offset 3 puts the thumb at rowsTop + 28. The thumb
        // is never shorter than 10.
        int thumbHeight = Math.max(10, trackHeight * visibleRows / rowCount);
        int travel = trackHeight - thumbHeight;
        int thumbY = rowsTop + travel * scrollOffset / maximumScroll;
        int x = panelLeft + panelWidth - 4;

        graphics.m_280509_(x, rowsTop, x + 2, rowsBottom, 0xFF303030);
        graphics.m_280509_(x, thumbY, x + 2, thumbY + thumbHeight, 0xFFA0A0A0);
    }

    private String fit(String text, int maximumWidth) {
        if (maximumWidth <= 0) {
            return "";
        }
        if (f_96547_.m_92895_(text) <= maximumWidth) {
            return text;
        }

        String ellipsis = "...";
        return f_96547_.m_92834_(text, Math.max(0, maximumWidth - f_96547_.m_92895_(ellipsis))) + ellipsis;
    }

    private RecipeCalculation currentCalculation() {
        return calculations.get(selectedRecipeIndex);
    }

    private boolean isComplete(RecipeCalculation calculation) {
        // An empty materials list also counts as complete, because allMatch is true on an empty
        // stream.
        return calculation.materials().stream().allMatch(material -> material.missingCount() == 0);
    }

    private boolean hasAlternatives() {
        return calculations.size() > 1;
    }

    private int maxScroll() {
        return Math.max(0, currentCalculation().materials().size() - visibleRows);
    }

    private void clampScroll() {
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
    }

    private void selectRecipe(int direction) {
        // floorMod wraps in both directions: index 0 with direction -1 and three recipes gives 2.
        selectedRecipeIndex = Math.floorMod(selectedRecipeIndex + direction, calculations.size());
        // The new recipe may have a different number of materials, so the view returns to the top
        // and is then clamped.
        scrollOffset = 0;
        clampScroll();
    }
}
