// Stand-in for Minecraft 1.21.1 (World), not the game's code: blocks, block entities, entities, time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final int TOP_Y = 320;
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_1863 recipeManager;
    private final class_5455 registryManager = new class_5455();
    private final class_5321<class_1937> registryKey = new class_5321<>(class_2960.parse("dimension"), class_2960.parse("overworld"));
    private long time;
    private long timeOfDay;

    protected class_1937(boolean isClient, class_1863 recipeManager) {
        this.field_9236 = isClient;
        this.recipeManager = recipeManager;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26204() instanceof class_2246.FluidBlock fluid ? fluid.getFluidState() : class_3610.EMPTY;
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        old.method_26204().onStateReplaced(old, this, pos, state);
        class_2586 existing = blockEntities.get(pos);
        if (existing != null && !state.method_27852(existing.method_11010().method_26204())) {
            removeBlockEntity(pos);
            existing = null;
        }
        if (state.method_26204() instanceof class_2343 provider) {
            if (existing == null) {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) {
                    addBlockEntity(created);
                }
            } else {
                existing.setCachedState(state);
            }
        }
        // Neighbours are reshaped on every call and the flags are only passed on, never read; the
        // game skips this step when the flags hold the 16 bit, notifies neighbours when they hold
        // the 1 bit and stops chained updates after 512 levels.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), state, this, neighborPos, pos);
            if (!updated.equals(neighbor)) {
                method_8652(neighborPos, updated, flags);
            }
        }
        return true;
    }

    public void addBlockEntity(class_2586 blockEntity) {
        blockEntity.setWorld(this);
        class_2586 previous = blockEntities.put(blockEntity.field_11867, blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.markRemoved();
        }
    }

    public void removeBlockEntity(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.markRemoved();
        }
    }

    public List<class_2586> getBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            neighbor.method_26204().neighborUpdate(neighbor, this, neighborPos, sourceBlock, pos);
        }
    }

    public boolean method_8311(class_2338 pos) {
        // Any stored block at or above pos in its column, below TOP_Y, counts as cover, glass
        // included; the game instead compares the sky light at pos with its maximum.
        for (Map.Entry<class_2338, class_2680> entry : states.entrySet()) {
            class_2338 other = entry.getKey();
            if (other.method_10263() == pos.method_10263() && other.method_10260() == pos.method_10260()
                    && other.method_10264() >= pos.method_10264() && other.method_10264() < TOP_Y) {
                return false;
            }
        }
        return true;
    }

    public long method_8510() {
        return time;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_8530() {
        // Day is ticks 0 to 12999 of each 24000-tick cycle, so 24500 gives 500 and is day, and
        // weather plays no part; the game derives day from sky darkness, which rain and thunder
        // also raise.
        return Math.floorMod(timeOfDay, 24000L) < 13000L;
    }

    public class_1863 method_8433() {
        return recipeManager;
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5805() && entity.intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_1297> getEntities() {
        entities.removeIf(entity -> !entity.method_5805());
        return new ArrayList<>(entities);
    }

    /** One game tick: entities first, then every block entity through its block's ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : getEntities()) {
            if (entity.method_5805()) {
                entity.tick();
            }
        }
        for (class_2586 blockEntity : getBlockEntities()) {
            if (blockEntity.isRemoved()) {
                continue;
            }
            class_2680 state = blockEntity.method_11010();
            if (state.method_26204() instanceof class_2343 provider && blockEntity.getType().supports(state)) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.field_11867, state, blockEntity);
                }
            }
        }
        entities.removeIf(entity -> !entity.method_5805());
    }
}
