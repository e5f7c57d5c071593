/*
 * Holds the default button offsets and remember flag used by ClientConfig, and as a record rejects
 * any offset outside 0 to 1000, the same range the spec enforces.
 */
package com.bramezo.jeimissingitens.client.config;

/**
 * Defaults and validation for the client configuration values.
 */
public record ClientConfigDefaults(int buttonXOffset, int buttonYOffset, boolean rememberHoveredItem) {
    public static final int DEFAULT_BUTTON_X_OFFSET = 6;
    public static final int DEFAULT_BUTTON_Y_OFFSET = 6;
    public static final boolean DEFAULT_REMEMBER_HOVERED_ITEM = true;

    /**
     * Only the two offsets are checked, since the boolean has no invalid value; an offset of -1 or
     * 1001 throws IllegalArgumentException naming the field.
     */
    public ClientConfigDefaults {
        validateOffset(buttonXOffset, "buttonXOffset");
        validateOffset(buttonYOffset, "buttonYOffset");
    }

    public static ClientConfigDefaults defaults() {
        return new ClientConfigDefaults(DEFAULT_BUTTON_X_OFFSET, DEFAULT_BUTTON_Y_OFFSET, DEFAULT_REMEMBER_HOVERED_ITEM);
    }

    private static void validateOffset(int value, String name) {
        // Both bounds are inclusive, so 0 and 1000 pass.
        if (value < 0 || value > 1_000) {
            throw new IllegalArgumentException(name + " must be between 0 and 1000");
        }
    }
}
