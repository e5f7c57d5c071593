/*
 * Builds a Forge client config spec with a "button" section holding two integer offsets limited to
 * 0 through 1000 and one boolean, and exposes their current values through static getters. The
 * spec and every value handle are created once in the static initializer, so they exist before any
 * getter runs; the default values come from ClientConfigDefaults.
 */
package com.bramezo.jeimissingitens.client.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ClientConfig {
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.IntValue BUTTON_X_OFFSET;
    private static final ForgeConfigSpec.IntValue BUTTON_Y_OFFSET;
    private static final ForgeConfigSpec.BooleanValue REMEMBER_HOVERED_ITEM;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push and pop bracket the three definitions, so their keys are stored under the "button"
        // section, e.g. button.xOffset.
        builder.push("button");
        BUTTON_X_OFFSET = builder.translation("config.jei_missing_itens.button_x_offset")
                .defineInRange("xOffset", ClientConfigDefaults.DEFAULT_BUTTON_X_OFFSET, 0, 1_000);
        BUTTON_Y_OFFSET = builder.translation("config.jei_missing_itens.button_y_offset")
                .defineInRange("yOffset", ClientConfigDefaults.DEFAULT_BUTTON_Y_OFFSET, 0, 1_000);
        REMEMBER_HOVERED_ITEM = builder.translation("config.jei_missing_itens.remember_hovered_item")
                .define("rememberHoveredItem", ClientConfigDefaults.DEFAULT_REMEMBER_HOVERED_ITEM);
        builder.pop();
        SPEC = builder.build();
    }

    private ClientConfig() {
    }

    /**
     * Reads the value currently held by the registered config rather than a cached copy, so edits
     * to the config file show up on the next call.
     */
    public static int buttonXOffset() {
        return BUTTON_X_OFFSET.get();
    }

    public static int buttonYOffset() {
        return BUTTON_Y_OFFSET.get();
    }

    public static boolean rememberHoveredItem() {
        return REMEMBER_HOVERED_ITEM.get();
    }
}
