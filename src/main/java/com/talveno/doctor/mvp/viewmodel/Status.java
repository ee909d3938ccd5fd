/*
 * Request outcomes; the view models shown here set only SUCCESS and FAILED.
 */
package com.talveno.doctor.mvp.viewmodel;

public enum Status {
    SUCCESS,
    ERROR,
    NOMORE,
    EMPTY,
    FAILED,
    LOADING
}
