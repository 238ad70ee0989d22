// Stand-in for Mojang's render library: a matrix stack; drawing is a no-op here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
