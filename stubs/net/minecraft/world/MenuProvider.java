// Stand-in for Minecraft 1.20.1 (net.minecraft.world), written for this project.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
