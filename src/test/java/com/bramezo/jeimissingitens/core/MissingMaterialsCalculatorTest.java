/*
 * Checks how the calculator shares limited supply counts among requirement lines: each line states
 * how many units it needs and, by index into the capacity array, which supplies may give them.
 * Results come back per line in requirement order with the total still missing, and invalid
 * capacities or indexes are rejected.
 */
package com.bramezo.jeimissingitens.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class MissingMaterialsCalculatorTest {
    private final MissingMaterialsCalculator calculator = new MissingMaterialsCalculator();

    /**
     * The supply indexes point into the capacity array passed to calculate.
     */
    private static IngredientRequirement line(String displayId, int requiredCount, Integer... supplyIndexes) {
        return new IngredientRequirement(displayId, requiredCount, List.of(supplyIndexes));
    }

    @Test
    void reportsWhatEachLineHasAndMissesInRequirementOrder() {
        // Planks need 4 from supply 0, which holds 3; sticks need 2 from supply 1, which holds 1;
        // each misses one, so the total is 2.
        CalculationResult result = calculator.calculate(
                List.of(line("planks", 4, 0), line("stick", 2, 1)), new int[] {3, 1});

        assertEquals(List.of(new MaterialStatus("planks", 4, 3), new MaterialStatus("stick", 2, 1)), result.materials());
        assertEquals(2, result.totalMissing());
    }

    @Test
    void movesAnEarlierUnitToAnotherSupplySoALaterOneFits() {
        // X accepts A or B, Y only A: X takes A, then Y moves X to B and takes A.
        CalculationResult result = calculator.calculate(List.of(line("x", 1, 0, 1), line("y", 1, 0)), new int[] {1, 1});

        assertEquals(List.of(new MaterialStatus("x", 1, 1), new MaterialStatus("y", 1, 1)), result.materials());
    }

    @Test
    void linesCompetingForOneSupplyGetNoMoreThanItHolds() {
        // Supply 0 holds 3: the first line takes both its units and the second gets only the one
        // left.
        CalculationResult result = calculator.calculate(List.of(line("a", 2, 0), line("b", 2, 0)), new int[] {3});

        assertEquals(List.of(new MaterialStatus("a", 2, 2), new MaterialStatus("b", 2, 1)), result.materials());
    }

    @Test
    void aZeroCountLineNeedsNothing() {
        // Nothing required from an empty supply means nothing had and nothing missing.
        CalculationResult result = calculator.calculate(List.of(line("a", 0, 0)), new int[] {0});

        assertEquals(List.of(new MaterialStatus("a", 0, 0)), result.materials());
    }

    @Test
    void rejectsNegativeCapacitiesAndSupplyIndexesOutsideThem() {
        // A capacity of -1 is rejected, and so is index 1 against a one-entry capacity array.
        assertThrows(IllegalArgumentException.class,
                () -> calculator.calculate(List.of(line("a", 1, 0)), new int[] {-1}));
        assertThrows(IllegalArgumentException.class,
                () -> calculator.calculate(List.of(line("a", 1, 1)), new int[] {1}));
    }
}
