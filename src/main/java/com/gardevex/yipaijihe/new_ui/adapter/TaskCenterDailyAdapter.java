/*
 * Binds daily task entries to item_task_center_list rows, putting each task's name in the title
 * and its state text in the count field. The adapter has no listeners or state of its own.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.TaskCenterBeanDaily;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class TaskCenterDailyAdapter extends BaseRyAdapter<TaskCenterBeanDaily> {
    public TaskCenterDailyAdapter(List<TaskCenterBeanDaily> list) {
        super(R.layout.item_task_center_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskCenterBeanDaily taskCenterBeanDaily, int position) {
        baseViewHolder.setText(R.id.task_title_tv, taskCenterBeanDaily.getTaskName());
        baseViewHolder.setText(R.id.task_finish_num, taskCenterBeanDaily.getTaskStateText());
    }
}
