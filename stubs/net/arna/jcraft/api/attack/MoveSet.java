// Stand-in for JCraft: a stand type's move map, filled on first use.
package net.arna.jcraft.api.attack;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;

public class MoveSet<E extends StandEntity<?, ?>, S extends Enum<S>> {
    final Supplier<StandType> type;
    private final Consumer<MoveMap<E, S>> registrar;
    private MoveMap<E, S> map;

    MoveSet(Supplier<StandType> type, Consumer<MoveMap<E, S>> registrar) {
        this.type = type;
        this.registrar = registrar;
    }

    public synchronized MoveMap<E, S> getMoveMap() {
        if (map == null) {
            map = new MoveMap<>();
            registrar.accept(map);
        }
        return map;
    }
}
