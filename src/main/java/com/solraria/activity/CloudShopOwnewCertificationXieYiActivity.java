/*
 * Shows a static page whose title and single background image both come from the "title" string
 * extra in the launching Intent; the caller must supply a Bundle holding that key, as the
 * certification screen does. Back closes the page.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.StatusBarUtil;

public class CloudShopOwnewCertificationXieYiActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloudshopownewcertificationxieyi;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before the title and iv calls below, which need those fields set.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        String names = extras.getString("title");
        title.setText(names);
        // The title is matched against five fixed strings; a title that matches none still appears
        // in the header but leaves iv with no image. The certification screen's agreement text
        // matches the second branch.
        if ("常见问题".equals(names)) {
            iv.setBackgroundResource(R.mipmap.changjianwentiwenti);
            // Only this image is given a hardware layer.
            iv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if ("实名认证服务协议".equals(names)) {
            iv.setBackgroundResource(R.mipmap.xieyi);
        } else if ("攻略".equals(names)) {
            iv.setBackgroundResource(R.mipmap.gonglue1);
        } else if ("积分规则".equals(names)) {
            iv.setBackgroundResource(R.mipmap.jifenguize);
        } else if ("成长值规则".equals(names)) {
            iv.setBackgroundResource(R.mipmap.chengzhangzhiguize);
        }
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Back is the only wired view, and it finishes the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

}
