// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each tick: running goals that may not continue stop; then, by priority, goals that can start do so
 * unless a running goal sharing a flag has the same or a better (lower) priority; lower-priority
 * interruptable goals holding a needed flag are stopped; then every running goal ticks.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean conflicts(Entry o) { return !Collections.disjoint(goal.getFlags(), o.goal.getFlags()); }
    }

    public void addGoal(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Entry(priority, goal));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.canContinueToUse()) {
                e.running = false;
                e.goal.stop();
            }
        }
        for (Entry e : goals) {
            if (e.running || !canReplace(e) || !e.goal.canUse()) continue;
            for (Entry r : goals) {
                if (r.running && r.conflicts(e)) {
                    r.running = false;
                    r.goal.stop();
                }
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : new ArrayList<>(goals)) if (e.running) e.goal.tick();
    }

    private boolean canReplace(Entry e) {
        for (Entry r : goals) {
            if (r.running && r.conflicts(e) && (r.priority <= e.priority || !r.goal.isInterruptable())) return false;
        }
        return true;
    }
}
