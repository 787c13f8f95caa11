/*
 * Receives the outcome of an API call: a typed value on success, an ApiException on failure.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.api.exception.ApiException;

public interface ApiCallback<T> {
    void onSuccess(T t);

    void onFailure(ApiException apiException);
}
