package com.beldelin.www.utils.AdapterGl;

// 顶部标签: name and whether it is the selected one
public class TopBarAdapter {
    private String name;
    private boolean action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }
}
