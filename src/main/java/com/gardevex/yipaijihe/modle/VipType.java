/*
 * Both image ints are fixed at construction, since the class has getters but no setters.
 */
package com.gardevex.yipaijihe.modle;

/**
 * 会员类型图片：未选中与选中
 * */
public class VipType {

    private int img;
    private int imgSelect;

    public VipType(int img, int imgSelect) {
        this.img = img;
        this.imgSelect = imgSelect;
    }

    public int getImg() {
        return img;
    }

    public int getImgSelect() {
        return imgSelect;
    }
}
