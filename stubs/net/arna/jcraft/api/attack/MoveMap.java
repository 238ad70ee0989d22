// Stand-in for JCraft: the moves of a stand, by slot; their animation states are not kept.
package net.arna.jcraft.api.attack;

import java.util.EnumMap;
import java.util.Map;

import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandEntity;

public class MoveMap<E extends StandEntity<?, ?>, S extends Enum<S>> {
    public class Entry {
        final AbstractMove<?, ? super E> move;

        Entry(AbstractMove<?, ? super E> move) { this.move = move; }

        public Entry withCrouchingVariant(S state) { return this; }
        public Entry withFollowup(S state) { return this; }
    }

    final Map<MoveClass, Entry> entries = new EnumMap<>(MoveClass.class);

    public Entry register(MoveClass moveClass, AbstractMove<?, ? super E> move, S state) {
        move.setMoveClass(moveClass);
        Entry e = new Entry(move);
        entries.put(moveClass, e);
        return e;
    }

    public AbstractMove<?, ? super E> get(MoveClass moveClass) {
        Entry e = entries.get(moveClass);
        return e == null ? null : e.move;
    }
}
