/*
 * Draws a small mint-bordered label near the top-left of the screen after the GUI renders. The
 * label appears when the DessEntity under the crosshair holds a mint can, or else when the player
 * has both checked effects and the value read from the first is at least 2.
 */
package net.syrevex.mod.client;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dessholidaymod", value = Dist.CLIENT)
public class DessHudOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Skips drawing when the player or the other client state is missing, or when the checked
        // boolean is true.
        if (player == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) {
            return;
        }

        // 1. 目線の先にいるペットを取得
        DessEntity targetDess = null;
        // Only an entity hit can supply a target. Block hits or misses leave targetDess null, and
        // the player check decides.
        if (mc.f_91077_ != null && mc.f_91077_.m_6662_() == HitResult.Type.ENTITY) {
            Entity entity = ((EntityHitResult) mc.f_91077_).m_82443_();
            if (entity instanceof DessEntity dess) {
                targetDess = dess;
            }
        }

        // 2. 表示するテキストを判定
        Component textToRender = null;

        // ペットを見ている場合、ペット本体の持ち物をチェック
        if (targetDess != null && targetDess.hasMintCan()) {
            textToRender = Component.m_237115_("hud.dessholidaymod.mint_can_active");
        }
        // 見ていない、またはペットが持っていない場合は、プレイヤー自身の状態をチェック
        else if (player.m_21023_(MobEffects.f_19606_) && player.m_21023_(MobEffects.f_19596_)) {
            MobEffectInstance resistance = player.m_21124_(MobEffects.f_19606_);
            // With only one of the two effects present, or a value below 2, no label is drawn.
            if (resistance != null && resistance.m_19564_() >= 2) {
                textToRender = Component.m_237113_("Player: Mint Can Active (+50% Buffs)");
            }
        }

        // 3. テキストを描画
        if (textToRender != null) {
            GuiGraphics guiGraphics = event.getGuiGraphics();
            // The box is the text width plus 12, leaving six pixels either side because the text
            // starts at x + 6. Example: a 100-pixel text gives a box spanning x 10 to 122.
            int width = mc.f_91062_.m_92852_(textToRender) + 12;
            int height = 16;
            int x = 10;
            int y = 10;

            // 背景を暗い半透明で描画
            guiGraphics.m_280509_(x, y, x + width, y + height, 0xCC181825);
            // 枠線と文字をミント色で描画
            guiGraphics.m_280637_(x, y, width, height, 0xFFA6E3A1);
            guiGraphics.m_280614_(mc.f_91062_, textToRender, x + 6, y + 4, 0xFFA6E3A1, false);
        }
    }
}
