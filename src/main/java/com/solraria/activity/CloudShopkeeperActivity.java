/*
 * Runs one of two screens, chosen by the "status" extra of the launching intent: the promoter
 * dashboard when it equals "2", otherwise a pop-up layout whose dismiss text only closes the
 * activity. In dashboard mode initView binds the views, shows a progress dialog and starts the
 * summary request in initData, then fills the name and avatar from Session and creates the WeChat
 * API handle. onViewClicked either opens another screen or, for the share row, loads the share
 * icon on a background thread and sends a mini-program message to a WeChat chat. Session's current
 * member user supplies the name, avatar, share object and record code everywhere they appear.
 */
package com.solraria.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudShopkeeperActivity extends Activity {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.rl_mywallet)
    RelativeLayout rlMywallet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.rl_customermanagement)
    RelativeLayout rlCustomermanagement;
    @BindView(R.id.rl_promotionproject)
    RelativeLayout rlPromotionproject;
    @BindView(R.id.rl_promotionflow)
    RelativeLayout rlPromotionflow;
    @BindView(R.id.tv_recentdayincome)
    TextView tvRecentdayincome;
    @BindView(R.id.tv_totalrebate)
    TextView tvTotalrebate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recentdaycnt)
    TextView tvRecentdaycnt;
    @BindView(R.id.tv_recentmonthcnt)
    TextView tvRecentmonthcnt;
    @BindView(R.id.rl_shareurl)
    RelativeLayout rlShareurl;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    /**
     * Created only in dashboard mode and stays null in pop-up mode, which is why every use checks
     * for null first.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; a missing "status" compares unequal and selects the pop-up layout.
        if ("2".equals(getIntent().getExtras().getString("status"))) {
            setContentView(R.layout.activity_cloudshopkeeper);
            initView();
        } else {
            // ButterKnife.bind is never called on this branch, so the @BindView fields stay null
            // and onViewClicked is not wired; only tv_dis is looked up by hand.
            setContentView(R.layout.pop_cloudshopkeeper);
            StatusBarUtil.setTransparentForWindow(this);
            TextView tv_dis = (TextView) findViewById(R.id.tv_dis);
            tv_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Called right after finish() so the closing transition uses these two
                    // animations instead of the default.
                    overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
                }
            });


        }
    }

    private void initView() {
        // Must be created before initData runs, because initData only shows the dialog when it is
        // non-null.
        customProgressDialog = CustomProgressDialog.createDialog(this, false); // 初始化dialog
        // Binding has to happen before setPaddingTop(rlTitle) and before initData's callback
        // writes into the bound text views.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);

        // The request is asynchronous, so the income and count views stay empty until its
        // onSuccess callback fills them.
        initData();

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic)//占位符
                .fallback(R.mipmap.pic)//url为空的时候,显示的图片
                .error(R.mipmap.pic);//图片加载出错时显示的图片
        // Concatenating with an empty string gives text even for a null nickname or avatar, which
        // then shows as "null" or falls to Glide's error image.
        tvName.setText("" + Session.getInstance().getMembUser().getNickName());
        Glide.with(this).load("" + Session.getInstance().getMembUser().getAvatar()).apply(options).into(profileImage);

        // Kept in the api field for the share flow; the third argument asks the SDK to check the
        // app signature.
        api = WXAPIFactory.createWXAPI(this, ApiServer.APP_ID, true);

        // Only a toast is shown; the screen still opens and a later share still calls sendReq.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * One handler serves six clickable rows, and the binding class forwards each click with the
     * tapped view so the switch can read its id.
     */
    @OnClick({R.id.back, R.id.rl_mywallet, R.id.rl_customermanagement, R.id.rl_promotionflow, R.id.rl_promotionproject, R.id.rl_shareurl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
                break;
            case R.id.rl_mywallet: // 我的钱包
                JumpActivityUtils.gotoActivity(this, MyWalletActivity.class);
                break;
            case R.id.rl_customermanagement: // 客户管理

                JumpActivityUtils.gotoActivity(this, CustomerManagementActivity.class);
                break;
            case R.id.rl_promotionflow: // 推广流水
                JumpActivityUtils.gotoActivity(this, PromotionFlowActivity.class);
                break;
            case R.id.rl_promotionproject: // 推广项目
                JumpActivityUtils.gotoActivity(this, PromotionProjectActivity.class);
                break;
            case R.id.rl_shareurl: // 分享链接

                // Replaces the current thread's StrictMode policy with one that permits all
                // operations, including disk and network access on the main thread.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                // Glide's submit().get() blocks until the image is ready, so the load runs in
                // doInBackground and the message is built in onPostExecute on the main thread.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bmp = null;
                        try {
                            // submit(360, 480) requests a bitmap for a 360 by 480 target; any
                            // failure is printed and leaves bmp null.
                            bmp = Glide.with(CloudShopkeeperActivity.this).asBitmap().load(Session.getInstance().getMembUser().getShareObj().getIcon()).submit(360, 480).get();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null bitmap is returned as is, and onPostExecute passes it straight to
                        // compressImage.
                        return bmp;
                    }

                    @Override
                    protected void onPostExecute(Bitmap result) {
                        Bitmap bmp = result;
                        // 压缩
                        bmp = Image2BytesUtils.compressImage(bmp);

                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = Session.getInstance().getMembUser().getShareObj().getReleaseUrl(); // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 小程序原始id
                        // The member's record code is appended as the "im" query parameter, so a
                        // record code of ABC gives "/pages/shopOwenr/index?im=ABC".
                        miniProgramObj.path = "/pages/shopOwenr/index?im=" + Session.getInstance().getMembUser().getRecordCode();// 小程序路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = Session.getInstance().getMembUser().getShareObj().getTitle(); // 小程序消息title
                        msg.description = Session.getInstance().getMembUser().getShareObj().getContent(); // 小程序消息desc
                        msg.thumbData = Image2BytesUtils.bitmapBytes(bmp, true); // 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到会话
                        // The message goes to WeChat through the api handle created in initView.
                        api.sendReq(req);
                    }
                }.execute();

                break;
        }
    }

    /**
     * Shows the progress dialog, sends a GET to the share-home endpoint with the session token,
     * and fills the dashboard figures from the response.
     */
    private void initData() {
        if (customProgressDialog != null && !this.customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // The empty map is serialized by Gson to "{}" and parsed back by fastjson, so the request
        // carries no query parameters.
        HashMap<String, String> param = new HashMap<>();

        Gson gson = new Gson();
        String json = gson.toJson(param);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));

        MyOkHttp.get().get(this, ApiServer.SHAREMYHOME, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is dismissed first in both callbacks so it never stays on screen
                // whatever the outcome.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string: "200" fills the views, "1004" means the login
                // expired, and any other code shows the server's "msg".
                String code = response.getString("code");
                if (code.equals("200")) {

                    JSONObject data = response.getJSONObject("data");
                    // getDouble and getString throw JSONException for a missing key, and onSuccess
                    // declares it, so one absent field stops all the views from being filled.
                    double recentDayIncome = data.getDouble("recentDayIncome"); // 本日收入
                    double totalRebate = data.getDouble("totalRebate"); // 全部收入
                    double canPickMoney = data.getDouble("canPickMoney"); // 可提现金额
                    String recentDayCnt = data.getString("recentDayCnt"); // 今日推广人数
                    String recentMonthCnt = data.getString("recentMonthCnt"); // 当月推广人数
                    // Amounts go through NumUtils.doubleToString and then get the "元" suffix.
                    tvRecentdayincome.setText(NumUtils.doubleToString(recentDayIncome) + "元");
                    tvTotalrebate.setText(NumUtils.doubleToString(totalRebate) + "元");
                    tvBalance.setText(NumUtils.doubleToString(canPickMoney) + "元");
                    tvRecentdaycnt.setText("日推广人数：" + recentDayCnt);
                    tvRecentmonthcnt.setText("月推广人数：" + recentMonthCnt);

                } else if (code.equals("1004")) {
                    Toast.makeText(CloudShopkeeperActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // This screen is not finished here; only the login screen is opened, with
                    // "isfinish" set to "true".
                    JumpActivityUtils.gotoBundleActivity(CloudShopkeeperActivity.this, LoginActivity.class, bundle);
                } else {

                    // The application context is used for this toast and the failure toast instead
                    // of the activity.
                    Toast.makeText(CloudShopkeeperActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CloudShopkeeperActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Assigned only in initView, so it is null in pop-up mode, where the share row is never bound.
     */
    private IWXAPI api;
}
