package com.beldelin.www.utils.bean;

// 接口结果: ishave when the answer succeeded and carries data (data as JSON text)
public class ResObject {
    private boolean ishave;
    private String data;
    private String message;

    public boolean getIshave() {
        return ishave;
    }

    public void setIshave(boolean ishave) {
        this.ishave = ishave;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
