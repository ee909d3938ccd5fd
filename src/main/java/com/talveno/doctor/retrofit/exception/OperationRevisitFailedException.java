/*
 * Unchecked exception with a message; HsmCallBack's default onFailed has no case for it.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationRevisitFailedException extends RuntimeException {
    public OperationRevisitFailedException(String message) {
        super(message);
    }
}
