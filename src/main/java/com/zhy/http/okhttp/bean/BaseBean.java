package com.zhy.http.okhttp.bean;

/**
 * Envelope of every server reply: {"code":int,"msg":String,...}. Result beans extend it.
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
