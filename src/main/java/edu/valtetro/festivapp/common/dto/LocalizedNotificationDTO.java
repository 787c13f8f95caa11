package edu.valtetro.festivapp.common.dto;

/**
 * Notification as sent by the server in the requested language. The date is a
 * "yyyy-MM-dd HH:mm:ss" string.
 */
public class LocalizedNotificationDTO extends BaseDTO {

    private String date;
    private String message;
    private String platform;
    private String topic;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
