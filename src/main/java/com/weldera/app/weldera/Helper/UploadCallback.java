package com.weldera.app.weldera.Helper;

public interface UploadCallback {

    /**
     * Implementors should check error before relying on response.
     */
    void OnUploadComplete(String response, Exception error);
}
