/*
 * Client-to-server message carrying one entity id, encoded as a single int. Its handler queues
 * work on the server thread, looks the id up in the sender's level and acts only on a DessEntity
 * that passes m_21830_ for that sender. It returns the entity's inventory to the player, drops the
 * entity from DessSavedData, plays a sound, gives every online player two effects, spawns
 * particles and finally removes the entity.
 */
package net.syrevex.mod.network;

import java.util.function.Supplier;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModSounds;
import net.syrevex.mod.saveddata.DessSavedData;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class C2SFreeDessPacket {
    private final int entityId;

    public C2SFreeDessPacket(int entityId) {
        this.entityId = entityId;
    }

    public C2SFreeDessPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // Work is queued because network handlers run off the main server thread, where the level
        // must not be touched.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null && player.m_9236_() != null) {
                Entity entity = player.m_9236_().m_6815_(this.entityId);
                // An unknown id yields no entity and fails the pattern match, so stale ids from
                // the client are ignored.
                if (entity instanceof DessEntity dess && dess.m_21830_(player)) {
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        // Hand the inventory back to the owner, dropping what doesn't fit
                        for (int i = 0; i < 33; i++) {
                            // Assumes the inventory has at least 33 slots. Each slot is emptied
                            // before its stack is offered to the player. What the player does not
                            // take of it is dropped at the entity.
                            ItemStack stack = dess.getInventory().m_8020_(i);
                            if (!stack.m_41619_()) {
                                // Emptying the slot before the stack is offered keeps the item
                                // from being held by both the player and the entity at the same
                                // time.
                                dess.getInventory().m_6836_(i, ItemStack.f_41583_);
                                if (!player.m_150109_().m_36054_(stack)) {
                                    dess.m_19983_(stack);
                                }
                            }
                        }
                        if (dess.m_21805_() != null) {
                            DessSavedData.get(serverLevel).removeDess(dess.m_21805_());
                        }
                        // Roaring Knight swoon sound
                        serverLevel.m_6263_(null, dess.m_20185_(), dess.m_20186_(), dess.m_20189_(),
                                ModSounds.ROARING_KNIGHT_SWOON.get(), SoundSource.NEUTRAL, 1.5f, 1.0f);
                        // Apply two effects to every online player for 5 seconds (100 ticks) each
                        for (ServerPlayer p : serverLevel.m_7654_().m_6846_().m_11314_()) {
                            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                            p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
                        }
                        serverLevel.m_8767_(ParticleTypes.f_123755_,
                                dess.m_20185_(), dess.m_20186_() + 1.0D, dess.m_20189_(), 60, 0.5, 1.0, 0.5, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_123745_,
                                dess.m_20185_(), dess.m_20186_() + 1.0D, dess.m_20189_(), 40, 0.5, 1.0, 0.5, 0.1);
                        // Removal runs last so the sound and particles above can still read the
                        // entity's position.
                        dess.m_146870_();
                    }
                }
            }
        });
        // Returns true at once, before the queued work runs, so the packet counts as handled even
        // when the checks inside reject it.
        return true;
    }
}
