// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging): a message's
// sender (e.g. "/topics/hu-general") and data, built by a run through the constructor.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
