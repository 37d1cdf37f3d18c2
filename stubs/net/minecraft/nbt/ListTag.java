// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: no binary/SNBT I/O, only the compound/int/string accessors.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * set is not overridden, so it throws UnsupportedOperationException from AbstractList. Minecraft's
 * ListTag replaces the element after checking its type.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    public byte getElementType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    private void checkType(Tag tag) {
        Objects.requireNonNull(tag);
        if (!list.isEmpty() && tag.getId() != getElementType()) {
            throw new UnsupportedOperationException("List holds type " + getElementType() + ", not " + tag.getId());
        }
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int m_128763_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof IntTag t ? t.getAsInt() : 0;
    }

    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag t ? t.getAsString() : "";
    }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) {
            c.list.add(t.copy());
        }
        return c;
    }
}
