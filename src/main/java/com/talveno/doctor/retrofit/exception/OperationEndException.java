/*
 * Unchecked exception with a message, which HsmCallBack posts as an OperationFailedNewException
 * event.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationEndException extends RuntimeException {
    public OperationEndException(String message) {
        super(message);
    }
}
