/*
 * Holds one int, data, which reads 0 until setData is called.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class NewPeopleData {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
