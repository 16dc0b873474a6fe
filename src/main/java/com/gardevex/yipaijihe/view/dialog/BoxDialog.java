/*
 * Builds the app's dialogs around one themed Dialog class. BoxDialog wraps a given view, applies
 * its back-key and outside-touch cancel flags, picks the window gravity from LocationView, and
 * makes the window full width. Each nested helper class inflates its own layout and wires its
 * buttons and list. It then wraps that view in a new BoxDialog, shows it, and keeps the dialog in
 * a field so it can be closed later. The pickers store the chosen row as the first visible
 * position plus 2 and subtract 2 when reporting. The label grids rebuild a comma-joined string of
 * selected labels on every tap. Every helper except BottomSecondPicker runs its button handlers
 * only when the hosting BaseActivity's clickNext() returns true.
 */
package com.gardevex.yipaijihe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.PickerRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.PickerBean;
import com.gardevex.yipaijihe.new_ui.adapter.DataFillingLabelAdapter;
import com.gardevex.yipaijihe.new_ui.adapter.DataFillingLabelDuoAdapter;
import com.gardevex.yipaijihe.new_ui.bean.InterestBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A Dialog using R.style.MyDialog whose content, cancel flags and position are set through the
 * constructors and applied in onCreate. None of these fields has a setter, so they cannot be
 * changed once the dialog exists.
 */
public class BoxDialog extends Dialog {

    private View view;
    private Context context;
    private boolean iscancelable, cancelableOnTouchOutside;//是否可取消,点击外部是否可取消
    /**
     * Null means bottom gravity in onCreate. The constructor taking a view and only two flags
     * leaves this null.
     */
    private LocationView locationView;
    /**
     * Separate dialog built by showConfirmDialog; this instance never shows it as its own content.
     */
    private BoxDialog dialogConfirm;
    private ConfirmDialogClickListener confirmDialogClickListener;



