/*
 * Unchecked exception whose message HsmCallBack posts as an event when isHandleError is set.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationFailedNewException extends RuntimeException {
    public OperationFailedNewException(String message) {
        super(message);
    }
}
