// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class LocalPlayer extends Player {
    /** Prints the message where the game prints its frames. */
    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().out.println("message \"" + message.getString() + "\"");
    }
}
