// Stand-in for JCraft: how long an entity stays frozen in stopped time.
package net.arna.jcraft.api.component.entity;

public class CommonTimeStopComponent {
    private int ticks;

    public void setTicks(int ticks) { this.ticks = ticks; }
}
