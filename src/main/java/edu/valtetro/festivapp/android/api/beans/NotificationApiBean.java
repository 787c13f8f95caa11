/*
 * Downloads notifications for a topic in a language, asking the server only for those after the
 * topic's lastChecked time, and converts them to models with the injected NotificationAssembler.
 * The String overload looks the topic up in TopicRepository and delegates to the Topic overload.
 * Failures don't throw: a null topic, an unknown topic id, a reply without a body or an
 * IOException each yield an empty list.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.api.assembler.NotificationAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitNotificationApi;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.common.dto.LocalizedNotificationDTO;

import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationApiBean implements NotificationApi {

    private static final String TAG = NotificationApiBean.class.getSimpleName();

    /**
     * Built once in the constructor and reused for every request.
     */
    private final RetrofitNotificationApi retrofitNotificationApi;

    @Inject
    NotificationAssembler notificationAssembler;
    @Inject
    TopicRepository topicRepository;


    public NotificationApiBean(Context context) {
        retrofitNotificationApi = ApiManager.createApi(context, RetrofitNotificationApi.class);
        FestivApplication.getComponent(context).inject(this);
    }


    @Override
    public List<Notification> getNotificationForTopic(Topic topic, String language) {
        List<Notification> notifications;

        try {
            if (topic != null) {
                // topic.getLastChecked() must not be null, or setTime throws. The value sent is
                // epoch milliseconds divided by 1000, so 90500 ms gives 90 s; the UTC zone does
                // not change that count.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTime(topic.getLastChecked());

                Call<List<LocalizedNotificationDTO>> getNotificationCall = retrofitNotificationApi.getNotifications(language, calendar.getTimeInMillis()/1000, topic.getTopic());
                Response<List<LocalizedNotificationDTO>> response = getNotificationCall.execute();
                // This is null on an error reply, and the method then falls through to the empty
                // list below.
                List<LocalizedNotificationDTO> responseList = response.body();

                //transform dto to model
                if (responseList != null) {
                    return notificationAssembler.createModelList(responseList);
                }
            }

            notifications = new LinkedList<>(); //return empty list to prevent null exceptions in serviceClasses
        } catch (IOException e) {
            notifications = new LinkedList<>();
            Log.e(TAG, "Error in downloading of the notifications!", e);
        }
        return notifications;
    }

    @Override
    public List<Notification> getNotificationForTopic(String topicId, String language) {
        // Stays empty when no stored topic matches topicId.
        List<Notification> notifications = new LinkedList<>();
        Topic topic = topicRepository.findByTopicId(topicId);
        if(topic != null) {
            notifications = getNotificationForTopic(topic, language);
        }
        return notifications;
    }
}
