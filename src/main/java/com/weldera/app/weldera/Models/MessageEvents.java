/*
 * Carries one public, mutable text message.
 */
package com.weldera.app.weldera.Models;

public class MessageEvents {

    public String message;

    public MessageEvents(String message) {
        this.message = message;
    }

}
