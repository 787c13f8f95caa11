package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;

import java.util.List;

/**
 * API for interactions with backend http context
 */
public interface EventApi extends BaseApi {

    /**
     * The date and locationId parameters narrow the event query. The callback overload below
     * delivers the same list.
     */
    List<Event> getEvents(Program program, String date, Long locationId, Long lastChecked);

    void getEvents(Program program, String date, Long locationId, Long lastChecked, ApiCallback<List<Event>> apiCallback);

    /**
     * This is the only download method here that declares the checked ApiException, so callers
     * must catch or rethrow it.
     */
    void downloadEventImages(Long programId, Long eventId) throws ApiException;
}
