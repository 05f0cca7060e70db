// Stand-in for the in-app update library's constants: the update mode the app asks for.
package eu.dkaratzas.android.inapp.update;

public class Constants {

    public enum UpdateMode {
        FLEXIBLE
    }
}
