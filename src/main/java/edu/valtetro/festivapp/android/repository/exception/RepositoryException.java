/*
 * Unchecked exception for repository failures, with constructors for a message, a message plus a
 * cause, or a wrapped cause alone.
 */
package edu.valtetro.festivapp.android.repository.exception;

public class RepositoryException extends RuntimeException {

    public RepositoryException(String detailMessage) {
        super(detailMessage);
    }

    public RepositoryException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }

}
