package com.bramezo.jeimissingitens.core;

import java.util.Objects;

/**
 * Immutable status for one grouped material requirement.
 *
 * @param displayId Stable material identity.
 * @param requiredCount Units required by the selected recipe.
 * @param availableCount Units available and capable of satisfying the requirement.
 */
public record MaterialStatus(String displayId, int requiredCount, int availableCount) {

    /**
     * Creates a status after validating its immutable counts.
     */
    public MaterialStatus {
        Objects.requireNonNull(displayId, "displayId");
        // Zero required means zero available and nothing missing.
        if (requiredCount < 0) {
            throw new IllegalArgumentException("requiredCount must not be negative");
        }
        // Capping availableCount at requiredCount keeps missingCount from going negative. Example:
        // required 4 and available 1 gives missing 3.
        if (availableCount < 0 || availableCount > requiredCount) {
            throw new IllegalArgumentException("availableCount must be between zero and requiredCount");
        }
    }

    /**
     * @return Units that the player does not currently have.
     */
    public int missingCount() {
        return this.requiredCount - this.availableCount;
    }
}
