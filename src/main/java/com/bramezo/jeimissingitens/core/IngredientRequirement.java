package com.bramezo.jeimissingitens.core;

import java.util.List;
import java.util.Objects;

/**
 * One visible ingredient line used by the crafting recipe being previewed.
 *
 * @param displayId Stable material identity for grouping duplicate ingredient lines.
 * @param requiredCount Number of units this ingredient line requires.
 * @param compatibleSupplyIndexes Supply capacities whose stacks can satisfy this ingredient.
 */
public record IngredientRequirement(
        String displayId,
        int requiredCount,
        List<Integer> compatibleSupplyIndexes) {

    /**
     * Creates a defensive snapshot of the compatible supply indexes.
     */
    public IngredientRequirement {
        Objects.requireNonNull(displayId, "displayId");
        // Zero is allowed; such a line expands to no demand units and reports nothing missing.
        if (requiredCount < 0) {
            throw new IllegalArgumentException("requiredCount must not be negative");
        }
        // The copy rejects null indexes. Duplicate indexes are allowed and are simply skipped
        // during matching.
        compatibleSupplyIndexes = List.copyOf(compatibleSupplyIndexes);
    }
}
