/*
 * Unchecked exception that HsmCallBack creates for non-2xx responses, holding the error-body text.
 */
package com.talveno.doctor.retrofit.exception;

public class SystemException extends RuntimeException {
    public SystemException(String message) {
        super(message);
    }
}
