/*
 * Unchecked exception whose message HsmCallBack.onFailed shows as a long toast.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationMsgException extends RuntimeException {
    public OperationMsgException(String message) {
        super(message);
    }
}
