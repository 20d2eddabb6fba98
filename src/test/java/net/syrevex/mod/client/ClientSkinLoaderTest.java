/*
 * Tests the skin loader against a local HTTP server started once for the class. Each request path
 * has the form /kind/n: n above 0 answers a 302 to /kind/(n-1), and 0 answers 200 with a GIF for
 * kind gif and a PNG otherwise, so n is the number of redirects before the image. HITS counts
 * requests per path across all tests, and the game directory is the temporary dir, where cached
 * files are expected as cached_dess_skins/(md5 of url).png.
 */
package net.syrevex.mod.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.NativeImage;
import com.sun.net.httpserver.HttpServer;

import net.syrevex.mod.TestHost;
import net.syrevex.mod.entity.DessEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 18: skins fetched from a local HTTP server, cached on disk and registered as textures. */
class ClientSkinLoaderTest {
    static final String DEF = "dessholidaymod:textures/entity/dess_holiday.png";
    static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    static final Minecraft MC = new TestHost().mc;
    static byte[] PNG, GIF;
    static HttpServer SERVER;
    static String BASE;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        PNG = image("png");
        GIF = image("gif");
        MC.f_91069_ = dir.toFile();
        // Port 0 lets the system pick a free port; BASE is built from the bound one once the
        // server has started.
        SERVER = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        SERVER.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath(), p[] = path.split("/");
            HITS.merge(path, 1, Integer::sum);
            // p[1] is the kind and p[2] the remaining redirect count; for example /a/5 answers
            // with a redirect to /a/4, and so on down to /a/0, which serves the PNG.
            int n = Integer.parseInt(p[2]);
            byte[] body = p[1].equals("gif") ? GIF : PNG;
            ex.getResponseHeaders().add("Location", "/" + p[1] + "/" + (n - 1));
            // A response length of -1 sends the redirect with no body.
            ex.sendResponseHeaders(n > 0 ? 302 : 200, n > 0 ? -1 : body.length);
            if (n == 0) ex.getResponseBody().write(body);
            ex.close();
        });
        SERVER.start();
        BASE = "http://127.0.0.1:" + SERVER.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        SERVER.stop(0);
    }

    @Test
    void skinIsFetchedOnceCachedAndRendered() throws Exception {
        TestHost host = new TestHost();
        DessEntity dess = host.spawnDess(host.level, 0);
        String url = BASE + "/a/5";
        dess.setSkinUrl(url);
        // The first render asks for the default texture because the download has only just been
        // started.
        assertEquals(DEF, DessClientTest.render(dess).get(0));
        String skin = "dessholidaymod:skins/" + md5(url);
        waitFor(() -> DessClientTest.render(dess).get(0).equals(skin));
        DessClientTest.render(dess);
        // /a/0 was hit once although the skin was rendered several times, so a fetched skin is not
        // requested again.
        assertEquals(1, HITS.get("/a/0"));
        assertArrayEquals(PNG, Files.readAllBytes(cache(url)));
        assertEquals(64, texture(skin).m_85084_());
        dess.setAggressiveMode(true);
        // Aggressive mode takes precedence over a loaded skin.
        assertEquals("dessholidaymod:textures/entity/roaring_knight.png", DessClientTest.render(dess).get(0));
    }

    @Test
    void cachedOldSkinOfANameIsWidened() throws Exception {
        Files.createDirectories(dir.resolve("cached_dess_skins"));
        List<String> names = List.of("ab", "Noelle!", "Noelle_1234567890", "Noelle_1");
        for (String name : names) Files.write(cache("https://mc-heads.net/skin/" + name), PNG);
        String hash = md5("https://mc-heads.net/skin/Noelle_1");
        // Each skin string carries a leading space; only Noelle_1 resolves to its cached file,
        // while the two-letter name, the one with '!' and the 17-character name fall back to the
        // default.
        assertEquals(List.of(DEF, DEF, DEF, "dessholidaymod:skins/" + hash), names.stream().map(n -> get(" " + n)).toList());
        NativeImage img = texture("dessholidaymod:skins/" + hash);
        // The 64x32 file written from image() comes back registered as a 64 by 64 texture.
        assertEquals(List.of(64, 64, 0xFF0000FF, 0xFFFF0000, 0),
                List.of(img.m_84982_(), img.m_85084_(), img.m_84985_(27, 52), img.m_84985_(43, 52), img.m_84985_(16, 48)));
    }

    @Test
    void failuresWaitAMinuteAndRedirectsStopAfterFive() throws Exception {
        // /gif/0 serves a GIF with no redirect; /far/6 needs six redirects, more than the five the
        // test name allows.
        String gif = BASE + "/gif/0", far = BASE + "/far/6";
        get(gif);
        get(far);
        Set<String> pending = field("PENDING_SKINS");
        waitFor(() -> !pending.contains(gif) && !pending.contains(far));
        // Both fall back to the default; the GIF was fetched once and /far/0 was never reached.
        assertEquals(List.of(DEF, DEF, 1, 0), List.of(get(gif), get(far), HITS.get("/gif/0"), HITS.getOrDefault("/far/0", 0)));
        // Backdating the recorded failure by 60 seconds makes the next request fetch again, which
        // the second hit on /gif/0 shows.
        this.<Map<String, Long>>field("FAILED_SKINS").put(gif, System.currentTimeMillis() - 60_000);
        get(gif);
        waitFor(() -> HITS.get("/gif/0") == 2);
    }

    static String get(String skin) {
        return ClientSkinLoader.getSkinLocation(skin, new ResourceLocation(DEF)).toString();
    }

    static NativeImage texture(String location) {
        return ((DynamicTexture) MC.m_91097_().m_118506_(new ResourceLocation(location))).m_117991_();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls 10 ms apart, about five seconds, calling MC.m_18699_ between them; the
        // final assert fails the test on timeout instead of letting it pass.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            MC.m_18699_();
        }
        assertTrue(done.getAsBoolean());
    }

    <T> T field(String name) throws Exception {
        // Reads a private static field of ClientSkinLoader by reflection; the cast is unchecked,
        // so the caller's type must match the field's.
        var f = ClientSkinLoader.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(null);
    }

    static Path cache(String url) throws Exception {
        return dir.resolve("cached_dess_skins/" + md5(url) + ".png");
    }

    static String md5(String s) throws Exception {
        // Lowercase hex of the MD5 over the string's bytes in the platform default charset, the
        // form the expected cache and texture names use.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes()));
    }

    /**
     * A 64x32 ARGB image with two opaque pixels, encoded in the given format; ImageIO.write
     * returns false when no writer exists, hence the assert.
     */
    static byte[] image(String format) throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 20, 0xFFFF0000);
        img.setRGB(40, 20, 0xFF0000FF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(img, format, out));
        return out.toByteArray();
    }
}
