// Stand-in for the host (Minecraft 1.20.1 client): poses the armour models and asks for one armour buffer per worn piece, not the real class.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * For each worn armour piece, copies the parent pose onto the inner or outer model and asks for
 * that texture's buffer.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final A innerModel;
    private final A outerModel;

    /**
     * modelManager is ignored, while Minecraft uses it for armour trims.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn, and dye, trims and glint are skipped, unlike Minecraft.
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_() && stack.m_41720_() instanceof ArmorItem armor) {
                boolean inner = slot == EquipmentSlot.LEGS;
                m_117386_().m_102872_(inner ? innerModel : outerModel);
                String texture = armor.m_40401_().m_6082_() + "_layer_" + (inner ? 2 : 1) + ".png";
                buffer.m_6299_(RenderType.m_110431_(new ResourceLocation("minecraft", "textures/models/armor/" + texture)));
            }
        }
    }
}
