// Stand-in for JCraft: a stand's data.
package net.arna.jcraft.api.stand;

public class StandData {
    private final StandInfo info;
    private final SummonData summonData;

    private StandData(StandInfo info, SummonData summonData) {
        this.info = info;
        this.summonData = summonData;
    }

    public static Builder builder() { return new Builder(); }

    public StandInfo getInfo() { return info; }
    public SummonData getSummonData() { return summonData; }

    public static class Builder {
        private StandInfo info;
        private SummonData summonData;

        public Builder info(StandInfo info) { this.info = info; return this; }
        public Builder summonData(SummonData summonData) { this.summonData = summonData; return this; }
        public StandData build() { return new StandData(info, summonData); }
    }
}
