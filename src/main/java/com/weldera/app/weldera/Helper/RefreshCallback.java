/*
 * A two-step refresh contract: one call asks for new data and the other signals that refreshing is
 * done.
 */
package com.weldera.app.weldera.Helper;

public interface RefreshCallback {

    void refreshData();
    void finishrefreshing();


}
