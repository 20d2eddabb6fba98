// Stand-in for the host (Forge 47): opens a menu on the server and, from the extra data, the same menu and its screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = player.m_9217_();
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Forge also closes the old menu, calls initMenu and posts PlayerContainerEvent.Open; not
        // here.
        player.f_36096_ = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer client = mc.f_91074_;
        if (client == null || !client.m_20148_().equals(player.m_20148_())) return;
        MenuType type = menu.m_6772_();
        // Forge builds this from a packet later; here it is immediate.
        AbstractContainerMenu clientMenu = type.create(id, client.m_150109_(), extraData);
        client.f_36096_ = clientMenu;
        Screen screen = MenuScreens.create(type, clientMenu, client.m_150109_(), containerSupplier.m_5446_());
        if (screen != null) mc.m_91152_(screen);
    }
}
