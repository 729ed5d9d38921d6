/*
 * Mutable holder for one server reply: success flag, message, numeric code and a typed payload;
 * the two-argument constructor always marks it failed.
 */
package com.dalrerio.pay66.request;

public final class ApiResponse<T> {

    public boolean success;
    public String message;
    public int code;
    public T data;

    public ApiResponse(int code, String message) {
        success = false;
        this.message = message;
        this.code = code;
    }

    public ApiResponse() {
    }


}
