/*
 * Client-to-server message that carries a new name, a skin URL and three flags for one entity.
 * Both strings are written as empty when null and read back with m_130136_(32767), so after
 * decoding they are never null. The handler queues work on the server thread and applies the
 * values only to a DessEntity that passes m_21830_ for the sender.
 */
package net.syrevex.mod.network;

import java.util.function.Supplier;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class C2SUpdateDessPacket {
    private final int entityId;
    private final String newName;
    private final String skinUrl;
    private final boolean isSitting;
    private final boolean armorVisible;
    private final boolean dialogueEnabled;

    public C2SUpdateDessPacket(int entityId, String newName, String skinUrl, boolean isSitting, boolean armorVisible, boolean dialogueEnabled) {
        this.entityId = entityId;
        this.newName = newName;
        this.skinUrl = skinUrl;
        this.isSitting = isSitting;
        this.armorVisible = armorVisible;
        this.dialogueEnabled = dialogueEnabled;
    }

    /**
     * Fields must be read in the exact order and types that toBytes writes them, or every later
     * field is misread.
     */
    public C2SUpdateDessPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.newName = buf.m_130136_(32767);
        this.skinUrl = buf.m_130136_(32767);
        this.isSitting = buf.readBoolean();
        this.armorVisible = buf.readBoolean();
        this.dialogueEnabled = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.m_130070_(this.newName != null ? this.newName : "");
        buf.m_130070_(this.skinUrl != null ? this.skinUrl : "");
        buf.writeBoolean(this.isSitting);
        buf.writeBoolean(this.armorVisible);
        buf.writeBoolean(this.dialogueEnabled);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null && player.m_9236_() != null) {
                Entity entity = player.m_9236_().m_6815_(this.entityId);
                if (entity instanceof DessEntity dess && dess.m_21830_(player)) {
                    // A blank or empty name leaves the current name untouched, so the empty string
                    // sent for a null name never clears it.
                    if (this.newName != null && !this.newName.isBlank()) {
                        dess.m_6593_(Component.m_237113_(this.newName));
                        dess.m_20340_(true);
                    }
                    // Unlike the name, the skin URL and the three flags are always applied, so an
                    // empty skin URL is passed straight through to setSkinUrl.
                    dess.setSkinUrl(this.skinUrl);
                    dess.m_21839_(this.isSitting);
                    dess.setArmorVisible(this.armorVisible);
                    dess.setDialogueEnabled(this.dialogueEnabled);
                }
            }
        });
        return true;
    }
}
