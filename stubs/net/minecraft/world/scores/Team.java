// Stand-in for Minecraft 1.20.1 (net.minecraft.world.scores), written for this project: only the ally check (allies are members of the same team).
package net.minecraft.world.scores;

public class Team {
    public boolean m_83536_(Team other) {
        return other == this;
    }
}
