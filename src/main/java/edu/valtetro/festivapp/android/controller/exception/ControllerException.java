package edu.valtetro.festivapp.android.controller.exception;

/**
 * Failure inside a controller, wrapping the API or repository failure behind it. Unchecked.
 */
public class ControllerException extends RuntimeException {

    public ControllerException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

}
