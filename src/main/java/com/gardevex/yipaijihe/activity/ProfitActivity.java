/*
 * Shows the user's integral balance and its cash value, and links to an exchange screen and a
 * details screen. Each onResume asks DiamondsActivityModle for the balance, so returning from
 * another screen refreshes the figures. The count is shown as it is, and also divided by 10 and
 * rounded by keep2decimal as a yuan amount. Clicks on back, exchange and detailed share one
 * handler that either closes the screen or starts another activity.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.BalanceBean;
import com.gardevex.yipaijihe.modle.DiamondsActivityModle;
import com.gardevex.yipaijihe.modle.ProfitActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.math.BigDecimal;

public class ProfitActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.exchangeAmount)
    TextView exchangeAmount;
    @BindView(R.id.exchange)
    LinearLayout exchange;
    @BindView(R.id.detailed)
    TextView detailed;

    private ProfitActivityModle profitActivityModle;
    private DiamondsActivityModle diamondsActivityModle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        profitActivityModle = new ProfitActivityModle(this);
        diamondsActivityModle = new DiamondsActivityModle(this);
    }


    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, not only when the screen is first created.
        diamondsActivityModle.getBalance(new DiamondsActivityModle.dataCallBack() {
            @Override
            public void getBalanceDataCall(BalanceBean balanceBean) {
                double integralCount = balanceBean.getData().getIntegralCount();
                // Concatenating a double keeps a trailing ".0": a count of 1234 shows as "1234.0".
                balance.setText(integralCount+"");
                // For a count of 1234 the amount is 123.4 after dividing by 10 and shows as "¥
                // 123.4", with no padded second decimal.
                exchangeAmount.setText("¥ " + keep2decimal(integralCount / 10));
            }
        });
    }


    @OnClick({R.id.back, R.id.exchange, R.id.detailed})
    public void onViewClicked(View view) {

        if(!clickNext()){
            return;
        }

        // Stays null for back, so only exchange and detailed start a new screen.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.back:
                removeActivity();
                break;
            case R.id.exchange:
                intent = new Intent(this, IntegralExchangeActivity.class);
                break;
            case R.id.detailed:
                intent = new Intent(this, DiamondDetailsActivity.class);
                // The type is passed as the string "2", not as an int.
                intent.putExtra("type","2");
                break;
         }

        if (intent != null) {
            startActivity(intent);
        }
    }

    //保留两位小数
    public static double keep2decimal(double num) {
        BigDecimal bigDecimal = null;
        // Only positive numbers are rounded; zero and negatives come back unchanged, so 0.456
        // becomes 0.46 with half-up rounding while -0.456 stays -0.456.
        if (num > 0) {
            // new BigDecimal(double) takes the exact binary value, so a half that is not exact in
            // binary can round down.
            bigDecimal = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            return num;
        }
        return bigDecimal.doubleValue();
    }
}
