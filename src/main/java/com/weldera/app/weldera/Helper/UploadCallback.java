package com.weldera.app.weldera.Helper;

public interface UploadCallback {

    /**
     * Implementors should check error before relying on downloadUrl.
     */
    void OnUploadComplete(String downloadUrl, Exception error);
}
