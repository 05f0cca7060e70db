// Stand-in for the in-app update library's manager. No app store can be reached here: every check
// reports, through the handler and on the main thread, that no update is available. The mode,
// snack-bar and notification settings are accepted; with no update they never come into play.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InAppUpdateManager {

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private InAppUpdateHandler handler;

    private InAppUpdateManager() {
    }

    /** The activity and request code would run the store's update flow, which never starts here. */
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    public InAppUpdateManager useCustomNotification(boolean useCustomNotification) {
        return this;
    }

    public InAppUpdateManager snackBarMessage(String snackBarMessage) {
        return this;
    }

    public InAppUpdateManager snackBarAction(String snackBarAction) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) handler.onInAppUpdateStatus(new InAppUpdateStatus(false));
        });
    }
}
