// Stand-in for the Curios API (Forge 1.20.1), written for this project: the slot type an IMC message registers (identifier, size, icon, priority).
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps only identifier and size; the builder ignores icon and priority, which Curios uses for the
 * slot's icon and ordering.
 */
public final class SlotTypeMessage {
    public static final String REGISTER_TYPE = "register_type";

    private final String identifier;
    private final int size;

    private SlotTypeMessage(Builder builder) {
        this.identifier = builder.identifier;
        this.size = builder.size;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getSize() {
        return size;
    }

    public static class Builder {
        private final String identifier;
        private int size = 1;

        public Builder(String identifier) {
            this.identifier = identifier;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder icon(ResourceLocation icon) {
            return this;
        }

        public Builder priority(int priority) {
            return this;
        }

        public SlotTypeMessage build() {
            return new SlotTypeMessage(this);
        }
    }
}
