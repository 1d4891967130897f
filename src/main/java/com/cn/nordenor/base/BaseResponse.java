/*
 * Gson model whose fields are filled by reflection and read through getters only.
 */
package com.cn.nordenor.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: code 0 is success, any other code goes to the view with the
 * server's message; data holds the payload.
 */
public class BaseResponse<T> {

    private int code;
    /**
     * The JSON key is errmsg, not msg.
     */
    @SerializedName("errmsg")
    private String msg;
    /**
     * Stays null when the reply has no data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
