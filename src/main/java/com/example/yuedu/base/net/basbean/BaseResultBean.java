/*
 * Generic envelope shared by all API replies. There are no setters, so the fields are filled only
 * by reflection. Callers shown here treat code 1 as success before reading data.
 */
package com.example.yuedu.base.net.basbean;

/**
 * 接口返回的外层：{code, msg, data}
 */
public class BaseResultBean<T> {

    private int code;
    private String msg;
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
