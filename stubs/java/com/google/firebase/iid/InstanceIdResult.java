// Stand-in for Firebase's instance-id result: this install's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
