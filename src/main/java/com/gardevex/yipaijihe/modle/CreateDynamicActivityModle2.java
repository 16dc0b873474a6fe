/*
 * Orders tag entries newest first. sortSre bubble-sorts the given list in place by getDate,
 * largest value first, and returns the same list object, so the caller's list is changed as well.
 * Only the Context is stored.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.gardevex.yipaijihe.bean.CreateSreBean;

import java.util.List;

/**
 * 发布动态页面处理类
 * */
public class CreateDynamicActivityModle2{

    private Context context;


    public CreateDynamicActivityModle2(Context context) {
        this.context = context;

    }


    /**
     * 对要添加的标签按时间进行重排，最近的置于前面
     */
    public List<CreateSreBean> sortSre(List<CreateSreBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - i - 1; j++) {
                // Swaps only when the later entry is strictly newer, so entries with equal dates
                // keep their order; e.g. dates 1,3,2 become 3,1,2 and then 3,2,1 in the first
                // pass.
                if (list.get(j).getDate() < list.get(j + 1).getDate()) {
                    CreateSreBean createSreBean = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, createSreBean);
                }
            }
        }
        return list;
    }
}
