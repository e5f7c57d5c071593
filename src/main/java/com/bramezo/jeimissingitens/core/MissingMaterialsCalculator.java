/*
 * Works out, for each ingredient line of a recipe, how many of its units limited supply groups can
 * cover. calculate copies and checks the inputs, then expands each line into one demand unit per
 * required item. CapacityMatcher places those units with augmenting paths, so a unit already
 * placed can move to another compatible supply to make room. The per-line counts then become
 * MaterialStatus rows in input order, wrapped in a CalculationResult.
 */
package com.bramezo.jeimissingitens.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Calculates exact per-material missing quantities using maximum bipartite matching.
 */
public final class MissingMaterialsCalculator {

    /**
     * Builds immutable status rows in the original requirement order.
     *
     * @param requirements The selected recipe's ingredient lines.
     * @param capacities The available count for each supply group.
     * @return One status per requirement with its missing quantity.
     */
    public CalculationResult calculate(
            List<IngredientRequirement> requirements,
            int[] capacities) {
        // Both inputs are copied so that later changes the caller makes to the list or the array
        // cannot alter this calculation.
        final List<IngredientRequirement> requirementSnapshot = List.copyOf(requirements);
        final int[] capacitySnapshot = capacities.clone();
        // Validation has to come before matching, because tryAssign indexes the capacity and
        // visited arrays directly by supply index.
        validate(requirementSnapshot, capacitySnapshot);

        final List<DemandUnit> demandUnits = expand(requirementSnapshot);
        final CapacityMatcher matcher = new CapacityMatcher(
                demandUnits,
                capacitySnapshot,
                requirementSnapshot.size());
        // A line never gets more than requiredCount assigned, since it owns exactly that many
        // demand units. This keeps MaterialStatus's range check satisfied.
        final int[] availableCounts = matcher.findMaximumAssignment();
        final List<MaterialStatus> materials = new ArrayList<>(requirementSnapshot.size());

        for (int index = 0; index < requirementSnapshot.size(); index++) {
            final IngredientRequirement requirement = requirementSnapshot.get(index);
            materials.add(new MaterialStatus(
                    requirement.displayId(),
                    requirement.requiredCount(),
                    availableCounts[index]));
        }

        return new CalculationResult(materials);
    }

    private static void validate(List<IngredientRequirement> requirements, int[] capacities) {
        for (int capacity : capacities) {
            if (capacity < 0) {
                throw new IllegalArgumentException("capacities must not contain negative values");
            }
        }
        for (IngredientRequirement requirement : requirements) {
            Objects.requireNonNull(requirement, "requirements must not contain null values");
            for (int supplyIndex : requirement.compatibleSupplyIndexes()) {
                if (supplyIndex < 0 || supplyIndex >= capacities.length) {
                    throw new IllegalArgumentException("compatible supply index is outside capacities");
                }
            }
        }
    }

    /**
     * A line needing 3 units yields three DemandUnits that share its index and supply list. A line
     * needing 0 yields none, so it reports 0 available.
     */
    private static List<DemandUnit> expand(List<IngredientRequirement> requirements) {
        final List<DemandUnit> demandUnits = new ArrayList<>();

        for (int requirementIndex = 0; requirementIndex < requirements.size(); requirementIndex++) {
            final IngredientRequirement requirement = requirements.get(requirementIndex);

            for (int count = 0; count < requirement.requiredCount(); count++) {
                demandUnits.add(new DemandUnit(
                        requirementIndex,
                        requirement.compatibleSupplyIndexes()));
            }
        }

        return demandUnits;
    }

    /**
     * One individual unit requested by a displayed ingredient line.
     *
     * @param requirementIndex Source ingredient line represented by this demand.
     * @param compatibleSupplyIndexes Supply capacities this unit can consume.
     */
    private record DemandUnit(int requirementIndex, List<Integer> compatibleSupplyIndexes) {
    }

    /**
     * Exact maximum-assignment solver for many-to-many supply compatibility.
     */
    private static final class CapacityMatcher {

        private final List<DemandUnit> demandUnits;
        private final int[] capacities;
        /**
         * Holds, for each supply, the demand indexes placed there. A list's size never grows past
         * that supply's capacity.
         */
        private final List<List<Integer>> assignmentsBySupply;
        private final int requirementCount;

        private CapacityMatcher(
                List<DemandUnit> demandUnits,
                int[] capacities,
                int requirementCount) {
            this.demandUnits = demandUnits;
            this.capacities = capacities;
            this.requirementCount = requirementCount;
            this.assignmentsBySupply = new ArrayList<>(capacities.length);

            for (int ignored : capacities) {
                this.assignmentsBySupply.add(new ArrayList<>());
            }
        }

        private int[] findMaximumAssignment() {
            for (int demandIndex = 0; demandIndex < this.demandUnits.size(); demandIndex++) {
                // Each unit gets a fresh visited array, so a single search explores each supply at
                // most once. A failed search leaves the unit unplaced, and it is counted as
                // missing.
                this.tryAssign(demandIndex, new boolean[this.capacities.length]);
            }

            final int[] assignedCounts = new int[this.requirementCount];
            for (List<Integer> supplyAssignments : this.assignmentsBySupply) {
                for (int demandIndex : supplyAssignments) {
                    assignedCounts[this.demandUnits.get(demandIndex).requirementIndex()]++;
                }
            }

            return assignedCounts;
        }

        /**
         * Suppose line A needs 1 unit from supplies [0,1], line B needs 1 unit from [0], and
         * capacities are [1,1]. Unit A takes supply 0. Unit B finds supply 0 full, so it
         * recursively moves A to the free supply 1 and takes A's slot, leaving nothing missing.
         */
        private boolean tryAssign(int demandIndex, boolean[] visitedSupplies) {
            final DemandUnit demand = this.demandUnits.get(demandIndex);

            for (int supplyIndex : demand.compatibleSupplyIndexes()) {
                // Skipping visited supplies stops the recursion from cycling, and it also ignores
                // duplicate indexes in a supply list.
                if (visitedSupplies[supplyIndex]) {
                    continue;
                }
                visitedSupplies[supplyIndex] = true;

                final List<Integer> supplyAssignments = this.assignmentsBySupply.get(supplyIndex);
                if (supplyAssignments.size() < this.capacities[supplyIndex]) {
                    supplyAssignments.add(demandIndex);
                    return true;
                }

                for (int assignmentIndex = 0; assignmentIndex < supplyAssignments.size(); assignmentIndex++) {
                    final int displacedDemand = supplyAssignments.get(assignmentIndex);
                    if (this.tryAssign(displacedDemand, visitedSupplies)) {
                        // The recursive call has already placed the displaced unit somewhere else.
                        // Overwriting its slot here keeps this supply's size unchanged.
                        supplyAssignments.set(assignmentIndex, demandIndex);
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
