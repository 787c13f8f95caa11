/*
 * Process-wide manager that subscribes the device to Firebase Cloud Messaging topics and
 * unsubscribes it, recording each topic's active flag in a local repository. Topic names sent to
 * Firebase are prefixed with a language code, but the repository keys records by the bare topic.
 * subscribeToExistingTopics replays the stored active topics, using each matching program's
 * default language.
 */
package edu.valtetro.festivapp.android.controller;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FcmManager {

    public static final String TAG = "FcmManager";

    public static final Long GENERAL_PROGRAM_ID = -1L; // general notifications

    @Inject
    TopicRepository topicRepository;
    @Inject
    ProgramRepository programRepository;

    private static FcmManager instance;

    /**
     * The application component fills the injected repositories here, so they are set before
     * getInstance returns.
     */
    private FcmManager(Context context) {
        FestivApplication.getComponent(context).inject(this);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. The context passed on
     * later calls is ignored.
     */
    public static synchronized FcmManager getInstance(Context context) {
        if (instance == null) {
            instance = new FcmManager(context);
        }
        return instance;
    }

    public void subscribeToTopic(String topic, String language) {
        // For topic "rock" and language "en", the Firebase topic is "en-rock".
        String developerTopic = language + "-" + topic;
        FirebaseMessaging.getInstance().subscribeToTopic(developerTopic);
        Log.d(TAG, "Subscribed to: " + developerTopic);

        // saves subscribed status
        Topic topicObj = topicRepository.findByTopicId(topic);
        // A topic seen for the first time is saved with Date(0), the epoch. An existing record
        // keeps its date, and only its active flag changes.
        if (topicObj == null) {
            topicObj = new Topic(topic, true, new Date(0));
            topicRepository.save(topicObj);
        }
        else {
            topicObj.setActive(true);
            topicRepository.update(topicObj);
        }
    }

    public void unsubscribeFromTopic(String topic, String language) {
        // The language must match the one used when subscribing, or a different Firebase topic is
        // targeted.
        String developerTopic = language + "-" + topic;
        FirebaseMessaging.getInstance().unsubscribeFromTopic(developerTopic);

        // saves unsubscribed status
        Topic topicObj = topicRepository.findByTopicId(topic);
        if (topicObj == null) {
            topicObj = new Topic(topic, false, new Date(0));
            topicRepository.save(topicObj);
        }
        else {
            topicObj.setActive(false);
            topicRepository.update(topicObj);
        }

    }

    public void subscribeToExistingTopics() {

        // The general topic is always subscribed with the hu prefix, regardless of what is stored.
        subscribeToTopic("general", "hu");

        List<Topic> topics = topicRepository.findActives();
        for (Topic topic : topics) {
            Program program = programRepository.findByTopic(topic.getTopic());
            // Active topics with no program found are skipped. Each found one is resubscribed,
            // which also rewrites its stored record as active.
            if (program != null) {
                subscribeToTopic(topic.getTopic(), program.getDefaultLanguage());
            }
        }
    }
}
