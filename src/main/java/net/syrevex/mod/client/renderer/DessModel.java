/*
 * Player-shaped model for DessEntity that adds a sitting pose and a gun-aiming arm pose on top of
 * the parent animation. Each frame the pose flag is set first, the parent computes its pose, and
 * then the overrides replace leg or arm angles and sync the overlay parts to them.
 */
package net.syrevex.mod.client.renderer;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class DessModel extends PlayerModel<DessEntity> {
    public DessModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void m_6973_(DessEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 座り状態または乗り物に乗っているときは騎乗姿勢にする
        boolean ridingPose = entity.m_21827_() || entity.m_21825_() || entity.m_20159_();

        // This is set before the parent call so the parent animation already sees it for this
        // frame.
        this.f_102609_ = ridingPose;

        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Sitting takes precedence, so the gun pose is never applied while sitting. Both legs
        // share the same x angle and mirror their y and z angles.
        if (entity.m_21827_() || entity.m_21825_()) {
            // 座り姿勢の脚
            f_102813_.f_104203_ = -1.4137167F; // 右脚
            f_102813_.f_104204_ = 0.31415927F;
            f_102813_.f_104205_ = 0.07853982F;

            f_102814_.f_104203_ = -1.4137167F; // 左脚
            f_102814_.f_104204_ = -0.31415927F;
            f_102814_.f_104205_ = -0.07853982F; // 逆向きにして内側へ

            // ズボンのレイヤーを脚に同期
            f_103377_.m_104315_(f_102813_);
            f_103376_.m_104315_(f_102814_);

        } else {
            // --- 銃を構えるときの照準アニメーション ---
            if (entity.isHoldingGun()) {
                // Head angles arrive in degrees and are converted to radians. For headPitch 30,
                // the first arm's x angle becomes -1.4 + 0.5236 = -0.876 and the second arm's
                // becomes -1.2 + 0.5236 = -0.676.
                float pitch = headPitch * 0.017453292F;
                float yaw = netHeadYaw * 0.017453292F;

                f_102811_.f_104203_ = -1.4F + pitch;
                f_102811_.f_104204_ = yaw - 0.1F;
                f_102811_.f_104205_ = 0.0F;
                f_102812_.f_104203_ = -1.2F + pitch;
                f_102812_.f_104204_ = yaw + 0.4F;
                f_102812_.f_104205_ = 0.0F;

                // 袖のレイヤーを腕に同期
                f_103375_.m_104315_(f_102811_);
                f_103374_.m_104315_(f_102812_);
            }
        }
    }
}
