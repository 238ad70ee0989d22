// Stand-in for JCraft: an entity's stand: its type, summoned stand and skin.
package net.arna.jcraft.api.component.living;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;

public class CommonStandComponent {
    private StandType type;
    private StandEntity<?, ?> stand;
    private int skin;

    public StandType getType() { return type; }
    public void setType(StandType type) { this.type = type; }
    public StandEntity<?, ?> getStand() { return stand; }
    public void setStand(StandEntity<?, ?> stand) { this.stand = stand; }
    public int getSkin() { return skin; }
    public void setSkin(int skin) { this.skin = skin; }
}
