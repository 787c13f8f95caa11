/*
 * Converts notifications between the Notification model and LocalizedNotificationDTO, mapping
 * content to message and writing dates as "yyyy-MM-dd HH:mm:ss" text. Both directions build a new
 * SimpleDateFormat with no zone set, so they format and parse in the device default time zone.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.common.dto.LocalizedNotificationDTO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NotificationAssembler extends NotProgramRelatedAssembler<Notification, LocalizedNotificationDTO> {

    private static final String TAG = NotificationAssembler.class.getSimpleName();

    public NotificationAssembler(Context context) {
        super(context);
    }

    @Override
    public LocalizedNotificationDTO createDTO(Notification notification) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LocalizedNotificationDTO dto = new LocalizedNotificationDTO();
        dto.setId(notification.getId());
        dto.setDate(notification.getDate() != null ? dateFormat.format(notification.getDate()) : null);
        dto.setMessage(notification.getContent());
        // The platform is a fixed literal and is not taken from the model.
        dto.setPlatform("Android");
        dto.setTopic(notification.getTopic());
        return dto;
    }

    @Override
    public Notification createModel(LocalizedNotificationDTO dto) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Notification model = new Notification();
        model.setId(dto.getId());
        model.setTopic(dto.getTopic());
        model.setContent(dto.getMessage());
        // Every model converted from a DTO starts as unread.
        model.setUnread(true);
        try {
            model.setDate(dto.getDate() != null ? dateFormat.parse(dto.getDate()) : null);
        } catch (ParseException e) {
            // A malformed date is logged without the exception and leaves the model's date unset,
            // but the model is still returned.
            Log.e(TAG, "Can't parse date from dto!");
        }

        return model;
    }


}
