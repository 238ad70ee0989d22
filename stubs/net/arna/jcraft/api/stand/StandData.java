// Stand-in for JCraft: a stand's data.
package net.arna.jcraft.api.stand;

public class StandData {
    private final StandInfo info;

    private StandData(StandInfo info) {
        this.info = info;
    }

    public static Builder builder() { return new Builder(); }

    public StandInfo getInfo() { return info; }

    public static class Builder {
        private StandInfo info;

        public Builder info(StandInfo info) { this.info = info; return this; }
        /**
         * Summon data is dropped here; JCraft's data keeps it.
         */
        public Builder summonData(SummonData summonData) { return this; }
        public StandData build() { return new StandData(info); }
    }
}
