package com.alvedor.www.ui.find.bean;

/**
 * The code and message of a user-API answer, read before the body is parsed as the page's bean.
 */
public class CodeMsgEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