    /**
     * @param view
     * @param iscancelable 设置弹窗是否可取消(返回键)
     * @param cancelableOnTouchOutside 设置点击四周是否取消弹窗
     */
    public BoxDialog(Context context, View view, boolean iscancelable, boolean cancelableOnTouchOutside) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }

    public BoxDialog(Context context, View view, boolean iscancelable, boolean cancelableOnTouchOutside, LocationView locationView) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        this.locationView=locationView;
    }

    /**
     * Inflates layoutId and sets it at once, so its views can be looked up before show().
     */
    public BoxDialog(Context context, int layoutId, boolean iscancelable, boolean cancelableOnTouchOutside, LocationView locationView) {
        this(context, LayoutInflater.from(context).inflate(layoutId, null), iscancelable, cancelableOnTouchOutside, locationView);
        // onCreate calls setContentView(view) again with this same view when the dialog is first
        // shown.
        setContentView(view);
    }


    public BoxDialog(Context context, boolean iscancelable, boolean cancelableOnTouchOutside, LocationView locationView) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        this.locationView=locationView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // iscancelable controls the back key; cancelableOnTouchOutside controls touches outside.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = this.getWindow();
        if (locationView == null) {
            window.setGravity(Gravity.BOTTOM);
        } else {
            switch (locationView) {
                case BOTTOM:
                    window.setGravity(Gravity.BOTTOM);
                     break;
                case CENTER:
                    window.setGravity(Gravity.CENTER);
                     break;
                case LEFT:
                    window.setGravity(Gravity.LEFT);
                     break;
                case RIGHT:
                    window.setGravity(Gravity.RIGHT);
                    break;
                case TOP:
                    window.setGravity(Gravity.TOP);
                     break;
            }
        }
        // The edited width and height reach the window through the setAttributes call below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //宽度铺满,高度自适应
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Each value maps to the Gravity constant of the same name in onCreate. LEFT and RIGHT use the
     * absolute Gravity.LEFT and Gravity.RIGHT.
     */
    public static enum LocationView {
        CENTER, TOP, BOTTOM, LEFT, RIGHT
    }

    //确认
    public void showConfirmDialog(String title, String btnText) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(btnText)) {
            return;
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false);
        TextView titleView = inflate.findViewById(R.id.tips);
        titleView.setText(title);
        //确定按钮
        TextView button = inflate.findViewById(R.id.know);
        button.setText(btnText);
        // Dismisses first and then notifies the listener, so the listener runs with the confirm
        // dialog already closing. With no listener set, the tap only closes it.
        button.setOnClickListener(v-> {
            dismissConfirmDialog();
            if (confirmDialogClickListener != null) {
                confirmDialogClickListener.buttonClick();
            }
        });

        // Overwrites any earlier reference, so dismissConfirmDialog only reaches the most recently
        // shown confirm dialog.
        dialogConfirm = new BoxDialog(context, inflate, iscancelable, cancelableOnTouchOutside, locationView);
        dialogConfirm.show();
    }

    /**
     * The button reads this field at tap time, so it may be set before or after showConfirmDialog.
     */
    public void setConfirmDialogClickListener(ConfirmDialogClickListener confirmDialogClickListener) {
        this.confirmDialogClickListener = confirmDialogClickListener;
    }

    /**
     * Does nothing when no confirm dialog was built or it is already hidden.
     */
    public void dismissConfirmDialog() {
        if (dialogConfirm != null && dialogConfirm.isShowing()) {
            dialogConfirm.dismiss();
        }
    }

    public interface ConfirmDialogClickListener {
        void buttonClick();
    }

    /**
     * Single-column snapping picker over a PickerBean list. Confirm reports the index and bean of
     * the row held in selectPosition, then closes.
     */
    public static class PickerBottomDialog {
        private BoxDialog boxDialog;
        private Context context;
        private List<PickerBean> data;
        private onClickListener onClickListener;
        /**
         * Row passed to scrollToPosition in showDialog. setDefaultSelect keeps it within [2, size
         * - 3].
         */
        private int defaultSelect = 0;
        private String titleText = "";

        /**
         * Tracked row plus 2. The default of 2 makes confirm report index 0 until a scroll settles
         * or setDefaultSelect is called.
         */
        private int selectPosition = 2;

        public PickerBottomDialog(Context context, List<PickerBean> data) {
            this.context = context;
            this.data = data;
        }

        /**
         * Needs non-null data and must run before showDialog, which reads defaultSelect. The
         * reported position becomes pos, while the scroll target is clamped: with 10 items, pos 0
         * scrolls to 2 and pos 9 to 7, yet confirm still reports 0 or 9 until a scroll settles.
         * The upper clamp runs last and wins with fewer than five items, e.g. 4 items give 1.
         */
        public void setDefaultSelect(int pos) {
            this.defaultSelect = pos;
            this.selectPosition = pos + 2;
            if (defaultSelect < 2) {
                defaultSelect = 2;
            }
            if (defaultSelect > (data.size() - 3)) {
                defaultSelect = data.size() - 3;
            }
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public void showDialog() {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picker_select, null, false);
            RecyclerView pickerRecyclerView = inflate.findViewById(R.id.pickerRecyclerView);
            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);

            titleView.setText(titleText);
            // context must be a BaseActivity or the cast throws ClassCastException. The tap acts
            // only when clickNext() returns true.
            cancelTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.cancelClick();
                    }
                    dismissDialog();
                }
            });
            // Reports selectPosition - 2 and the bean at that index, then closes. For example, a
            // settled first visible row of 5 gives selectPosition 7, and confirm reports 5 with
            // data.get(5).
            determineTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.determineClick(selectPosition - 2, data.get(selectPosition - 2));
                    }
                    dismissDialog();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

            pickerRecyclerView.setLayoutManager(linearLayoutManager);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(pickerRecyclerView);
            PickerRecyclerViewAdapter pickerRecyclerViewAdapter = new PickerRecyclerViewAdapter(context);

            pickerRecyclerViewAdapter.addData(data);
            pickerRecyclerView.setAdapter(pickerRecyclerViewAdapter);
            // Only moves the list. selectPosition keeps the value from setDefaultSelect until a
            // scroll reaches the idle state.
            pickerRecyclerView.scrollToPosition(defaultSelect);
            pickerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        // Recomputed only when scrolling goes idle, so a tap during a fling
                        // reports the last settled row.
                        selectPosition = linearLayoutManager.findFirstVisibleItemPosition() + 2;

                    }
                }
            });

            // Cancelable by back key and outside touch. The null location places it at the bottom.
            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        /**
         * Does nothing before showDialog or once the dialog is hidden.
         */
        public void dismissDialog() {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }

        public void setOnClickListener(onClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface onClickListener {
            void determineClick(int selectPosition, PickerBean pickerBean);

            void cancelClick();
        }
    }


    /**
     * Two linked snapping columns. The first lists each DataBean's classAString; the second lists
     * the classBList of the first column's settled row. Both positions are stored with the same +2
     * offset as PickerBottomDialog.
     */
    public static class BottomSecondPicker {
        private BoxDialog boxDialog;
        private Context context;
        private List<DataBean> dataBean;
        public SelectListener selectListener;

        private int selectPosition1 = 2;
        private int selectPosition2 = 2;

        public BottomSecondPicker(Context context, List<DataBean> dataBean) {
            this.context = context;
            this.dataBean = dataBean;
        }

        /**
         * showDialog builds its rows from the list held at that moment. The confirm click and
         * scroll listener read this field later, so replacing it while the dialog is shown changes
         * which list they index.
         */
        public void addData(List<DataBean> dataBean) {
            this.dataBean = dataBean;
        }

        public void showDialog() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View inflate = inflater.inflate(R.layout.dialog_picker_select2, null, false);

            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);
            // Closes without calling selectListener, so SelectListener.cancel is not invoked from
            // this button.
            cancelTv.setOnClickListener(v -> {
                boxDialog.dismiss();
            });
            // selectListener is called without a null check, so setOnClickListener must be called
            // before the user can confirm. Example: first column settled on row 1 and second on
            // row 3 reports 1, 3, dataBean.get(1).classAString and its classBList.get(3).
            determineTv.setOnClickListener(v -> {
                selectListener.determine(selectPosition1 - 2, selectPosition2 - 2,
                        dataBean.get(selectPosition1 - 2).classAString,
                        dataBean.get(selectPosition1 - 2).classBList.get(selectPosition2 - 2));
                boxDialog.dismiss();
            });
            RecyclerView pickerRecyclerView = inflate.findViewById(R.id.pickerRecyclerView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            pickerRecyclerView.setLayoutManager(linearLayoutManager);

            RecyclerView pickerRecyclerView2 = inflate.findViewById(R.id.pickerRecyclerView2);

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            pickerRecyclerView2.setLayoutManager(linearLayoutManager2);

            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(pickerRecyclerView);
            LinearSnapHelper linearSnapHelper2 = new LinearSnapHelper();
            linearSnapHelper2.attachToRecyclerView(pickerRecyclerView2);
            PickerRecyclerViewAdapter pickerRecyclerViewAdapter = new PickerRecyclerViewAdapter(context);
            pickerRecyclerView.setAdapter(pickerRecyclerViewAdapter);
            List<PickerBean> pickerBeans = new ArrayList<>();
            for (int i = 0; i < dataBean.size(); i++) {
                pickerBeans.add(new PickerBean("", dataBean.get(i).classAString));
            }
            pickerRecyclerViewAdapter.addData(pickerBeans);

            pickerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        // When the first column settles, the second column resets to index 0
                        // (stored as 2). It then gets a fresh adapter filled from the newly chosen
                        // classBList, replacing the old rows.
                        selectPosition1 = linearLayoutManager.findFirstVisibleItemPosition() + 2;
                        selectPosition2 = 2;

                        PickerRecyclerViewAdapter pickerRecyclerViewAdapter2 = new PickerRecyclerViewAdapter(context);
                        pickerRecyclerView2.setAdapter(pickerRecyclerViewAdapter2);
                        List<PickerBean> pickerBeans = new ArrayList<>();
                        List<String> classBList = dataBean.get(selectPosition1 - 2).classBList;
                        for (int i = 0; i < classBList.size(); i++) {
                            pickerBeans.add(new PickerBean("", classBList.get(i)));
                        }
                        pickerRecyclerViewAdapter2.addData(pickerBeans);


                        pickerRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                                    selectPosition2 = linearLayoutManager2.findFirstVisibleItemPosition() + 2;

                                }
                            }
                        });

                    }
                }
            });


            // The second column starts with the first DataBean's classBList, matching
            // selectPosition1's default of 2. dataBean must be non-empty or get(0) throws.
            PickerRecyclerViewAdapter pickerRecyclerViewAdapter2 = new PickerRecyclerViewAdapter(context);
            pickerRecyclerView2.setAdapter(pickerRecyclerViewAdapter2);
            List<PickerBean> pickerBeans2 = new ArrayList<>();
            List<String> classBList = dataBean.get(0).classBList;
            for (int i = 0; i < classBList.size(); i++) {
                pickerBeans2.add(new PickerBean("", classBList.get(i)));
            }
            pickerRecyclerViewAdapter2.addData(pickerBeans2);


            pickerRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        selectPosition2 = linearLayoutManager2.findFirstVisibleItemPosition() + 2;

                    }
                }
            });

            // Cancelable by back key and outside touch, with bottom gravity.
            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        public void setOnClickListener(SelectListener selectListener) {
            this.selectListener = selectListener;
        }


        public interface SelectListener {

            /**
             * @param selectPosition  第一项位置
             * @param selectPosition2 第二项位置
             * @param classA          第一项值
             * @param calssB          第二项值
             */
            void determine(int selectPosition, int selectPosition2, String classA, String calssB);

            void cancel();
        }

        /**
         * One first-column entry with its list of second-column entries. The picker reads the
         * fields directly rather than through the getters.
         */
        public static class DataBean {
            private List<String> classBList;
            private String classAString;

            public DataBean(String classAString, List<String> classBList) {
                this.classAString = classAString;
                this.classBList = classBList;
            }

            public String getClassAString() {
                return classAString;
            }

            public void setClassAString(String classAString) {
                this.classAString = classAString;
            }

            public List<String> getClassBList() {
                return classBList;
            }

            public void setClassBList(List<String> classBList) {
                this.classBList = classBList;
            }
        }
    }

    /**
     * Single-choice label grid of four columns. The chosen label arrives through
     * DataFillingLabelAdapter's click callback and is only checked for emptiness on confirm.
     */
    public static class PickerZyBottomDialog {
        private BoxDialog boxDialog;
        private Context context;
        private List<String> data;
        private onClickListener onClickListener;
        private int isSelect = 0;
        private String titleText = "";
        /**
         * Starts empty and is not reset by showDialog, so reopening the same instance keeps the
         * previous choice.
         */
        private String labelStr = "";

        public PickerZyBottomDialog(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }


        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }


        public void showDialog() {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picker_select3, null, false);
            RecyclerView pickerRecyclerView = inflate.findViewById(R.id.pickerRecyclerView);
            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView select_prompt_tv = inflate.findViewById(R.id.select_prompt_tv);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);
            select_prompt_tv.setText("请选择" + titleText);
            titleView.setText(titleText);
            cancelTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.cancelClick();
                    }
                    dismissDialog();
                }
            });
            determineTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    // Confirm stays open with a toast until a label has been picked.
                    if (TextUtils.isEmpty(labelStr)) {
                        ToastUtils.toastCenter(context, "请选择职业");
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.determineClick(labelStr);
                    }
                    dismissDialog();
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

            pickerRecyclerView.setLayoutManager(gridLayoutManager);

            DataFillingLabelAdapter dataFillingLabelAdapter = new DataFillingLabelAdapter(context, data);
            pickerRecyclerView.setAdapter(dataFillingLabelAdapter);
            // Stores whatever label the adapter reports; the position argument is not used here.
            dataFillingLabelAdapter.setOnClickListener(new DataFillingLabelAdapter.OnClick() {
                @Override
                public void onItemClick(int pos, String labelStr) {
                    PickerZyBottomDialog.this.labelStr = labelStr;
                }
            });
            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        public void dismissDialog() {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }

        public void setOnClickListener(onClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface onClickListener {
            void determineClick(String pickerBean);

            void cancelClick();
        }
    }


    /**
     * Multi-choice label grid capped at maxNum. Every accepted tap toggles one InterestBean's
     * select flag and rebuilds isSelect and labelStr from the whole list.
     */
    public static class UserMsgBottomDialog {
        private BoxDialog boxDialog;
        private Context context;
        private List<InterestBean> data;
        private onClickListener onClickListener;
        /**
         * Count of selected beans as of the last accepted tap. It starts at 0 even if beans arrive
         * already selected.
         */
        private int isSelect = 0;
        private String titleText = "";
        /**
         * Comma-joined selected labels; null until the first accepted tap.
         */
        private String labelStr;
        /**
         * Defaults to 1. setMaxNum must precede showDialog for the prompt text to show the new
         * value; the click checks read the field at tap time.
         */
        private int maxNum = 1;

        public UserMsgBottomDialog(Context context, List<InterestBean> data) {
            this.context = context;
            this.data = data;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public void showDialog() {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picker_select3, null, false);
            RecyclerView pickerRecyclerView = inflate.findViewById(R.id.pickerRecyclerView);
            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);
            TextView select_prompt_tv = inflate.findViewById(R.id.select_prompt_tv);
            select_prompt_tv.setText("最多选择" + maxNum + "个标签");
            titleView.setText(titleText);
            cancelTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.cancelClick();
                    }
                    dismissDialog();
                }
            });
            determineTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    // Requires between 1 and maxNum selections before reporting labelStr and
                    // closing.
                    if (isSelect <= 0) {
                        ToastUtils.toastCenter(context, "请至少选择一个标签");
                        return;
                    }
                    if (isSelect > maxNum) {
                        ToastUtils.toastCenter(context, "最多选择" + maxNum + "个");
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.determineClick(labelStr);
                    }
                    dismissDialog();
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

            pickerRecyclerView.setLayoutManager(gridLayoutManager);

            DataFillingLabelDuoAdapter dataFillingLabelDuoAdapter = new DataFillingLabelDuoAdapter(data);
            pickerRecyclerView.setAdapter(dataFillingLabelDuoAdapter);

            dataFillingLabelDuoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    List<InterestBean> data = dataFillingLabelDuoAdapter.getData();
                    // Counts the current labels by splitting on commas, with null giving 0. An
                    // empty string would split to length 1, but the isEmpty check below excludes
                    // that case.
                    int s = labelStr == null ? 0 : labelStr.split(",").length;

                    // Blocks selecting a new item once maxNum labels are chosen, but still lets a
                    // selected item be tapped to deselect it. With maxNum 3 and "A,B,C" chosen,
                    // tapping unselected D toasts and returns, while tapping B goes on.
                    if (!TextUtils.isEmpty(labelStr) && s >= maxNum
                            && !UserMsgBottomDialog.this.data.get(position).isSelect()) {
                        ToastUtils.toastCenter(context, "最多选择" + maxNum + "个");
                        return;
                    }

                    // Both values are cleared and recomputed from scratch, so they match the
                    // select flags after the toggle.
                    isSelect = 0;
                    labelStr = "";

                    UserMsgBottomDialog.this.data.get(position).setSelect(!UserMsgBottomDialog.this.data.get(position).isSelect());
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelect()) {
                            isSelect++;
                            labelStr += data.get(i).getInteres() + ",";
                        }
                    }

                    if (!TextUtils.isEmpty(labelStr)) {
                        // Drops the trailing comma: A and C selected build "A,C," and become
                        // "A,C". With nothing selected, labelStr stays empty.
                        labelStr = labelStr.substring(0, labelStr.length() - 1);
                    }
                    // A full refresh redraws every item's selection state.
                    dataFillingLabelDuoAdapter.notifyDataSetChanged();
                }
            });

            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        public void dismissDialog() {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }

        public void setOnClickListener(onClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface onClickListener {
            void determineClick(String pickerBean);

            void cancelClick();
        }
    }

    /**
     * Same toggle-and-rebuild multi-choice grid as UserMsgBottomDialog, but taps are never capped.
     * Confirm demands at least three selected interests.
     */
    public static class PickerXqBottomDialog {
        private BoxDialog boxDialog;
        private Context context;
        private List<InterestBean> data;
        private onClickListener onClickListener;
        private int isSelect = 0;
        private String titleText = "";
        private String labelStr;

        public PickerXqBottomDialog(Context context, List<InterestBean> data) {
            this.context = context;
            this.data = data;
        }


        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }


        public void showDialog() {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picker_select3, null, false);
            RecyclerView pickerRecyclerView = inflate.findViewById(R.id.pickerRecyclerView);
            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);

            titleView.setText(titleText);
            cancelTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.cancelClick();
                    }
                    dismissDialog();
                }
            });
            determineTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    // For example, two selected shows a toast and the dialog stays open; three or
                    // more report the comma-joined labelStr.
                    if (isSelect < 3) {
                        ToastUtils.toastCenter(context, "最少选择三个兴趣");
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.determineClick(labelStr);
                    }
                    dismissDialog();
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

            pickerRecyclerView.setLayoutManager(gridLayoutManager);

            DataFillingLabelDuoAdapter dataFillingLabelDuoAdapter = new DataFillingLabelDuoAdapter(data);
            pickerRecyclerView.setAdapter(dataFillingLabelDuoAdapter);

            dataFillingLabelDuoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // Reset before the toggle and recount, so both values describe the list after
                    // this tap.
                    isSelect = 0;
                    labelStr = "";
                    List<InterestBean> data = dataFillingLabelDuoAdapter.getData();

                    PickerXqBottomDialog.this.data.get(position).setSelect(!PickerXqBottomDialog.this.data.get(position).isSelect());

                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelect()) {
                            isSelect++;
                            labelStr += data.get(i).getInteres() + ",";
                        }
                    }

                    // Removes the trailing comma as in UserMsgBottomDialog; labelStr stays empty
                    // when everything is deselected.
                    if (!TextUtils.isEmpty(labelStr)) {
                        labelStr = labelStr.substring(0, labelStr.length() - 1);
                    }
                    dataFillingLabelDuoAdapter.notifyDataSetChanged();
                }
            });

            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        public void dismissDialog() {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }

        public void setOnClickListener(onClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface onClickListener {
            void determineClick(String pickerBean);

            void cancelClick();
        }
    }


    /**
     * Two-button prompt with no data. Each button notifies the optional listener and closes, and
     * both are gated by clickNext().
     */
    public static class EditFaceDialog {
        private BoxDialog boxDialog;
        private Context context;
        private onClickListener onClickListener;


        public EditFaceDialog(Context context) {
            this.context = context;
        }


        public void showDialog() {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_edit_face_prompt, null, false);
            TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
            TextView determineTv = inflate.findViewById(R.id.determine_tv);
            cancelTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.cancelClick();
                    }
                    dismissDialog();
                }
            });
            determineTv.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    if (onClickListener != null) {
                        onClickListener.determineClick();
                    }
                    dismissDialog();
                }
            });
            // Back key and outside touch close it without calling cancelClick, because only the
            // cancel button notifies the listener.
            boxDialog = new BoxDialog(context, inflate, true, true);
            boxDialog.show();
        }

        public void dismissDialog() {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }

        public void setOnClickListener(onClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface onClickListener {
            void determineClick();

            void cancelClick();
        }
    }
}
