/*
 * Declares account storage on the shared base contract, adding a lookup of the accounts linked to
 * a given event.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Account;
import edu.valtetro.festivapp.android.model.Event;

import java.util.List;

public interface AccountRepository extends BaseRepository<Account> {

    List<Account> findAllByEvent(Event event);
}
