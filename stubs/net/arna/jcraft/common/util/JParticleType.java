// Stand-in for JCraft: hit spark kinds.
package net.arna.jcraft.common.util;

public enum JParticleType { HIT_SPARK_3 }
