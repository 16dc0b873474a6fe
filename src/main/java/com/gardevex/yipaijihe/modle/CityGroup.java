/*
 * Pairs a letter with a list of cities; the list is kept by reference, and nothing sorts it or
 * checks names against the letter.
 */
package com.gardevex.yipaijihe.modle;

import java.util.List;

/**
 * 按首字母分组的城市
 * */
public class CityGroup {

    private String letter;
    private List<City> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }
}
