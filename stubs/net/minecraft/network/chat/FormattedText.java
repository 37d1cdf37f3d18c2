// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat), written for this project: no visitors or styled composition.
package net.minecraft.network.chat;

public interface FormattedText {
}
