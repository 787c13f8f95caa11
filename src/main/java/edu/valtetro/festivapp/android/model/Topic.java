/*
 * Persists a topic as an ORMLite row keyed by the topic string, with an active flag and the Date
 * it was last checked. The three-argument constructor fills every column, and the setters change
 * them afterwards.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Represents a persisted topic
 *
 */
public class Topic {

    /**
     * The topic string itself is the primary key, so two Topic objects with equal strings refer to
     * the same row.
     */
    @DatabaseField(columnName = "topic_id", id = true)
    private String topic;

    @DatabaseField(columnName = "active")
    private boolean active;

    /**
     * A Date object that may be null when null is passed to the constructor or setter.
     */
    @DatabaseField(columnName = "last_checked")
    private Date lastChecked;

    public Topic() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Topic(String topic, boolean active, Date lastChecked) {
        this.topic = topic;
        this.active = active;
        this.lastChecked = lastChecked;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getLastChecked() {
        return lastChecked;
    }

    public void setLastChecked(Date lastChecked) {
        this.lastChecked = lastChecked;
    }
}
