// Stand-in for the host (Minecraft 1.20.1): a goal with its priority and whether it runs, not the real class.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean m_26016_(WrappedGoal other) { return goal.m_6767_() && other.priority < priority; }

    public void m_8056_() {
        running = true;
        goal.m_8056_();
    }

    public void m_8041_() {
        running = false;
        goal.m_8041_();
    }

    public boolean m_7620_() { return running; }

    public Goal m_26015_() { return goal; }
}
