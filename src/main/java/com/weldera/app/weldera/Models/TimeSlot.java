package com.weldera.app.weldera.Models;

/**
 * A booking time slot. slotEnd holds the hour at which the slot ends, as a string ("12", "15"...).
 */
public class TimeSlot {

    private String slotEnd;
    private String slot;

    public TimeSlot(String slotEnd, String slot) {
        this.slotEnd = slotEnd;
        this.slot = slot;
    }

    public String getSlotEnd() {
        return slotEnd;
    }

    public String getSlot() {
        return slot;
    }
}
