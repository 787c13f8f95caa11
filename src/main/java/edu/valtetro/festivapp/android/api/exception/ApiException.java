package edu.valtetro.festivapp.android.api.exception;

/**
 * Failure of a call to the events API. Unchecked, so API callers need not declare it.
 */
public class ApiException extends RuntimeException {

    public ApiException() {
        super();
    }

    public ApiException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

}
