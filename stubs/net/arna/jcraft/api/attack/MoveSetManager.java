// Stand-in for JCraft: the move sets of every stand type.
package net.arna.jcraft.api.attack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;

public final class MoveSetManager {
    private MoveSetManager() {}

    private static final List<MoveSet<?, ?>> SETS = new CopyOnWriteArrayList<>();

    public static <E extends StandEntity<?, ?>, S extends Enum<S>> MoveSet<E, S> create(
            Supplier<StandType> type, Consumer<MoveMap<E, S>> registrar, Class<S> stateClass) {
        MoveSet<E, S> set = new MoveSet<>(type, registrar);
        SETS.add(set);
        return set;
    }

    public static MoveSet<?, ?> get(StandType type) {
        for (MoveSet<?, ?> s : SETS) if (s.type.get() == type) return s;
        return null;
    }
}
