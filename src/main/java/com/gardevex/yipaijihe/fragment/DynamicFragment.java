/*
 * A screen with three swipeable child pages (follow, recommend and dating) under a title bar with
 * a text and an underline for each page. Tapping a title or swiping a page both go through
 * setButtonView, which enlarges, bolds and darkens the chosen title and fades in its underline
 * while the previous one reverts. The title views and underlines are kept in lists whose index
 * matches the page index. A left image opens a popup for creating a post or a dating event. Views
 * must be bound before setStyle builds those lists, and the page listener is attached afterwards.
 */
package com.gardevex.yipaijihe.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.CreateDatingActivity;
import com.gardevex.yipaijihe.activity.CreateDynamicActivity2;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.PopUtils;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.thirdgoddess.tnt.view.DipPx;
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.leftImg2)
    ImageView leftImg;
    @BindView(R.id.followText2)
    TextView followText;
    @BindView(R.id.recommendText2)
    TextView recommendText;
    @BindView(R.id.sameCityText2)
    TextView sameCityText;
    @BindView(R.id.rightImg2)
    ImageView rightImg;
    @BindView(R.id.viewPager2)
    ViewPager viewPager;
    @BindView(R.id.dynamicTitle)
    ConstraintLayout dynamicTitle;
    @BindView(R.id.followView2)
    View followView;
    @BindView(R.id.recommendView2)
    View recommendView;
    @BindView(R.id.sameCityView2)
    View sameCityView;
    /**
     * Created in setStyle and added to the pager in index order 0, 1, 2.
     */
    DynamicFragmentFollow dynamicFragmentFollow;
    DynamicFragmentRecommend dynamicFragmentRecommend;
    DatingFragment datingFragment;
    private List<Fragment> fragmentList;
    private PopUtils popUtils;
    private Unbinder bind;


    /**
     * Parallel lists: element i is the title text and underline of page i.
     */
    private List<TextView> textViewList;
    private List<View> viewList;
    private ObjectAnimator objectAnimator;
    /**
     * tempView, tempTextView and tempIndex record the currently highlighted tab so the next change
     * knows what to revert; they start at page 1.
     */
    private View tempView;
    private TextView tempTextView;
    private int tempIndex = 1;
    /**
     * Scale animations run for 200 ms; underline fades run for 399 ms.
     */
    private static final int duration = 200;
    private static final int duration2 = 399;
    private boolean animStatus = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Binding must happen before setStyle, which reads the bound views; the Unbinder is kept
        // to release them in onDestroyView.
        bind = ButterKnife.bind(this, view);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), dynamicTitle);
        setStyle();
        setViewPagerListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    private void setStyle() {
        rightImg.setVisibility(View.INVISIBLE);
        viewList = new ArrayList<>();
        viewList.add(followView);
        viewList.add(recommendView);
        viewList.add(sameCityView);
        textViewList = new ArrayList<>();
        textViewList.add(followText);
        textViewList.add(recommendText);
        textViewList.add(sameCityText);
        fragmentList = new ArrayList<>();
        dynamicFragmentFollow = new DynamicFragmentFollow();
        dynamicFragmentRecommend = new DynamicFragmentRecommend();
        datingFragment = new DatingFragment();
        fragmentList.add(dynamicFragmentFollow);
        fragmentList.add(dynamicFragmentRecommend);
        fragmentList.add(datingFragment);
        // A limit of 3 keeps every other page retained, so all three children stay created while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList));
        // The page listener is attached only after setStyle returns, so this initial selection
        // triggers no callback.
        viewPager.setCurrentItem(1);
        tempView = recommendView;
        tempTextView = recommendText;
        tempIndex = 1;
        // Index equals tempIndex here, so this only re-sets tempIndex; the animations below apply
        // the initial highlight by hand.
        setButtonView(1);
        // The field is reused for each animator; each started animation runs on its own, and the
        // field keeps only the last one.
        objectAnimator = ObjectAnimator.ofFloat(recommendText, "scaleX", new float[]{1F, 1.2F});
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        objectAnimator = ObjectAnimator.ofFloat(recommendText, "scaleY", new float[]{1F, 1.2F});
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        recommendText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        objectAnimator = ObjectAnimator.ofFloat(followView, "alpha", new float[]{1F, 0});
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        objectAnimator = ObjectAnimator.ofFloat(sameCityView, "alpha", new float[]{1F, 0});
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }



    @OnClick({R.id.followText2, R.id.recommendText2, R.id.sameCityText2, R.id.leftImg2,R.id.rightImg2})
    public void onViewClicked(View view) {
        // Every tap is gated by BaseFragment's clickNext and is ignored when it returns false.
        if (clickNext()){
            switch (view.getId()) {
                case R.id.followText2:
                    // The tab is updated before the page changes; the resulting onPageSelected
                    // calls setButtonView with the same index, which then only re-sets tempIndex.
                    setButtonView(0);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.recommendText2:
                    setButtonView(1);
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.sameCityText2:
                    setButtonView(2);
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.leftImg2:


                    // A new popup view is inflated on every tap, with no parent.
                    View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_put, null, false);

                    LinearLayout putDy = popView.findViewById(R.id.putDy);
                    // popUtils is assigned below before either option can be tapped, so dismissPop
                    // reaches the popup shown here.
                    putDy.setOnClickListener( v -> {
                        if (clickNext()){
                            startActivity(new Intent(getContext(), CreateDynamicActivity2.class));
                            popUtils.dismissPop();
                        }

                    });
                    LinearLayout putProgram = popView.findViewById(R.id.putProgram);
                    putProgram.setOnClickListener(v-> {
                        if (clickNext()){
                            startActivity(new Intent(getContext(), CreateDatingActivity.class));
                            popUtils.dismissPop();
                        }
                    });

                    popUtils = new PopUtils(popView, popView);
                    // The vertical offset is 200 dp converted to pixels.
                    popUtils.showPopXY(-49999, -DipPx.dipGoPx(getContext(), 200));

                    break;
                // The right image is hidden in setStyle, and this case does nothing.
                case R.id.rightImg2:

                    break;

            }
        }
       
    }



    private void setViewPagerListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setButtonView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void setButtonView(int index) {
        // Example, moving from 1 to 0: the follow title grows from 1 to 1.2 and turns bold and
        // dark while its underline fades in, and the recommend title shrinks back to normal weight
        // and grey while its underline fades out.
        if (index != tempIndex) {
            for (int i = 0; i < viewList.size(); i++) {
                if (i == index) {
                    objectAnimator = ObjectAnimator.ofFloat(textViewList.get(i), "scaleX", new float[]{1F, 1.2F});
                    objectAnimator.setDuration(duration);
                    objectAnimator.start();
                    objectAnimator = ObjectAnimator.ofFloat(textViewList.get(i), "scaleY", new float[]{1F, 1.2F});
                    objectAnimator.setDuration(duration);
                    objectAnimator.start();
                    textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.color_2a2a2a));
                    objectAnimator = ObjectAnimator.ofFloat(viewList.get(i), "alpha", new float[]{0, 1F});
                    objectAnimator.setDuration(duration2);
                    objectAnimator.start();
                }
            }

            if (tempTextView != null && tempView != null) {
                objectAnimator = ObjectAnimator.ofFloat(tempTextView, "scaleX", new float[]{1.2F, 1F});
                objectAnimator.setDuration(duration);
                objectAnimator.start();
                objectAnimator = ObjectAnimator.ofFloat(tempTextView, "scaleY", new float[]{1.2F, 1F});
                objectAnimator.setDuration(duration);
                objectAnimator.start();
                tempTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tempTextView.setTextColor(getResources().getColor(R.color.color_a2a2a2));

            }
            // The previous underline fades out even when the previous title is null.
            objectAnimator = ObjectAnimator.ofFloat(tempView, "alpha", new float[]{1F, 0});
            objectAnimator.setDuration(duration2);
            objectAnimator.start();
            tempTextView = textViewList.get(index);
            tempView = viewList.get(index);
        }
        // Updated on every call, including when nothing changed.
        tempIndex = index;
    }

    @Override
    public void onDestroyView() {
        // Releases the views bound in onCreateView before the fragment's view is torn down.
        if (bind!=null){
            bind.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Builds a JSON body by concatenation, e.g. userId "42" and seqId 3 give {"id":"42",
     * "seqId":3}.
     */
    private String getMyLikeStatusBody(String userId, int seqId) {

        return "{" + "\"id\":\"" + userId + "\", " + "\"seqId\":" + seqId + "}";
    }

}
