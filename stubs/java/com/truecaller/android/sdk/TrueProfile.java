// Stand-in for the Truecaller SDK's profile: the fields of the shared account the app reads.
package com.truecaller.android.sdk;

public class TrueProfile {

    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String facebookId;
}
