// Stand-in for the host (Minecraft 1.20.1 client): a humanoid model's seven parts and a plain walking and sitting pose, not the real class.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Poses a humanoid's seven parts from head angles and limb swing.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float DEGREES_TO_RADIANS = (float) (Math.PI / 180.0);
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * DEGREES_TO_RADIANS;
        f_102808_.f_104203_ = headPitch * DEGREES_TO_RADIANS;
        // Limbs swing by cos(limbSwing) times the amount, unscaled, while Minecraft's model also
        // scales this and poses arms for attacks and crouching.
        float swing = (float) Math.cos(limbSwing) * limbSwingAmount;
        f_102811_.f_104203_ = -swing;
        f_102812_.f_104203_ = swing;
        f_102811_.f_104204_ = f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104204_ = f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = swing;
        f_102814_.f_104203_ = -swing;
        f_102813_.f_104204_ = f_102813_.f_104205_ = 0.0F;
        f_102814_.f_104204_ = f_102814_.f_104205_ = 0.0F;
        if (f_102609_) {
            f_102813_.f_104203_ = -1.4137167F;
            f_102813_.f_104204_ = 0.31415927F;
            f_102813_.f_104205_ = 0.07853982F;
            f_102814_.f_104203_ = -1.4137167F;
            f_102814_.f_104204_ = -0.31415927F;
            f_102814_.f_104205_ = -0.07853982F;
        }
        f_102809_.m_104315_(f_102808_);
    }

    /**
     * Copies only the part poses, while Minecraft's version also copies flags such as the riding
     * one read above.
     */
    public void m_102872_(HumanoidModel<T> model) {
        model.f_102808_.m_104315_(f_102808_);
        model.f_102809_.m_104315_(f_102809_);
        model.f_102810_.m_104315_(f_102810_);
        model.f_102811_.m_104315_(f_102811_);
        model.f_102812_.m_104315_(f_102812_);
        model.f_102813_.m_104315_(f_102813_);
        model.f_102814_.m_104315_(f_102814_);
    }
}
