/*
 * Unchecked exception with a message; HsmCallBack's default onFailed has no case for it.
 */
package com.talveno.doctor.retrofit.exception;

public class OperationLogoutException extends RuntimeException {
    public OperationLogoutException(String message) {
        super(message);
    }
}
