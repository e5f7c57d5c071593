/*
 * Keeps the JEI runtime in a single volatile static field so event handlers read it as an
 * Optional; set rejects null, and clear both drops the runtime and resets the handler's selection
 * and button.
 */
package com.bramezo.jeimissingitens.client.integration;

import java.util.Objects;
import java.util.Optional;

import mezz.jei.api.runtime.IJeiRuntime;

/**
 * Holds JEI's runtime facade.
 */
public final class JeiRuntimeStore {
    private static volatile IJeiRuntime runtime;

    private JeiRuntimeStore() {
    }

    public static void set(IJeiRuntime value) {
        runtime = Objects.requireNonNull(value, "value");
    }

    public static void clear() {
        runtime = null;
        JeiRecipeScreenHandler.clearSelection();
    }

    public static Optional<IJeiRuntime> get() {
        return Optional.ofNullable(runtime);
    }
}
