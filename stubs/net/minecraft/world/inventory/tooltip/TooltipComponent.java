// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: marker interface only, no client tooltip component lookup.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
