package com.android.base.net;

/**
 * The server's envelope around an answer: code 0 means success, otherwise message says why.
 */
public class BaseResponse<T> {

    private int code;
    private T data;
    private String message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
