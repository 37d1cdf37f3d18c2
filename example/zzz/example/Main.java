/*
 * Loads the mod, builds a level with one player at permission level 4, and announces the login. It
 * then reads standard input line by line: a line starting with a slash goes to the server's
 * command dispatcher, sent from a source at the player's permission level. Any other line is added
 * to the player's own messages as a "<name> text" chat line. After each input the level ticks
 * once, and only the messages added since the last print are written out, using the count that
 * print returns.
 */
package zzz.example;

import com.pritano.zzz.ZzzModForge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part: loads the mod through the stand-in loader, makes a world with one player who
 * owns it with cheats on, and passes each line of standard input to the game as that player's chat.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(ZzzModForge.class, true);
        ServerLevel level = new ServerLevel(new MinecraftServer());
        ServerPlayer player = new ServerPlayer(level, "Player");
        player.setPermissionLevel(4);
        level.m_7967_(player);
        // The client's player is set to this same server player, so code that reads the client
        // player sees it, such as tooltip drawing and opening a menu screen.
        Minecraft.m_91087_().f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        int shown = print(player.getMessages(), 0);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                level.m_7654_().getCommands().performPrefixedCommand(new CommandSourceStack(player, player.getPermissionLevel()), line);
            } else {
                player.m_5661_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + line), false);
            }
            level.tick();
            shown = print(player.getMessages(), shown);
        }
    }

    /**
     * Prints the messages from index from to the end and returns the new size, which the caller
     * passes back next time. from must not exceed the list size, or subList throws.
     */
    private static int print(List<Component> messages, int from) {
        for (Component message : messages.subList(from, messages.size())) {
            System.out.println(message.getString());
        }
        return messages.size();
    }
}
