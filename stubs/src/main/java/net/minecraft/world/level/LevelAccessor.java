// Stand-in for the host (Minecraft 1.20.1): what spawn rules read of a level, not the real class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor {
    int m_46803_(BlockPos pos);

    int m_141937_();
}
