// Stand-in for Mojang's VertexConsumer (takes vertices); nothing is drawn here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
