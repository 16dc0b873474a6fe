/*
 * Binds TaskCenterBeanNewbie entries to the same item_task_center_list rows as the daily list,
 * putting the task name in the title and the state text in the count field. The adapter keeps no
 * state of its own.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.TaskCenterBeanNewbie;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class TaskCenterNewBieAdapter extends BaseRyAdapter<TaskCenterBeanNewbie> {
    public TaskCenterNewBieAdapter(List<TaskCenterBeanNewbie> list) {
        super(R.layout.item_task_center_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskCenterBeanNewbie taskCenterBeanNewbie, int position) {
        baseViewHolder.setText(R.id.task_title_tv, taskCenterBeanNewbie.getTaskName());
        baseViewHolder.setText(R.id.task_finish_num, taskCenterBeanNewbie.getTaskStateText());
    }
}
