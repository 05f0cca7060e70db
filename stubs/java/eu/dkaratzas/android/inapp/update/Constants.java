// Stand-in for the in-app update library's constants: the update modes the app can ask for.
package eu.dkaratzas.android.inapp.update;

public class Constants {

    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
