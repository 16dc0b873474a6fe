/*
 * Hosts the world screen: a two-page ViewPager of child list fragments, plus a list of its own,
 * filtered by sex, online flag and age range. onCreateView binds the views and builds the models
 * and adapter. initData then asks HomeActivityModle.createCity for a result: success builds the
 * pager and loads the first page, and error shows the error layout. The filter dialog writes
 * lookUserSex, onLineType, minAge and maxAge, which every later load reads. Its OK button reloads
 * this list and the child on the page that selectPage records.
 */
package com.gardevex.yipaijihe.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.WorldRecyclerViewAdapter;
import com.gardevex.yipaijihe.modle.HomeActivityModle;
import com.gardevex.yipaijihe.modle.WorldFragmentModle3;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.view.DoubleHeadedDragonBar2;
import com.gardevex.yipaijihe.view.SwitchButton;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorldFragment3 extends BaseFragment {
    private Unbinder bind;
    @BindView(cn.bar.R.id.title)
    ConstraintLayout title;
    @BindView(R.id.worldRecyclerView)
    RecyclerView worldRecyclerView;
    private BoxDialog screenBoxDialog;
    private WorldRecyclerViewAdapter worldRecyclerViewAdapter;
    private WorldFragmentModle3 modle3;
    private String onLineType = "0";  // 1是在线 0是推荐
    @BindView(R.id.sex)
    ImageView sex;
    private String lookUserSex = "女";  // 女士，男士，或全部
    @BindView(R.id.getLocation)
    TextView getLocation;
    HomeActivityModle homeActivityModle;
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R.id.recommendText)
    TextView recommendText;
    @BindView(R.id.recommendView)
    View recommendView;
    @BindView(R.id.recommend)
    LinearLayout recommend;
    @BindView(R.id.onLineText)
    TextView onLineText;
    @BindView(R.id.onLineView)
    View onLineView;
    @BindView(R.id.onLine)
    LinearLayout onLine;
    @BindView(R.id.worldViewPager)
    ViewPager worldViewPager;
    private WorldOnLineFragment worldOnLineFragment1;
    private WorldOnLineFragment worldOnLineFragment2;

    /**
     * Index of the pager page last selected. It stays 0 until the page changes, and the dialog's
     * OK button reads it to choose which child to refresh.
     */
    private int selectPage = 0;

    public String getLookUserSex() {
        return lookUserSex;
    }

    //年龄刻度
    int minAge = 18;
    int maxAge = 45;

    /**
     * Returns the lower age bound; getV2 returns the upper one. Both read this class's fields,
     * even when called on a WorldOnLineFragment, whose own minAge and maxAge are separate.
     */
    public int getV1() {
        return minAge;
    }

    public int getV2() {
        return maxAge;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world3, container, false);
        bind = ButterKnife.bind(this, view);
        modle3 = new WorldFragmentModle3(getContext());
        homeActivityModle = new HomeActivityModle(getActivity());
        worldRecyclerViewAdapter = new WorldRecyclerViewAdapter(getContext());
        StatusBarUtil.setPaddingSmart(getActivity(), title);
        setStyle();
        initData();
        return view;
    }
    private void setStyle() {
        worldRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        worldRecyclerView.setAdapter(worldRecyclerViewAdapter);
    }
    private void initData() {
        homeActivityModle.createCity(new HomeActivityModle.locationCallBack() {
            @Override
            public void success() {

                worldViewPager.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // Page 0 gets line type "0" and page 1 gets "1", matching the recommend and online
                // tabs that onViewClicked maps to items 0 and 1.
                worldOnLineFragment1 = new WorldOnLineFragment("0");
                worldOnLineFragment2 = new WorldOnLineFragment("1");
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(worldOnLineFragment1);
                fragmentList.add(worldOnLineFragment2);
                ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
                worldViewPager.setAdapter(adapter);
                worldViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }
                    @Override
                    public void onPageSelected(int i) {
                        // Records the page for the OK button and restyles the tabs. The selected
                        // tab's text grows to 20 and its indicator shows; the other drops to 16
                        // and its indicator turns invisible but keeps its space.
                        selectPage = i;
                        if (i == 0) {
                            recommendText.setTextSize(20);
                            onLineText.setTextSize(16);
                            recommendView.setVisibility(View.VISIBLE);
                            onLineView.setVisibility(View.INVISIBLE);
                        } else {
                            recommendText.setTextSize(16);
                            onLineText.setTextSize(20);
                            recommendView.setVisibility(View.INVISIBLE);
                            onLineView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // First load for this fragment's own list, appended to the adapter made in
                // onCreateView. The filter fields are read at call time, so the load uses whatever
                // values they hold now.
                modle3.getWorldData(lookUserSex, onLineType, minAge, maxAge, (worldList) -> {
                    worldRecyclerViewAdapter.addData(worldList);
                });
                // Each load-more request reads the fields afresh, so once the dialog changes the
                // filters, further pages follow the new values.
                worldRecyclerViewAdapter.setMoreLoadListener(() -> {
                    modle3.getMoreWorldData(lookUserSex, onLineType, minAge, maxAge, (worldList) -> {

                        worldRecyclerViewAdapter.addData(worldList);
                    });
                });

            }

            @Override
            public void error() {
                worldViewPager.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // bind stays null when this class's onCreateView never ran, as in WorldOnLineFragment, so
        // the check skips unbind. Otherwise unbind clears the bound fields and click listeners
        // before the view is torn down.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.sex, R.id.getLocation, R.id.recommend, R.id.onLine})
    @SuppressLint("WrongConstant")
    public void onViewClicked(View view) {
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.sex:
                    screenDialog();
                    break;
                case R.id.getLocation:
                    // Runtime permission requests apply above API 22; on older versions this
                    // button does nothing.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION},
                                1511);
                    }
                    break;
                case R.id.recommend:
                    worldViewPager.setCurrentItem(0);
                    break;
                case R.id.onLine:
                    worldViewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void screenDialog() {
        // Builds a new dialog view on each call, and every control writes straight into the
        // fragment's filter fields. Choices therefore stay in the fields even if the dialog closes
        // without OK, and later loads use them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_screen, null, false);
        TextView rangeText = view.findViewById(R.id.range);
        DoubleHeadedDragonBar2 doubleHeadedDragonBar = view.findViewById(R.id.doubleHeadedDragonBar);
        doubleHeadedDragonBar.setOnChangListener((minValue, maxValue) -> {
            // The bar reports offsets from 0 to 27, and adding 18 gives ages 18 to 45. For
            // example, offsets 4 and 12 give 22 and 30, shown as "22~30", while a top of 45 shows
            // as "22~45+".
            minAge = minValue + 18;
            maxAge = maxValue + 18;
            if (maxAge == 45) {
                rangeText.setText(minAge + "~45+");
            } else {
                rangeText.setText(minAge + "~" + maxAge);
            }
        });
        doubleHeadedDragonBar.setMinValue(0);
        doubleHeadedDragonBar.setMaxValue(27);

        TextView all = view.findViewById(R.id.all);
        TextView male = view.findViewById(R.id.male);
        TextView female = view.findViewById(R.id.female);
        // Highlights the current choice: button_login3 marks the selected button and button_login2
        // the others. A value outside the three cases leaves the buttons as the layout set them.
        switch (lookUserSex) {
            case "":
                all.setBackgroundResource(R.drawable.button_login3);
                male.setBackgroundResource(R.drawable.button_login2);
                female.setBackgroundResource(R.drawable.button_login2);
                break;
            case "男":
                all.setBackgroundResource(R.drawable.button_login2);
                male.setBackgroundResource(R.drawable.button_login3);
                female.setBackgroundResource(R.drawable.button_login2);
                break;
            case "女":
                all.setBackgroundResource(R.drawable.button_login2);
                male.setBackgroundResource(R.drawable.button_login2);
                female.setBackgroundResource(R.drawable.button_login3);
                break;
        }


        // Each sex button stores its value and repeats the highlight pattern above; the all button
        // stores an empty string.
        all.setOnClickListener((item) -> {
            lookUserSex = "";
            all.setBackgroundResource(R.drawable.button_login3);
            male.setBackgroundResource(R.drawable.button_login2);
            female.setBackgroundResource(R.drawable.button_login2);
        });
        male.setOnClickListener((item) -> {
            lookUserSex = "男";
            all.setBackgroundResource(R.drawable.button_login2);
            male.setBackgroundResource(R.drawable.button_login3);
            female.setBackgroundResource(R.drawable.button_login2);
        });
        female.setOnClickListener((item) -> {
            lookUserSex = "女";
            all.setBackgroundResource(R.drawable.button_login2);
            male.setBackgroundResource(R.drawable.button_login2);
            female.setBackgroundResource(R.drawable.button_login3);
        });

        SwitchButton isOnline = view.findViewById(R.id.isOnline);
        if ("1".equals(onLineType)) {
            isOnline.setChecked(true);
        } else {
            isOnline.setChecked(false);
        }
        // Toggling writes "1" when checked and "0" otherwise. This value is not passed to the
        // children, which keep their own line type, so it affects only this fragment's list.
        isOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    onLineType = "1";
                } else {
                    onLineType = "0";
                }
            }
        });

        TextView ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads this fragment's list with all current filters. It then passes sex and
                // age, but not the online flag, to the child on the selected page only, so the
                // other child keeps its old filters. The null checks cover the case where location
                // failed and the pager was never built.
                refreshData();
                if (selectPage == 0) {
                    if (worldOnLineFragment1 != null) {
                        worldOnLineFragment1.refreshPageData(lookUserSex, minAge, maxAge);
                    }
                } else if (worldOnLineFragment2 != null) {
                    worldOnLineFragment2.refreshPageData(lookUserSex, minAge, maxAge);

                }
                screenBoxDialog.dismiss();
            }
        });
        screenBoxDialog = new BoxDialog(getContext(), view, true, true);
        screenBoxDialog.show();
    }

    private void refreshData() {
        // Replaces the list rather than appending: the callback scrolls to the top, clears the
        // adapter and adds the new page.
        modle3.getWorldData(lookUserSex, onLineType, minAge, maxAge, (worldList) -> {
            moveToPosition(0);
            worldRecyclerViewAdapter.clearData();
            worldRecyclerViewAdapter.addData(worldList);
        });
    }

    private void moveToPosition(int n) {
        // -1 means no position and is skipped. scrollToPosition alone may only bring the item into
        // view; scrollToPositionWithOffset with offset 0 also aligns the item's top with the
        // list's top.
        if (n != -1) {
            worldRecyclerView.scrollToPosition(n);
            ((LinearLayoutManager) worldRecyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
        }
    }

    /**
     * Reruns the whole location step. On success the pager receives a new adapter with two new
     * child fragments, and another first page is appended to this list.
     */
    public void refresh() {
        initData();
    }
}
