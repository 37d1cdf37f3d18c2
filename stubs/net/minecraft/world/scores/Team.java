// Stand-in for Minecraft 1.20.1 (net.minecraft.world.scores), written for this project: a team is only its name; allies are members of the same team.
package net.minecraft.world.scores;

public class Team {
    private final String name;

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean m_83536_(Team other) {
        return other == this;
    }
}
