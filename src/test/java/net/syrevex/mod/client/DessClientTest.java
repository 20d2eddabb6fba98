/*
 * Drives the Dess renderer and HUD without a running game. The static block loads the mod through
 * a TestHost, registers a plain item under jeg:e_rifle for the gun test, and builds the Dess
 * renderer once; render() runs it with a buffer source that records the texture of each render
 * type requested and returns null, so a test sees which textures one frame asks for, in order.
 */
package net.syrevex.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.client.renderer.DessModel;
import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Jobs 17 and 19: rendering a Dess, her poses and trail, and the HUD line. */
class DessClientTest {
    static final Item GUN = new Item(new Item.Properties());
    static final LivingEntityRenderer<DessEntity, DessModel> RENDERER;

    static {
        new TestHost();
        ForgeRegistries.ITEMS.register(new ResourceLocation("jeg", "e_rifle"), GUN);
        // The cast holds only while the renderer registered for the Dess type is a
        // LivingEntityRenderer over DessModel.
        RENDERER = (LivingEntityRenderer<DessEntity, DessModel>) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.DESS.get());
    }

    static List<String> render(DessEntity dess) {
        List<String> asked = new ArrayList<>();
        RENDERER.m_7392_(dess, 0, 0, new PoseStack(), t -> {
            asked.add(t.texture().toString());
            return null;
        }, 0);
        return asked;
    }

    @Test
    void texturesFollowHerStateAndArmourSetting() {
        TestHost host = new TestHost();
        DessEntity dess = host.spawnDess(host.level, 0);
        dess.m_8061_(EquipmentSlot.CHEST, new ItemStack(new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties())));
        // Body texture first, then the iron chestplate's armour layer.
        assertEquals(List.of("dessholidaymod:textures/entity/dess_holiday.png", "minecraft:textures/models/armor/iron_layer_1.png"), render(dess));
        dess.setArmorVisible(false);
        dess.setAggressiveMode(true);
        // Hidden armour drops the armour layer and aggressive mode swaps the body texture.
        assertEquals(List.of("dessholidaymod:textures/entity/roaring_knight.png"), render(dess));
    }

    @Test
    void aimsHerGunStandingAndSitsWithoutAiming() {
        TestHost host = new TestHost();
        DessEntity dess = host.spawnDess(host.level, 0);
        dess.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(GUN));
        // The model is shared by every render, so its part angles reflect the last render() call.
        DessModel model = RENDERER.m_7200_();
        // Holding the registered GUN while standing sets the aiming angles checked next.
        render(dess);
        assertEquals(-1.4F, model.f_103375_.f_104203_);
        assertEquals(0.4F, model.f_102812_.f_104204_);
        assertEquals(0F, model.f_102813_.f_104203_, 0F);
        // m_21839_(true) sits her; the gun-arm angle returns to 0 and the sitting angles replace
        // the aim.
        dess.m_21839_(true);
        render(dess);
        assertEquals(0F, model.f_102811_.f_104203_, 0F);
        assertEquals(-1.4137167F, model.f_103377_.f_104203_);
        assertEquals(-0.31415927F, model.f_102814_.f_104204_);
    }

    @Test
    void leavesADustTrailColouredByTickWhileMoving() {
        TestHost host = new TestHost();
        DessEntity dess = host.spawnDess(host.mc.f_91073_, 0);
        // The tick counter is set by hand so the trail colour depends only on these values.
        dess.f_19797_ = 5;
        dess.m_8119_();
        // Without velocity a tick leaves no particle.
        assertTrue(host.mc.f_91073_.particles.isEmpty());
        dess.m_20256_(new Vec3(0.1, 0, 0));
        dess.m_8119_();
        dess.f_19797_ = 10;
        dess.m_8119_();
        // Moving ticks at counter 5 and 10 give yellow (1,1,0) and then green (0,1,0) dust.
        assertEquals(List.of(new Vector3f(1, 1, 0), new Vector3f(0, 1, 0)), host.mc.f_91073_.particles.stream()
                .map(p -> ((DustParticleOptions) p.options()).m_252837_()).toList());
    }

    @Test
    void hudShowsTheMintCanLineOfADessInSight() {
        TestHost host = new TestHost();
        DessEntity dess = host.tamedDess(host.player("Kris"));
        // Slot 0 holds the mint can, which is what the HUD line reports.
        dess.getInventory().m_6836_(0, new ItemStack(ModItems.OLD_MINT_CAN.get()));
        // The viewer is another player than the owner, and the crosshair hit set next points at
        // the Dess.
        host.client(host.player("Ralsei"));
        host.mc.f_91077_ = new EntityHitResult(dess);
        GuiGraphics graphics = new GuiGraphics();
        host.mc.f_91065_.m_280421_(graphics, 0);
        // A filled box, its outline and the translated line inside it, each with position, size
        // and colour.
        assertEquals(List.of(new GuiGraphics.Drawn("fill", "", 10, 10, 216, 16, 0xCC181825),
                new GuiGraphics.Drawn("outline", "", 10, 10, 216, 16, 0xFFA6E3A1),
                new GuiGraphics.Drawn("text", "hud.dessholidaymod.mint_can_active", 16, 14, 204, 9, 0xFFA6E3A1)), graphics.drawn);
        // With this option flag set nothing is drawn; it is set back to false at the end because
        // the TestHost constructor does not reset it.
        host.mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), hud(host));
        host.mc.f_91066_.f_92062_ = false;
    }

    @Test
    void hudPlayerLineNeedsResistanceThreeAndSpeed() {
        TestHost host = new TestHost();
        // No client player yet, so nothing is drawn.
        assertEquals(List.of(), hud(host));
        LocalPlayer player = host.client(host.player("Kris"));
        host.mc.f_91077_ = new EntityHitResult(host.spawnDess(host.level, 0));
        // Amplifier 2 of this effect alone does not show the line; the speed effect added next
        // completes the condition.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2));
        assertEquals(List.of(), hud(host));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0));
        assertEquals(List.of("Player: Mint Can Active (+50% Buffs)"), hud(host));
        // After this amplifier-1 application the line is gone again.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
        assertEquals(List.of(), hud(host));
    }

    static List<String> hud(TestHost host) {
        GuiGraphics graphics = new GuiGraphics();
        host.mc.f_91065_.m_280421_(graphics, 0);
        // Keeps only text entries, dropping boxes and outlines.
        return graphics.drawn.stream().filter(d -> d.kind().equals("text")).map(GuiGraphics.Drawn::text).toList();
    }
}
