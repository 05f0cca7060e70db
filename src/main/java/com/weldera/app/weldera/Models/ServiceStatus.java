/*
 * An immutable step: its fields are set once in the constructor and exposed only through getters.
 */
package com.weldera.app.weldera.Models;

/**
 * One step of a service job's progress; completed steps are shown ticked.
 */
public class ServiceStatus {

    private String statusTitle;
    private String statusDescription;
    private boolean completed;

    /**
     * statusKey is accepted but not stored, so it cannot be read back.
     */
    public ServiceStatus(String statusKey, String statusTitle, String statusDescription, boolean completed) {
        this.statusTitle = statusTitle;
        this.statusDescription = statusDescription;
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
