/*
 * Shows a screen for the one city passed in the "dynamic_city" intent extra. The city name becomes
 * the title text and is also handed to the feed fragment placed in the container. The back arrow
 * simply closes the activity.
 */
package com.gardevex.yipaijihe.new_ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.fragment.DynamicFragmentSameCityNew;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

public class DynamicCityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_city_list);
        String city = getIntent().getStringExtra("dynamic_city");
        TextView city_title=findViewById(R.id.city_title);
        ImageView back=findViewById(R.id.back);
        LinearLayout lvTitle = findViewById(R.id.ll_title);
        StatusBarUtil.immersive(this);
        // Pads the title bar so that its content sits below the status bar once immersive has made
        // the window draw edge to edge.
        StatusBarUtil.setPaddingSmart(this, lvTitle);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        city_title.setText(city);
            // The fragment is added only on a fresh start, because after recreation the fragment
            // manager restores the existing one and adding again would stack a second copy.
            if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, DynamicFragmentSameCityNew.newInstance(city))
                    .commit();

    }

}
