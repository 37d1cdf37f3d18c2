// Stand-in for Minecraft 1.20.1 (net.minecraft.server.level), written for this project: the server's player with a permission level and an open menu; no connection.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
    private int permissionLevel;
    private int containerCounter;
    public AbstractContainerMenu containerMenu;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** Opens the provider's menu on the server side and posts Forge's open event. */
    public AbstractContainerMenu openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, m_150109_(), this);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, containerMenu));
        return containerMenu;
    }

    public void closeContainer() {
        if (containerMenu != null) {
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, containerMenu));
            containerMenu = null;
        }
        Minecraft.m_91087_().setScreen(null);
    }
}
