// Stand-in for the Truecaller SDK's error: why no profile was shared.
package com.truecaller.android.sdk;

public class TrueError {

    /** The user closed the Truecaller screen without sharing a profile. */
    public static final int ERROR_TYPE_USER_DENIED = 2;

    public TrueError(int errorType) {
    }
}
