/*
 * Shows the screen that follows a withdrawal request: a time from TimeUtils and an arrival
 * estimate chosen by the "type" extra. For type "1" the estimate is the TimeUtils.getNewTimes
 * text, and both back and tv_submint open MainActivity with jumptype cloudShopkeeperFragment. For
 * any other type the estimate is a fixed 1-7 working days text, and both buttons finish the
 * screen.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeUtils;

public class WithdrawalReviewActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_submint)
    TextView tvSubmint;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_yujitime)
    TextView tvYujitime;
    /**
     * Read from the intent in postOnCreate and checked again on each click, so the displayed text
     * and the click behaviour follow the same branch.
     */
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdrawalreview;
    }

    @Override
    protected void postOnCreate() {

        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);

        // Must run before the text views are used below, because the @BindView fields stay null
        // until they are bound.
        ButterKnife.bind(this);

        // The launching intent must carry extras. A missing "type" key gives null, which takes the
        // else branch.
        type = getIntent().getExtras().getString("type");

        if ("1".equals(type)) {
            String times = TimeUtils.getTimes();
            String newTimes = TimeUtils.getNewTimes();
            tvTime.setText(""+times);
            tvYujitime.setText("预计到账时间:"+newTimes);
        } else {
                String times = TimeUtils.getTimes();
                tvTime.setText(""+times);
                tvYujitime.setText("预计到账时间1-7个工作日");
        }



    }


    @OnClick({R.id.back,R.id.tv_submint})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.back:
            case R.id.tv_submint:
                if ("1".equals(type)) {
                    Bundle bundle = new Bundle();
                    String jumptype = "cloudShopkeeperFragment";
                    bundle.putString("jumptype", jumptype);
                    JumpActivityUtils.gotoBundleActivity(WithdrawalReviewActivity.this, MainActivity.class, bundle);
                } else {
                    finish();
                }


                break;
        }
    }
}
