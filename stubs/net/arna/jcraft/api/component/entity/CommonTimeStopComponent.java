// Stand-in for JCraft: an entity's stopped-time data; how long it stays frozen is not kept here.
package net.arna.jcraft.api.component.entity;

public class CommonTimeStopComponent {
    public void setTicks(int ticks) {}
}
