// Stand-in for Google Play services' API key type: names an API a GoogleApiClient is built with
// (O: the type of that API's options).
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
