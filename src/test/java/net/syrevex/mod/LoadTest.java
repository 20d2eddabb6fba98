/*
 * Checks what exists after the mod loads: its registry entries and creative tab contents, the
 * blade's item stats, and that the bundled resources cover what the code refers to. The static
 * block creates one TestHost, whose own static block loads the mod once per JVM before any test
 * here runs.
 */
package net.syrevex.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.syrevex.mod.init.ModCreativeTabs;
import net.syrevex.mod.init.ModEffects;
import net.syrevex.mod.init.ModEntities;
import net.syrevex.mod.init.ModItems;
import net.syrevex.mod.init.ModMenuTypes;
import net.syrevex.mod.init.ModSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1: what the host has once it has loaded the mod. */
class LoadTest {
    static {
        new TestHost();
    }

    @Test
    void registriesHoldTheModsEntries() {
        assertEquals("dessholidaymod:old_mint_can", ForgeRegistries.ITEMS.getKey(ModItems.OLD_MINT_CAN.get()).toString());
        assertEquals(16, ModItems.OLD_MINT_CAN.get().m_41459_());
        assertEquals(ModEntities.DESS.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("dessholidaymod:dess")));
        assertEquals(ModEffects.SNOWGRAVE.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("dessholidaymod:snowgrave")));
        assertEquals(ModSounds.ROARING_KNIGHT_CUT.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("dessholidaymod:roaring_knight_cut")));
        assertEquals(ModMenuTypes.DESS_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("dessholidaymod:dess_menu")));
        // The tab's icon stack must hold DESS_ICON, and its listed items must be exactly the spawn
        // egg, the mint can and the blade, in that order.
        assertEquals(ModItems.DESS_ICON.get(), ModCreativeTabs.DESS_TAB.get().m_40787_().m_41720_());
        assertEquals(Stream.of(ModItems.DESS_SPAWN_EGG, ModItems.OLD_MINT_CAN, ModItems.ROARING_KNIGHT_BLADE).map(r -> r.get()).toList(),
                ModCreativeTabs.DESS_TAB.get().m_261235_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void bladeIsAGlintingStoneSwordOfFiveDamageAndSpeedOnePointSix() {
        SwordItem blade = (SwordItem) ModItems.ROARING_KNIGHT_BLADE.get();
        assertEquals(1000, blade.m_41462_());
        assertTrue(blade.m_5812_(new ItemStack(blade)));
        var modifiers = blade.m_7167_(EquipmentSlot.MAINHAND);
        // The test adds the main-hand modifier sums to bases of 1 and 4; to reach 5.0 and 1.6 the
        // blade's modifiers must sum to 4 and -2.4.
        double damage = 1 + modifiers.get(Attributes.f_22281_).stream().mapToDouble(AttributeModifier::m_22218_).sum();
        double speed = 4 + modifiers.get(Attributes.f_22283_).stream().mapToDouble(AttributeModifier::m_22218_).sum();
        assertEquals(5.0, damage, 1e-6);
        assertEquals(1.6, speed, 1e-6);
    }

    @Test
    void resourcesCoverEveryKeyAndSoundTheCodeNames() throws IOException {
        // resource returns null for a missing path, so this checks that the mod metadata file is
        // bundled.
        assertNotNull(resource("META-INF/mods.toml"));
        JsonObject lang = JsonParser.parseString(resource("assets/dessholidaymod/lang/en_us.json")).getAsJsonObject();
        JsonObject sounds = JsonParser.parseString(resource("assets/dessholidaymod/sounds.json")).getAsJsonObject();
        // Matches only m_237115_ calls whose argument is a string literal; a key built at runtime
        // passes unchecked.
        Pattern key = Pattern.compile("m_237115_\\(\"([^\"]+)\"\\)");
        // The path is relative to the working directory, so the test expects to run from the
        // project root.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher m = key.matcher(Files.readString(file));
                while (m.find()) assertTrue(lang.has(m.group(1)), "no translation for " + m.group(1));
            }
        }
        // Every registered sound in the mod's namespace needs a sounds.json entry named by its
        // path and an .ogg file of that name; sounds of other namespaces are skipped.
        for (var sound : ForgeRegistries.SOUND_EVENTS.getValues()) {
            String name = sound.m_11660_().m_135815_();
            if (sound.m_11660_().m_135827_().equals("dessholidaymod")) {
                assertTrue(sounds.has(name), "no sounds.json entry for " + name);
                assertNotNull(getClass().getResource("/assets/dessholidaymod/sounds/" + name + ".ogg"));
            }
        }
    }

    private String resource(String path) throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            // Gives null rather than an exception for a missing resource, leaving it to the
            // caller's assertion to report.
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
