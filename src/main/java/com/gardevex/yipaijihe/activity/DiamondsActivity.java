/*
 * Shows the diamond balance above a vertical list of diamond packs, and holds PayBean, the shape
 * of an order reply. onCreate binds the views, creates the model and the adapter, and asks the
 * model once for the products, which its callback appends to the list. onResume asks the model for
 * the balance each time the screen comes back. onViewClicked routes the back and detailed views.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.SerializedName;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.RechargeRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.BalanceBean;
import com.gardevex.yipaijihe.bean.ProductBean;
import com.gardevex.yipaijihe.modle.DiamondsActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

/**
 * 钻石: the balance and the diamond packs; a pack opens RechargeActivity, "detailed" the diamond
 * details.
 */
public class DiamondsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.detailed)
    TextView detailed;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.rechargeRecyclerView)
    RecyclerView rechargeRecyclerView;

    private DiamondsActivityModle diamondsActivityModle;
    private RechargeRecyclerViewAdapter rechargeRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamonds);
        // Must follow setContentView, because binding looks up the @BindView ids in the inflated
        // layout; called earlier, the views would not be found.
        ButterKnife.bind(this);
        diamondsActivityModle = new DiamondsActivityModle(this);
        rechargeRecyclerViewAdapter = new RechargeRecyclerViewAdapter(this);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rechargeRecyclerView.setAdapter(rechargeRecyclerViewAdapter);
        // A tapped pack starts RechargeActivity with the extras "id", "number" and "price"; the
        // price travels as the string made by String.valueOf.
        rechargeRecyclerViewAdapter.setOnItemClickListener(dataBean -> {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("id", dataBean.getId());
            intent.putExtra("number", dataBean.getDiamondNum());
            intent.putExtra("price", String.valueOf(dataBean.getPrice()));
            startActivity(intent);
        });
        // Runs once per creation; the callback adds the returned items to the adapter.
        diamondsActivityModle.getProductData(new DiamondsActivityModle.dataCallBack() {
            @Override
            public void getProductDataCall(List<ProductBean.DataBean> list) {
                rechargeRecyclerViewAdapter.addData(list);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return, e.g. after a recharge.
        diamondsActivityModle.getBalance(new DiamondsActivityModle.dataCallBack() {
            @Override
            public void getBalanceDataCall(BalanceBean balanceBean) {
                // The double balance is cast to int, which drops the fraction toward zero, so 12.9
                // shows "12".
                balance.setText(String.valueOf((int) balanceBean.getData().getDiamondCount()));
            }
        });
    }

    /**
     * Does nothing unless clickNext() returns true; back calls removeActivity(), detailed opens
     * DiamondDetailsActivity with "type" set to "1", and any other id falls through unchanged.
     */
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                removeActivity();
                break;
            case R.id.detailed:
                Intent intent = new Intent(this, DiamondDetailsActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Reply of an order request: data.data holds the WeChat Pay request fields.
     */
    public static class PayBean {
        private String code;
        private String message;
        private DataBeanX data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBeanX getData() {
            return data;
        }

        /**
         * The pay fields sit one level deeper, so they are read as getData().getData() on a
         * PayBean.
         */
        public static class DataBeanX {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String appid;
                private String partnerid;
                private String prepayid;
                /**
                 * "package" is a Java keyword and cannot be a field name, so the field is named
                 * packageX and the annotation maps the JSON key "package" onto it.
                 */
                @SerializedName("package")
                private String packageX;
                private String noncestr;
                private String timestamp;
                private String sign;

                public String getAppid() {
                    return appid;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getPackageX() {
                    return packageX;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public String getSign() {
                    return sign;
                }
            }
        }
    }
}
