// Stand-in for Google Play services' API key type: marks an API a GoogleApiClient is built with
// (O: the type of that API's options).
package com.google.android.gms.common.api;

public final class Api<O> {
}
