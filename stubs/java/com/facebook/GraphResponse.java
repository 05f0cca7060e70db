// Stand-in for the Facebook SDK's Graph response, handed to the request's callback; the app reads
// nothing from it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
