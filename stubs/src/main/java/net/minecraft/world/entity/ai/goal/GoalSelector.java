// Stand-in for the host (Minecraft 1.20.1): stops goals that may not go on, starts usable ones whose controls are free (or held by a lower priority), ticks the running.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_25373_() {
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_() && !g.m_26015_().m_8045_()) g.m_8041_();
        }
        lockedFlags.values().removeIf(g -> !g.m_7620_());
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_() || !g.m_26015_().m_7684_().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).m_26016_(g))) continue;
            if (!g.m_26015_().m_8036_()) continue;
            for (Goal.Flag f : g.m_26015_().m_7684_()) {
                WrappedGoal old = lockedFlags.put(f, g);
                if (old != null && old.m_7620_()) old.m_8041_();
            }
            g.m_8056_();
        }
        for (WrappedGoal g : availableGoals) {
            if (g.m_7620_()) g.m_26015_().m_8037_();
        }
    }
}
