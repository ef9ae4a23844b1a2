/*
 * Shows a menu that leads either to posting a topic or to asking a question. Each choice starts
 * the next screen and then finishes this one. Closing simply finishes.
 */
package com.solraria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StatusBarUtil;

/**
 * 创作菜单（首页“+”）：发布话题或提问。
 */
public class PubActivity extends BaseActivity {

    @BindView(R.id.ll_posttopic)
    LinearLayout llPosttopic;
    @BindView(R.id.ll_releasequestions)
    LinearLayout llReleasequestions;
    @BindView(R.id.ll_close)
    LinearLayout llClose;

    /**
     * Starts the menu from any activity without extras.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, PubActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pub;
    }

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        // The window is made transparent after the views are bound.
        StatusBarUtil.setTransparentForWindow(this);
    }

    @OnClick({R.id.ll_posttopic, R.id.ll_releasequestions, R.id.ll_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_posttopic://发话题
                JumpActivityUtils.gotoActivity(PubActivity.this, PostTopicActivity.class);
                // The menu finishes after starting the next screen, so back does not return to it.
                finish();
                break;
            case R.id.ll_releasequestions://提问题
                Bundle bundle = new Bundle();
                // type 1: after posting, the find tab opens on questions and answers
                bundle.putString("type", "1");
                // The question screen receives the bundle with type set to "1".
                JumpActivityUtils.gotoBundleActivity(PubActivity.this, PubReleaseQuestionsActivity.class, bundle);
                finish();
                break;
            case R.id.ll_close:
                // Closing finishes without starting anything.
                finish();
                break;
        }
    }
}
