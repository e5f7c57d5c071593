// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.List;
import java.util.Objects;

/** A list that holds no nulls. */
public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> elements;

    public NonNullList(List<E> elements) {
        elements.forEach(Objects::requireNonNull);
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
