package com.weldera.app.weldera.Models;

/**
 * A booking time slot. slotStart holds the hour at which the slot ends, as a string ("12", "15"...).
 */
public class TimeSlot {

    private String slotStart;
    private String slot;

    public TimeSlot(String slotStart, String slot) {
        this.slotStart = slotStart;
        this.slot = slot;
    }

    public String getSlotStart() {
        return slotStart;
    }

    public String getSlot() {
        return slot;
    }
}
