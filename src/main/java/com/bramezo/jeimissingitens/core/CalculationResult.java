package com.bramezo.jeimissingitens.core;

import java.util.List;

/**
 * Stable result of one missing-material calculation.
 *
 * @param materials One status per input requirement, preserving requirement order.
 */
public record CalculationResult(List<MaterialStatus> materials) {

    /**
     * Creates a defensive snapshot of the material statuses.
     */
    public CalculationResult {
        // List.copyOf rejects a null list or null entries, and later edits to the caller's list
        // never reach this result.
        materials = List.copyOf(materials);
    }

    /**
     * Gets the sum of missing units across all materials.
     *
     * @return Total missing units.
     */
    public int totalMissing() {
        return this.materials.stream()
                .mapToInt(MaterialStatus::missingCount)
                .sum();
    }
}
