// Stand-in for Mojang's math library: a transformation (translation, rotations, scale).
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A null part stays null here; Mojang's constructor puts an identity value in its place.
 */
public record Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {}
