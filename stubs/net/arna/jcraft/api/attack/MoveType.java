// Stand-in for JCraft: the registered kind of a move.
package net.arna.jcraft.api.attack;

import net.arna.jcraft.api.attack.moves.AbstractMove;

public interface MoveType<A extends AbstractMove<?, ?>> {}
