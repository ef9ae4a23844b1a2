/*
 * Shows a paged list of promotion projects fetched from a server and lets the user share one as a
 * WeChat mini-program card. postOnCreate binds views, attaches the adapter, requests page 1 and
 * installs the pull handlers. Pull-down asks for page 1 again and pull-up asks for the page after
 * current. The success callback of initData writes current and pages, which the pull-up handler
 * reads to decide whether more pages exist. The adapter calls back into promotionProject, which
 * loads the share icon off the main thread and then sends the card through the WeChat API created
 * in postOnCreate.
 */
package com.solraria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;
import com.solraria.adapter.PromotionProjectListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PromotionProjectInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionProjectActivity extends BaseActivity implements PromotionProjectListAdapter.PromotionProject {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    PtrListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;


    private CustomProgressDialog customProgressDialog;
    private PromotionProjectListAdapter promotionProjectListAdapter;
    /**
     * Page number and total page count from the last successful reply; current starts at 1 in
     * postOnCreate, and a failed request leaves both unchanged.
     */
    private int current, pages;
    /**
     * WeChat API handle created in postOnCreate; promotionProject sends the share request through
     * it.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_promotionproject;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before the list view and refresh frame are touched below, since binding is what
        // fills those fields.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        promotionProjectListAdapter = new PromotionProjectListAdapter(this, this);
        listview.setAdapter(promotionProjectListAdapter);
        // The activity is both the adapter's context and its share callback, so a share action on
        // a row ends in promotionProject.
        promotionProjectListAdapter.setPromotionProject(this);
        current = 1;
        initData(current);
        initRefresh();

        // The install check only shows a warning; the handle is still created and sharing is not
        // blocked.
        api = WXAPIFactory.createWXAPI(this, ApiServer.APP_ID,true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Stops once the last loaded page is the final one, e.g. current 3 of pages 3;
                // with current 2 of 3 it asks for page 3. refreshComplete is still needed here to
                // release the pull-up footer.
                if (current == pages) {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(PromotionProjectActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // current is updated from the server response
                initData(current + 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Requesting page 1 makes the response replace the list instead of appending to
                // it.
                initData(1);
            }
        });
    }

    private void initData(final int pge) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap();
        map.put("current", pge);
        map.put("size", ApiServer.pagessize);
        // The parameters go through a Gson encode and a fastjson parse, so the body handed to post
        // is fastjson's Map holding the same two keys.
        String key = (new Gson()).toJson(map);
        Map<String, Object> userInfo = (Map<String, Object>) JSON.parse(String.valueOf(key));
        MyOkHttp.get().post(this, ApiServer.SHAREPROJECTREPO, "" + Session.getInstance().getToken(), userInfo, new
                JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // The code field is compared as a string: 200 is success, 1004 an expired login,
                // and anything else shows the server's msg.
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // Page numbers come from the reply rather than from pge, so the next load-more
                    // continues from what the server returned.
                    current = jsonObject.getInt("current");
                    pages = jsonObject.getInt("pages");
                    List<PromotionProjectInfo> list = JSON.parseArray(jsonObject.getJSONArray
                            ("records").toString(), PromotionProjectInfo.class);
                    // An empty records array switches to the empty view for any page, not only the
                    // first.
                    if (list.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // Page 1 replaces the adapter's rows, as after a pull-down; later pages
                        // are appended.
                        if (current == 1) {
                            promotionProjectListAdapter.setData(list);
                        } else {
                            promotionProjectListAdapter.addDatas(list);
                        }
                        promotionProjectListAdapter.notifyDataSetChanged();
                    }
                    // Every branch, and onFailure, ends the refresh so the pull header or footer
                    // does not stay spinning.
                    fragmentPtrHomePtrFrame.refreshComplete();

                } else if (code.equals("1004")) {
                    Toast.makeText(PromotionProjectActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT)
                            .show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PromotionProjectActivity.this,
                            LoginActivity.class, bundle);
                    fragmentPtrHomePtrFrame.refreshComplete();

                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                    fragmentPtrHomePtrFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                fragmentPtrHomePtrFrame.refreshComplete();
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void promotionProject(PromotionProjectInfo promotionProjectInfo) {

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }

        // The icon is fetched in an AsyncTask because Glide's submit().get() blocks until the
        // image is ready.
        new AsyncTask<Void, Void, Bitmap>() {

            protected Bitmap doInBackground(Void[] params) {
                Bitmap bmp = null;
                try {
                    // Requests the share icon as a 360 by 480 bitmap and waits for it; any
                    // exception is printed and leaves bmp null.
                    bmp = Glide
                            .with(PromotionProjectActivity.this)
                            .asBitmap()
                            .load(promotionProjectInfo.getShareObj().getIcon())
                            .submit(360, 480).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bmp;
            }

            // Runs on the main thread with the loaded bitmap, which is null if the download
            // failed.
            protected void onPostExecute(Bitmap bitmap) {
                // The icon is compressed before being turned into the byte array used as the
                // message thumbnail.
                Bitmap bmp = Image2BytesUtils.compressImage(bitmap);

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = promotionProjectInfo.getShareObj().getReleaseUrl();
                miniProgramObj.miniprogramType = 0;// 正式版:0
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                // The page path carries the project id and the member's record code, which fills
                // both the onlyim and ib parameters.
                miniProgramObj.path = "/pages/home/projectDetail/index?id=" + promotionProjectInfo.getId() + "&onlyim=" + Session.getInstance().getMembUser().getRecordCode() + "&ib=" + Session.getInstance().getMembUser().getRecordCode();            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = promotionProjectInfo.getShareObj().getTitle();                    // 小程序消息title
                msg.description = promotionProjectInfo.getShareObj().getContent();               // 小程序消息desc


                msg.thumbData = Image2BytesUtils.bitmapBytes(bmp, true);


                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                // WXSceneSession sends the card to a chat conversation rather than to Moments or
                // favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }.execute();
    }
}
