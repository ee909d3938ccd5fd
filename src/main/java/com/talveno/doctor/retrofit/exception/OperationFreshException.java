/*
 * Unchecked exception with a message; HsmCallBack's default onFailed has no case for it.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationFreshException extends RuntimeException {
    public OperationFreshException(String message) {
        super(message);
    }
}
