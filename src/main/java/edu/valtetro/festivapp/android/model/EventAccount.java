package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Defines a event-account entry
 *
 */
public class EventAccount {
    /**
     * Surrogate key that the database assigns on insert, so a newly built link leaves it unset.
     */
    @DatabaseField(generatedId = true)
    int id;

    /**
     * Foreign fields store only the referenced row's id. Loaded objects hold just that id until
     * they are refreshed.
     */
    @DatabaseField(columnName = "event_id", foreign = true)
    Event event;

    @DatabaseField(columnName = "account_id", foreign = true)
    Account account;

    public EventAccount() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public EventAccount(Event event, Account account) {
        this.event = event;
        this.account = account;
    }
}
