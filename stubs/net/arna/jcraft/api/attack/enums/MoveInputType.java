// Stand-in for JCraft: the move keys a player presses.
package net.arna.jcraft.api.attack.enums;

public enum MoveInputType { LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, UTILITY, ULTIMATE }
