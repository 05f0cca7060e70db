/*
 * Holds a context and a location-change click callback.
 */
package com.weldera.app.weldera.Presenter;

import android.content.Context;

import java.util.Objects;

public class CommunicatorClass {

    Context context;
    Communicator.onLocationChangeClick communicator;

    public CommunicatorClass(Context context, Communicator.onLocationChangeClick communicator) {

        // A null context fails here with NullPointerException, but a null callback is accepted and
        // stored.
        Objects.requireNonNull(context);

        this.context = context;
        this.communicator = communicator;
    }
}
