// Stand-in for Forge (Minecraft 1.20.1), not the real loader.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /** Posted once a screen has set itself up at its size. */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(GuiEventListener listener) {
                getScreen().m_142416_(listener);
            }
        }
    }

    public static class Render extends ScreenEvent {
        private final int mouseX;
        private final int mouseY;

        public Render(Screen screen, int mouseX, int mouseY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public int getMouseX() {
            return mouseX;
        }

        public int getMouseY() {
            return mouseY;
        }

        /** Posted after a screen has drawn a frame with the mouse at x, y. */
        public static class Post extends Render {
            public Post(Screen screen, int mouseX, int mouseY) {
                super(screen, mouseX, mouseY);
            }
        }
    }

    /** Posted for a screen that another replaces. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) {
            super(screen);
        }
    }
}
