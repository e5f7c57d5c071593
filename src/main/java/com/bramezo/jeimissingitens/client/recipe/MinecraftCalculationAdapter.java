/*
 * Turns a crafting recipe and a player's inventory into IngredientRequirement entries plus supply
 * capacities, passes them to MissingMaterialsCalculator, and wraps the resulting materials with
 * one representative stack per requirement in a RecipeCalculation. The public calculate snapshots
 * the inventory slots and delegates to the package-private overload, which takes plain lists and
 * can be paired with a calculator supplied through the second constructor.
 */
package com.bramezo.jeimissingitens.client.recipe;

import com.bramezo.jeimissingitens.core.CalculationResult;
import com.bramezo.jeimissingitens.core.IngredientRequirement;
import com.bramezo.jeimissingitens.core.MissingMaterialsCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Converts Minecraft recipe and inventory types to the Minecraft-free calculation request.
 */
public final class MinecraftCalculationAdapter {
    private final MissingMaterialsCalculator calculator;

    public MinecraftCalculationAdapter() {
        this(new MissingMaterialsCalculator());
    }

    /**
     * Package-private, so code in this package can supply its own calculator; null is rejected.
     */
    MinecraftCalculationAdapter(MissingMaterialsCalculator calculator) {
        this.calculator = Objects.requireNonNull(calculator, "calculator");
    }

    public RecipeCalculation calculate(CraftingRecipe recipe, Player player) {
        Objects.requireNonNull(recipe, "recipe");
        Objects.requireNonNull(player, "player");
        Inventory inventory = player.m_150109_();
        List<ItemStack> inventoryStacks = new ArrayList<>();
        // Walks every slot up to m_6643_ and keeps only stacks that pass the m_41619_ filter.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_()) {
                inventoryStacks.add(stack.m_41777_());
            }
        }
        return calculate(recipe.m_6423_(), recipe.m_7527_(), inventoryStacks);
    }

    RecipeCalculation calculate(ResourceLocation recipeId, List<Ingredient> ingredients, List<ItemStack> inventoryStacks) {
        // The filter is repeated here so the overload also accepts lists that were not filtered by
        // the caller.
        List<ItemStack> supplies = inventoryStacks.stream()
                .filter(stack -> !stack.m_41619_())
                .map(ItemStack::m_41777_)
                .toList();
        // Supplies and capacities share indexes: capacity i is m_41613_ of supply i, so stacks of
        // 12 and 3 give capacities [12, 3].
        int[] capacities = supplies.stream().mapToInt(ItemStack::m_41613_).toArray();
        List<IngredientRequirement> requirements = new ArrayList<>();
        List<ItemStack> representatives = new ArrayList<>();
        // Each remaining ingredient becomes its own requirement of amount 1, so an ingredient used
        // in three slots yields three requirements with the same compatible indexes, leaving the
        // calculator to split the supply capacity between them.
        for (Ingredient ingredient : ingredients) {
            if (ingredient.m_43947_()) {
                continue; // Empty vanilla recipe slots require no item and therefore are not missing.
            }
            ItemStack representative = representativeOf(ingredient);
            List<Integer> compatibleSupplyIndexes = new ArrayList<>();
            for (int supplyIndex = 0; supplyIndex < supplies.size(); supplyIndex++) {
                // Collects indexes into supplies rather than stacks; an empty list means no
                // inventory stack satisfies this ingredient.
                if (ingredient.test(supplies.get(supplyIndex))) {
                    compatibleSupplyIndexes.add(supplyIndex);
                }
            }
            // The requirement is keyed by the representative item's registry id.
            requirements.add(new IngredientRequirement(
                    Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(representative.m_41720_())).toString(),
                    1,
                    compatibleSupplyIndexes));
            // Added in the same order as requirements, so index i of representatives belongs to
            // requirement i.
            representatives.add(representative);
        }
        CalculationResult result = calculator.calculate(requirements, capacities);
        return new RecipeCalculation(recipeId, result.materials(), representatives);
    }

    private static ItemStack representativeOf(Ingredient ingredient) {
        // Uses the first entry of m_43908_; with no entries it returns ItemStack.f_41583_.
        ItemStack[] options = ingredient.m_43908_();
        return options.length == 0 ? ItemStack.f_41583_ : options[0].m_41777_();
    }
}
