/*
 * Registers two commands, dess and batrades, that both run one handler, which brings the calling
 * player's Dess to them. The handler reads the player-to-Dess mapping from DessSavedData and
 * searches every server level for the registered UUID. If no live Dess turns up, it spawns a new
 * one from a saved tag and registers its UUID. The result is moved to the player, across
 * dimensions if needed, with particles, a sound and a message; success returns 1 and every other
 * path, including a thrown exception, returns 0.
 */
package net.syrevex.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.UUID;
import java.util.function.Function;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.saveddata.DessSavedData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class DessCommand {

    /**
     * Both literals point at executeCommand, so the two names behave identically.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dess")
                .executes(DessCommand::executeCommand));

        dispatcher.register(Commands.m_82127_("batrades")
                .executes(DessCommand::executeCommand));
    }

    private static int executeCommand(CommandContext<CommandSourceStack> context) {
        try {
            CommandSourceStack source = context.getSource();
            ServerPlayer player = source.m_81375_();
            ServerLevel level = player.m_284548_();
            DessSavedData data = DessSavedData.get(level);
            UUID playerUUID = player.m_20148_();

            // A player with no Dess record only gets a message; nothing is spawned for them.
            if (!data.hasDess(playerUUID)) {
                player.m_213846_(Component.m_237115_("message.dessholidaymod.no_dess"));
                return 0;
            }

            UUID dessUUID = data.getDessForPlayer(playerUUID);
            DessEntity targetDess = null;

            if (dessUUID != null) {
                // The Dess may be in another dimension, so every server level is searched; the
                // first live Dess under that UUID wins.
                for (ServerLevel sLevel : level.m_7654_().m_129785_()) {
                    Entity found = sLevel.m_8791_(dessUUID);
                    if (found instanceof DessEntity d && d.m_6084_()) {
                        targetDess = d;
                        break;
                    }
                }
            }

            if (targetDess == null) {
                // The pending respawn tag is removed as it is read and takes priority, so a later
                // call falls back to the stored tag.
                CompoundTag storedTag = data.getAndRemovePendingRespawnTag(playerUUID);

                if (storedTag == null) {
                    storedTag = data.getStoredDessTag(playerUUID);
                }

                // If creation yields null, nothing is spawned and the player gets the dess_lost
                // message below.
                targetDess = ModEntities.DESS.get().m_20615_(level);

                if (targetDess != null) {
                    if (storedTag != null) {
                        targetDess.m_7378_(storedTag);
                    }

                    // Aggression and target are reset after the tag is loaded, so saved values for
                    // them do not carry over into the new entity.
                    targetDess.setAggressiveMode(false);
                    targetDess.m_6710_(null);

                    targetDess.m_21828_(player);
                    targetDess.m_21153_(targetDess.m_21233_());

                    targetDess.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());

                    level.m_7967_(targetDess);
                    // Registering the new UUID lets the next call find this entity in the level
                    // search.
                    data.registerDess(playerUUID, targetDess.m_20148_());
                }
            }

            if (targetDess != null) {
                // Only a Dess found in another level needs a dimension change; a freshly spawned
                // one is already in the player's level.
                if (targetDess.m_9236_() != level) {
                    Entity moved = targetDess.changeDimension(level, new ITeleporter() {
                        @Override
                        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                            // The copy is placed at the player's position and facing rather than
                            // wherever the default placement would put it.
                            Entity copy = repositionEntity.apply(false);
                            copy.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                            return copy;
                        }
                    });
                    // Changing dimension replaces the entity with a new instance
                    if (moved instanceof DessEntity movedDess) {
                        targetDess = movedDess;
                    }
                } else {
                    targetDess.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                }

                // This runs on every successful path, whether the Dess was found or newly spawned.
                targetDess.m_21839_(false);

                level.m_8767_(ParticleTypes.f_175821_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        25, 0.5, 0.5, 0.5, 0.1);
                level.m_8767_(ParticleTypes.f_123750_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        10, 0.4, 0.4, 0.4, 0.1);

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_144243_, SoundSource.NEUTRAL, 1.0F, 1.0F);

                player.m_213846_(Component.m_237115_("message.dessholidaymod.command_teleport"));
                return 1;
            } else {
                player.m_213846_(Component.m_237115_("message.dessholidaymod.dess_lost"));
                return 0;
            }

        } catch (Exception e) {
            // Any exception ends the command with 0 and no message to the player.
            return 0;
        }
    }
}
