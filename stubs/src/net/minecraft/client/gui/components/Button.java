// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    public final Component message;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public boolean f_93623_ = true;
    public Tooltip tooltip;
    private final OnPress onPress;

    private Button(Builder builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
        this.tooltip = builder.tooltip;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.print("button \"%s\" at %d,%d size %dx%d %s", message.getString(), x, y, width, height,
                f_93623_ ? "active" : "inactive");
        if (tooltip != null && isOver(mouseX, mouseY)) {
            graphics.print("tooltip \"%s\" at %d,%d", tooltip.message.getString(), mouseX, mouseY);
        }
    }

    /** Presses the button when it is active and the click is inside it. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY) {
        // No mouse button is passed and no click sound plays, unlike Minecraft's widgets, which
        // accept only a valid button.
        if (!m_5953_(mouseX, mouseY)) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    /** Whether the mouse is on the button while it is active. */
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && isOver(mouseX, mouseY);
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        /**
         * Width and height stay 0 unless m_252987_ sets them, whereas Minecraft's builder starts
         * at 150 by 20.
         */
        private int width;
        private int height;
        private Tooltip tooltip;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder m_257505_(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }
}
