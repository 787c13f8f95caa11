package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.api.exception.ApiException;

/**
 * Empty adapter so callers only override the callback methods they need
 */
public class ApiCallbackAdapter implements ApiCallback {

    /**
     * Both methods are no-ops. Because the adapter implements the raw ApiCallback, onSuccess
     * receives a plain Object.
     */
    @Override
    public void onSuccess(Object o) {
        // can be empty, callback methods are optional
    }

    @Override
    public void onFailure(ApiException apiException) {
        // can be empty, callback methods are optional
    }
}
