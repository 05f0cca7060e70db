// Stand-in for the in-app update library's status report. No app store can be reached here, so a
// status never has an update available.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {

    InAppUpdateStatus(boolean updateAvailable) {
    }
}
