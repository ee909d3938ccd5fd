/*
 * Unchecked exception whose four constructors forward to RuntimeException, so it can hold a
 * message, a cause, both or neither.
 */
package com.talveno.doctor.retrofit.exception;

public class DesDecryptException extends RuntimeException {

    public DesDecryptException() {
    }

    public DesDecryptException(String message) {
        super(message);
    }

    public DesDecryptException(String message, Throwable cause) {
        super(message, cause);
    }

    public DesDecryptException(Throwable cause) {
        super(cause);
    }
}
