/*
 * Turns a skin string, either an http(s) URL or a 3 to 16 character player name mapped to an
 * mc-heads.net URL, into a texture location, and returns the given default until a texture is
 * ready. Each URL moves through three concurrent maps: pending while a background download runs,
 * loaded once the render thread has made the texture, and failed with a timestamp that blocks
 * retries for a minute. Downloads are kept on disk under an MD5 file name. Legacy 64x32 images are
 * widened to 64x64 whether they come from disk or the network.
 */
package net.syrevex.mod.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientSkinLoader {
    private static final Logger LOGGER = LogManager.getLogger("DessSkinLoader");

    // The download worker and the render thread both change these, so they are concurrent.
    private static final Map<String, ResourceLocation> LOADED_SKINS = new ConcurrentHashMap<>();
    private static final Set<String> PENDING_SKINS = ConcurrentHashMap.newKeySet();
    private static final Map<String, Long> FAILED_SKINS = new ConcurrentHashMap<>();
    private static final long FAILED_RETRY_COOLDOWN_MS = 60000L;

    /**
     * Meant to be called every frame and never waits on the network: it returns defaultTexture for
     * blank or unrecognized input, while a download is loading, and during a failure cooldown.
     */
    public static ResourceLocation getSkinLocation(String urlOrName, ResourceLocation defaultTexture) {
        if (urlOrName == null || urlOrName.isBlank()) {
            return defaultTexture;
        }
        String input = urlOrName.trim();
        String downloadUrl;

        if (input.startsWith("http://") || input.startsWith("https://")) {
            downloadUrl = input;
        } else if (input.matches("^[a-zA-Z0-9_]{3,16}$")) {
            downloadUrl = "https://mc-heads.net/skin/" + input;
        } else {
            return defaultTexture;
        }

        if (LOADED_SKINS.containsKey(downloadUrl)) {
            return LOADED_SKINS.get(downloadUrl);
        }

        if (PENDING_SKINS.contains(downloadUrl)) {
            return defaultTexture;
        }

        // Example: a failure recorded at 1,000 ms blocks a call at 30,000 ms (29,000 < 60,000). A
        // call at 62,000 ms (61,000 elapsed) clears the entry and tries again.
        if (FAILED_SKINS.containsKey(downloadUrl)) {
            long failedTime = FAILED_SKINS.get(downloadUrl);
            if (System.currentTimeMillis() - failedTime < FAILED_RETRY_COOLDOWN_MS) {
                return defaultTexture;
            }
            FAILED_SKINS.remove(downloadUrl);
        }

        // Hashing the URL gives one stable name that both the texture location and the cache file
        // share, so the same URL always maps to the same texture and disk entry.
        String hash = getHash(downloadUrl);
        ResourceLocation location = new ResourceLocation("dessholidaymod", "skins/" + hash);

        File cacheDir = new File(Minecraft.m_91087_().f_91069_, "cached_dess_skins");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File cacheFile = new File(cacheDir, hash + ".png");
        if (cacheFile.exists()) {
            try (InputStream is = new FileInputStream(cacheFile)) {
                NativeImage nativeImage = NativeImage.m_85058_(is);
                NativeImage processedImage = processSkinImage(nativeImage);
                DynamicTexture texture = new DynamicTexture(processedImage);
                Minecraft.m_91087_().m_91097_().m_118495_(location, texture);
                LOADED_SKINS.put(downloadUrl, location);
                LOGGER.info("[DessSkinLoader] Loaded skin from disk cache for: {}", downloadUrl);
                return location;
            } catch (Exception e) {
                LOGGER.warn("[DessSkinLoader] Failed loading cached skin, deleting: {}", cacheFile.getAbsolutePath(), e);
                cacheFile.delete();
            }
        }

        // The URL is marked before the task is submitted, so a call that arrives while the worker
        // runs sees the mark and returns the default.
        PENDING_SKINS.add(downloadUrl);
        LOGGER.info("[DessSkinLoader] Starting async skin download for: {}", downloadUrl);

        CompletableFuture.runAsync(() -> {
            try {
                byte[] imageBytes = downloadSkinBytes(downloadUrl, 0);
                if (imageBytes != null && isValidPng(imageBytes)) {
                    try (InputStream byteStream = new ByteArrayInputStream(imageBytes)) {
                        NativeImage asyncImage = NativeImage.m_85058_(byteStream);
                        NativeImage asyncProcessed = processSkinImage(asyncImage);

                        // The raw downloaded bytes are cached, not the processed image, so a later
                        // disk load runs processSkinImage again. A failed write is only logged,
                        // and the texture is still handed to the render thread.
                        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                            fos.write(imageBytes);
                        } catch (Exception e) {
                            LOGGER.warn("[DessSkinLoader] Failed writing cache file: {}", e.getMessage());
                        }

                        // Texture registration must happen on the render thread
                        Minecraft.m_91087_().execute(() -> {
                            try {
                                DynamicTexture asyncTexture = new DynamicTexture(asyncProcessed);
                                Minecraft.m_91087_().m_91097_().m_118495_(location, asyncTexture);
                                LOADED_SKINS.put(downloadUrl, location);
                                LOGGER.info("[DessSkinLoader] Registered skin texture for: {}", downloadUrl);
                            } catch (Exception e) {
                                LOGGER.error("[DessSkinLoader] Failed registering texture on main thread: {}", e.getMessage(), e);
                                FAILED_SKINS.put(downloadUrl, System.currentTimeMillis());
                            } finally {
                                PENDING_SKINS.remove(downloadUrl);
                            }
                        });
                    }
                    // On success the worker leaves the maps alone and the render-thread task
                    // clears pending. The URL therefore stays pending until LOADED_SKINS holds it,
                    // or until it is marked failed.
                    return;
                } else {
                    LOGGER.warn("[DessSkinLoader] Downloaded bytes null or invalid PNG for: {}", downloadUrl);
                }
            } catch (Exception e) {
                LOGGER.error("[DessSkinLoader] Exception downloading skin from {}: {}", downloadUrl, e.getMessage(), e);
            }
            // Reached when the bytes are null or fail the header check, or when any step above
            // throws. Recording the time starts the cooldown, and clearing pending lets a later
            // call retry.
            FAILED_SKINS.put(downloadUrl, System.currentTimeMillis());
            PENDING_SKINS.remove(downloadUrl);
        });

        return defaultTexture;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the input, with "%02x" keeping leading zeros.
     * If the digest is unavailable, it falls back to the hex of String.hashCode.
     */
    private static String getHash(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(input.hashCode());
        }
    }

    /**
     * Requires at least eight bytes and compares the first four against the start of the PNG
     * signature. Anything else is treated as a failed download.
     */
    private static boolean isValidPng(byte[] bytes) {
        if (bytes == null || bytes.length < 8) return false;
        return (bytes[0] & 0xFF) == 0x89 &&
               (bytes[1] & 0xFF) == 0x50 &&
               (bytes[2] & 0xFF) == 0x4E &&
               (bytes[3] & 0xFF) == 0x47;
    }

    /**
     * Redirects are followed by hand, which also lets a redirect cross between http and https.
     * Each hop adds one to redirectCount, so at most five redirects are followed and a sixth
     * returns null.
     */
    private static byte[] downloadSkinBytes(String urlString, int redirectCount) throws Exception {
        if (redirectCount > 5) {
            LOGGER.warn("[DessSkinLoader] Too many redirects for: {}", urlString);
            return null;
        }

        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        conn.setRequestProperty("Accept", "image/png,image/webp,image/*,*/*;q=0.8");
        conn.setRequestProperty("Connection", "keep-alive");

        int responseCode = conn.getResponseCode();
        LOGGER.info("[DessSkinLoader] HTTP GET {} -> Status {}", urlString, responseCode);

        // The Location value is resolved against the current URL, so both absolute and relative
        // targets work. A 3xx response without Location falls through to the non-200 check and
        // returns null.
        if (responseCode >= 300 && responseCode < 400) {
            String newUrl = conn.getHeaderField("Location");
            if (newUrl != null && !newUrl.isBlank()) {
                URL targetUrl = new URL(url, newUrl);
                LOGGER.info("[DessSkinLoader] Following redirect to: {}", targetUrl);
                return downloadSkinBytes(targetUrl.toString(), redirectCount + 1);
            }
        }

        if (responseCode != 200) {
            LOGGER.warn("[DessSkinLoader] HTTP GET status {} for {}", responseCode, urlString);
            return null;
        }

        try (InputStream in = conn.getInputStream()) {
            byte[] bytes = in.readAllBytes();
            LOGGER.info("[DessSkinLoader] Downloaded {} bytes from {}", bytes.length, urlString);
            return bytes;
        }
    }

    /**
     * Takes ownership of src. An image of any size other than 64x32 is returned as is. A 64x32
     * image is closed and replaced by a new 64x64 one, so callers must use only the returned
     * image.
     */
    private static NativeImage processSkinImage(NativeImage src) {
        int width = src.m_84982_();
        int height = src.m_85084_();

        // Legacy 64x32 skins are expanded to 64x64 with mirrored left limbs
        if (width == 64 && height == 32) {
            NativeImage dst = new NativeImage(64, 64, true);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 32; y++) {
                    dst.m_84988_(x, y, src.m_84985_(x, y));
                }
            }
            src.close();
            // Each face of the right leg and arm is mirrored into the same face of the left one, the
            // outer and inner sides trading places. Per face: x offset, y offset, target x offset, size.
            int[][] faces = {{4, 0, 4, 4, 4}, {8, 0, 8, 4, 4}, {0, 4, 8, 4, 12}, {4, 4, 4, 4, 12}, {8, 4, 0, 4, 12}, {12, 4, 12, 4, 12}};
            // Each entry is applied twice: once for the leg block at x 0 and once for the arm
            // block at x 40, writing into rows 48 to 63. Example: {0, 4, 8, 4, 12} copies the 4x12
            // area at (0, 20) to (24, 52) and the area at (40, 20) to (40, 52), each flipped
            // horizontally.
            for (int[] f : faces) {
                copyRect(dst, f[0], 16 + f[1], 16 + f[2], 48 + f[1], f[3], f[4], true, false);
                copyRect(dst, 40 + f[0], 16 + f[1], 32 + f[2], 48 + f[1], f[3], f[4], true, false);
            }
            return dst;
        }
        return src;
    }

    /**
     * Copies within one image, so the source and destination areas must not overlap;
     * processSkinImage reads rows 16 to 31 and writes rows 48 to 63. With flipX, srcX 4 and width
     * 4, destination columns 0 to 3 read source columns 7, 6, 5, 4.
     */
    private static void copyRect(NativeImage img, int srcX, int srcY, int dstX, int dstY, int width, int height, boolean flipX, boolean flipY) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = flipX ? (srcX + width - 1 - x) : (srcX + x);
                int sy = flipY ? (srcY + height - 1 - y) : (srcY + y);
                int color = img.m_84985_(sx, sy);
                img.m_84988_(dstX + x, dstY + y, color);
            }
        }
    }
}
