// Stand-in for the host (Minecraft 1.20.1 client): the in-game HUD, which only posts Forge's render event, not the real class.
package net.minecraft.client.gui;

import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics, partialTick));
    }
}
