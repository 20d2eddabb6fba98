/*
 * Armor layer for DessEntity that passes each draw call to the standard humanoid armor layer only
 * while the entity reports its armor as visible; otherwise that call draws nothing.
 */
package net.syrevex.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;

public class DessArmorLayer extends HumanoidArmorLayer<DessEntity, DessModel, HumanoidModel<DessEntity>> {
    public DessArmorLayer(RenderLayerParent<DessEntity, DessModel> renderer, HumanoidModel<DessEntity> innerModel, HumanoidModel<DessEntity> outerModel, ModelManager modelManager) {
        super(renderer, innerModel, outerModel, modelManager);
    }

    /**
     * The check runs on every draw, so a visibility change shows on the next frame without
     * rebuilding the layer.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, DessEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 防具表示が有効なときだけ描画する
        if (entity.isArmorVisible()) {
            super.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
