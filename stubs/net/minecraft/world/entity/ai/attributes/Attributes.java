// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.ai.attributes), written for this project: only the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0, 1.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute(2.0, 0.0, 2048.0);
    public static final Attribute f_22284_ = new Attribute(0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = new Attribute(0.0, 0.0, 20.0);
    public static final Attribute f_22279_ = new Attribute(0.7, 0.0, 1024.0);

    private Attributes() {
    }
}
