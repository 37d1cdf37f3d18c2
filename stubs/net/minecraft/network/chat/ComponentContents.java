// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat), written for this project: no visitors or resolution; only literal and translatable contents exist.
package net.minecraft.network.chat;

public interface ComponentContents {
}
