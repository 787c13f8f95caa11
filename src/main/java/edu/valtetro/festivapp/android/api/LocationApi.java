/*
 * Fetches a program's locations for a lastChecked value, either returned as a list or delivered to
 * an ApiCallback of the same list type.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;

import java.util.List;

/**
 * API for interactions with backend http context
 */
public interface LocationApi extends BaseApi {

    List<Location> getLocations(Program program, Long lastChecked);

    void getLocations(Program program, Long lastChecked, ApiCallback<List<Location>> apiCallback);
}
