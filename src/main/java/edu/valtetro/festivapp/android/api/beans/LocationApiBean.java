/*
 * Fetches a program's locations from the server and turns the DTO list into Location models
 * through the injected LocationAssembler. Both overloads send the program's id and lastChecked in
 * the same Retrofit request. One enqueues it and reports through an ApiCallback; the other runs it
 * on the calling thread and returns or throws. In both, a reply without a body counts as a
 * failure, and every failure reaches the caller as an ApiException.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.LocationApi;
import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitLocationApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.common.dto.LocationDTO;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationApiBean implements LocationApi {
    public static final String TAG = LocationApiBean.class.getSimpleName();
    /**
     * Passed to ApiManager each time a Retrofit interface is built for a request.
     */
    private Context context;

    @Inject
    LocationAssembler locationAssembler;

    public LocationApiBean(Context context) {
        // Fills the @Inject field locationAssembler, which both overloads use to build the models.
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public void getLocations(Program program, Long lastChecked, final ApiCallback<List<Location>> callback) {
        // program must not be null, since its id is read before anything is sent. enqueue returns
        // at once and runs the request on Retrofit's side, so the result arrives only through
        // callback.
        Call<List<LocationDTO>> locationsCall = ApiManager.createApi(context, RetrofitLocationApi.class).getLocations(program.getId(), lastChecked);
        locationsCall.enqueue(new Callback<List<LocationDTO>>() {
            @Override
            public void onResponse(Call<List<LocationDTO>> call, Response<List<LocationDTO>> response) {
                // An error reply has no body.
                if (response.body() == null) {
                    callback.onFailure(new ApiException("Failed to get locations", null));
                    return;
                }
                callback.onSuccess(locationAssembler.createModelList(program, response.body()));
            }

            @Override
            public void onFailure(Call<List<LocationDTO>> call, Throwable t) {
                // Transport failures, such as no network, arrive here, and the Throwable is kept
                // as the cause.
                callback.onFailure(new ApiException("Failed to get locations", t));
            }
        });
    }

    @Override
    public List<Location> getLocations(Program program, Long lastChecked) {
        try {
            Call<List<LocationDTO>> locationsCall = ApiManager.createApi(context, RetrofitLocationApi.class).getLocations(program.getId(), lastChecked);
            Response<List<LocationDTO>> response = locationsCall.execute();
            if (response.body() == null) {
                // This is not an IOException, so it leaves the method without being logged, unlike
                // the IOException path below.
                throw new ApiException("Failed to get locations", null);
            }
            return locationAssembler.createModelList(program, response.body());
        } catch (IOException e) {
            Log.e(TAG, "Failed to get locations", e);
            // ApiException is unchecked, because this override declares no throws, so callers must
            // catch it themselves to get past a network error.
            throw new ApiException("Failed to get locations", e);
        }
    }
}
