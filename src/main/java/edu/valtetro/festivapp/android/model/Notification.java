package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

/**
 * A notification in the inbox: a cloud message or an event reminder (which carries the event id).
 */
public class Notification extends AbstractModel implements Serializable {

    /**
     * Where a notification came from; the ordinal doubles as the Android notification id.
     */
    public enum Type {
        CLOUD_MESSAGE, REMINDER
    }

    @DatabaseField(columnName = "notification_id", id = true)
    private Long id;

    @DatabaseField(columnName = "notification_content")
    private String content;

    @DatabaseField(columnName = "notification_date")
    private Date date;

    @DatabaseField(columnName = "topic")
    private String topic;

    @DatabaseField(columnName = "unread")
    private boolean unread;

    /**
     * Not persisted: only set on notifications that are being shown.
     */
    private Type type;

    public Notification() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
