/*
 * Unchecked exception whose message HsmCallBack.onFailed shows as a long toast.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationFailedException extends RuntimeException {
    public OperationFailedException(String message) {
        super(message);
    }
}
