// Stand-in for JCraft: the move slots of a stand.
package net.arna.jcraft.api.attack.enums;

public enum MoveClass { LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, UTILITY, ULTIMATE }
