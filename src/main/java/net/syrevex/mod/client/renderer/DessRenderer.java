/*
 * Renders DessEntity with the player-shaped DessModel plus held-item and armor layers, lowers the
 * body while sitting, and picks its texture on every call. The forced-state texture wins first.
 * Next comes the entity's skin string through ClientSkinLoader, which returns the bundled texture
 * until a download finishes. Otherwise the bundled texture is used.
 */
package net.syrevex.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.syrevex.mod.client.ClientSkinLoader;
import net.syrevex.mod.entity.DessEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class DessRenderer extends HumanoidMobRenderer<DessEntity, DessModel> {

    // 通常と騎士のテクスチャ定義
    private static final ResourceLocation DESS_TEXTURE = new ResourceLocation("dessholidaymod", "textures/entity/dess_holiday.png");
    private static final ResourceLocation ROARING_KNIGHT_TEXTURE = new ResourceLocation("dessholidaymod", "textures/entity/roaring_knight.png");

    public DessRenderer(EntityRendererProvider.Context context) {
        super(context, new DessModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);

        // Held items are added as the first layer, ahead of the armor layer built from the inner
        // and outer armor models.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));

        // 防具レイヤー
        this.m_115326_(new DessArmorLayer(this,
                new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), // 鎧(内側)
                new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), // 鎧(外側)
                context.m_266367_()));
    }

    @Override
    protected void m_7523_(DessEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // Uses the same sitting condition that DessModel uses to bend the legs. The 0.35 drop is
        // applied after the parent's rotations, so it moves along the rotated frame.
        if (entity.m_21827_() || entity.m_21825_()) {
            poseStack.m_85837_(0.0, -0.35, 0.0); // 下にスライドさせて埋もれを調整
        }
    }

    // --- getTextureLocation -> m_5478_ ---
    @Override
    public ResourceLocation m_5478_(DessEntity entity) {
        // 1. 状態による強制テクスチャ（例：騎士モードなど）は最優先
        if (entity.m_5912_()) {
            return ROARING_KNIGHT_TEXTURE;
        }

        // 2. エンティティにURLが設定されている場合はそれを試す
        String customSkin = entity.getSkinUrl();
        // Blank strings skip the loader. Any other string is passed on, so both a player name and
        // a URL work, and anything the loader rejects also comes back as DESS_TEXTURE.
        if (customSkin != null && !customSkin.isBlank()) {
            // ClientSkinLoaderに「失敗したらDESS_TEXTUREを返して」と頼む
            return ClientSkinLoader.getSkinLocation(customSkin, DESS_TEXTURE);
        }

        // 3. 何もなければ通常テクスチャ
        return DESS_TEXTURE;
    }
}
