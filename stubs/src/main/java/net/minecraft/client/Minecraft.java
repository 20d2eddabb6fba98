// Stand-in for the host (Minecraft 1.20.1 client): the client singleton with its player, level, screen and task queue, not the real class.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;

public class Minecraft implements Executor {
    /**
     * In this stub every screen is sized 427 by 240, where Minecraft uses the window's GUI-scaled
     * size.
     */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public HitResult f_91077_;
    public final Font f_91062_ = new Font();
    // The game directory is the system property "minecraft.gameDir", else "run".
    public File f_91069_ = new File(System.getProperty("minecraft.gameDir", "run"));
    public Screen f_91080_;
    public final Gui f_91065_ = new Gui();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private MinecraftServer singleplayerServer;

    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void m_18699_() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public MinecraftServer m_91092_() {
        return singleplayerServer;
    }

    // Stand-in only: the host sets the integrated server that m_91092_ answers.
    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }
}
