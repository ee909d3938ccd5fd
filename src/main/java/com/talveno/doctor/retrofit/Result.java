/*
 * Immutable holder pairing a Status with a value or a throwable. The three factories are the only
 * way to build one, so SUCCESS carries no throwable, ERROR carries no value, and LOADING carries
 * neither.
 */
package com.talveno.doctor.retrofit;

public class Result<T> {
    public final Status status;
    public final T value;
    public final Throwable throwable;

    private Result(T value, Throwable throwable, Status status) {
        this.value = value;
        this.throwable = throwable;
        this.status = status;
    }

    public static <T> Result<T> ofValue(T value) {
        return new Result<>(value, null, Status.SUCCESS);
    }

    public static <T> Result<T> ofError(Throwable throwable) {
        return new Result<>(null, throwable, Status.ERROR);
    }

    public static <T> Result<T> ofLoading() {
        return new Result<>(null, null, Status.LOADING);
    }
}
