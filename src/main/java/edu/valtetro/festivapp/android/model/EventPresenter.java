package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Link table between events and their presenters.
 */
public class EventPresenter {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "event_id", foreign = true)
    Event event;

    @DatabaseField(columnName = "presenter_id", foreign = true)
    Presenter presenter;

    public EventPresenter() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public EventPresenter(Event event, Presenter presenter) {
        this.event = event;
        this.presenter = presenter;
    }
}
