package com.alvedor.www.http;

/**
 * A server answer's code and message.
 */
public class TipEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
