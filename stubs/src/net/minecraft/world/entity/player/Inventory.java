// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** The player's 36 slots. */
public final class Inventory {
    private final ItemStack[] slots = new ItemStack[36];

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    /** Puts the stack in the first empty slot; false when none is free. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot].m_41619_()) {
                slots[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
