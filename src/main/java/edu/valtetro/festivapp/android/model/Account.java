package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * An account that can be linked to events through EventAccount.
 */
public class Account {

    @DatabaseField(columnName = "account_id", id = true)
    private Long id;

    @DatabaseField(columnName = "account_name")
    private String name;

    public Account() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }
}
