// Stand-in for Architectury: a listener's answer: pass on, or stop (the value it stops with is not kept).
package dev.architectury.event;

public final class EventResult {
    private static final EventResult PASS = new EventResult(false);

    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    public static EventResult pass() { return PASS; }
    /**
     * The value is dropped here; Architectury's EventResult keeps it and gives it back from
     * value().
     */
    public static EventResult interrupt(Boolean value) { return new EventResult(true); }

    public boolean interruptsFurtherEvaluation() { return interrupts; }
}
