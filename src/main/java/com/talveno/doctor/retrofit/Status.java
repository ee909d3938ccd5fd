/*
 * The three states a Result can carry: success, error or loading.
 */
package com.talveno.doctor.retrofit;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
