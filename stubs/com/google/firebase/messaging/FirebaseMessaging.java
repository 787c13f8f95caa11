// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging). The
// real topic subscriptions go to Google's servers through Play services; this one only keeps the
// set of subscribed topics so a run or a test can read it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> SUBSCRIBED_TOPICS =
            Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        SUBSCRIBED_TOPICS.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        SUBSCRIBED_TOPICS.remove(topic);
    }

    /**
     * Stand-in only: the topics subscribed so far, in subscription order.
     */
    public static Set<String> getSubscribedTopics() {
        synchronized (SUBSCRIBED_TOPICS) {
            return new LinkedHashSet<>(SUBSCRIBED_TOPICS);
        }
    }
}
