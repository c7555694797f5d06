package com.regula.common.http;

/**
 * One exchange between the reader core and a data channel (the chip, a BLE device): the command
 * and the request or reply it carries.
 */
public class RequestResponseData {
    public int command;
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
