// Stand-in for the Facebook SDK's settings: turning on a logging behaviour does nothing here.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
