/*
 * Builds the member's profile screen. When the host activity is ready, and again each time the
 * fragment is shown, it runs three requests: the current member, the count of unpaid orders and
 * the new-message value. Their callbacks fill the ButterKnife-bound views and share the
 * loginOpened flag, so several expired-session replies open the login screen only once. Row clicks
 * open other screens, and the order rows first send a user with no session token to login. Screens
 * started for a result report back through result codes 11, 12, 15, 19 and 1004, which rerun the
 * matching requests.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.AttentionActivity;
import com.solraria.activity.IntegralAcitivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MessageActivity;
import com.solraria.activity.MyCollectionActivity;
import com.solraria.activity.MyCouponActivity;
import com.solraria.activity.MyOrderActivity;
import com.solraria.activity.MyQuestionsActivity;
import com.solraria.activity.MyTraceActivity;
import com.solraria.activity.SettingActivity;
import com.solraria.activity.SignInActivity;
import com.solraria.activity.ToBePaidOrderActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MemberInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.utils.WxShareUtils;
import com.solraria.view.RushBuyCountDownTimerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class MyFragment extends Fragment {


    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_myorder)
    RelativeLayout rlMyorder;
    @BindView(R.id.ll_tobepaid)
    LinearLayout llTobepaid;
    @BindView(R.id.ll_paid)
    LinearLayout llPaid;
    @BindView(R.id.ll_completed)
    LinearLayout llCompleted;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.rl_cloudshopkeeper)
    RelativeLayout rlCloudshopkeeper;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.rl_mycoupon)
    RelativeLayout rlMycoupon;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_myquestions)
    LinearLayout llMyquestions;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_sharefriends)
    TextView tvSharefriends;
    @BindView(R.id.iv_sharefriends)
    ImageView ivSharefriends;
    @BindView(R.id.rl_shareurl)
    RelativeLayout rlShareurl;
    @BindView(R.id.iv_cloudshopkeeper)
    ImageView ivCloudshopkeeper;
    @BindView(R.id.tv_cloudshopkeeper)
    TextView tvCloudshopkeeper;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_scores)
    ImageView ivScores;
    @BindView(R.id.tv_scores)
    TextView tvScores;
    @BindView(R.id.veiw)
    View veiw;
    @BindView(R.id.rl_yundian)
    RelativeLayout rlYundian;
    @BindView(R.id.iv_yundian)
    ImageView ivYundian;
    @BindView(R.id.tv_yundian)
    TextView tvYundian;
    @BindView(R.id.iv_footprint)
    ImageView ivFootprint;
    @BindView(R.id.tv_footprint)
    TextView tvFootprint;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_feed)
    TextView tvFeed;
    @BindView(R.id.ll_interactive)
    LinearLayout llInteractive;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_signin)
    LinearLayout llSignin;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_yundian1)
    TextView tvYundian1;
    @BindView(R.id.rl_mytrace)
    RelativeLayout rlMytrace;
    @BindView(R.id.rl_mycollection)
    RelativeLayout rlMycollection;
    /**
     * Countdown for the last unpaid order, set in initData to the hours, minutes and seconds left
     * until that order expires.
     */
    @BindView(R.id.tv_expiredtime)
    RushBuyCountDownTimerView tvExpiredtime;
    /**
     * Badge for unpaid orders, shown only when the server total is above zero and capped at the
     * text "99+".
     */
    @BindView(R.id.tv_tobepaidordernum)
    TextView tvTobepaidordernum;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;

    /**
     * Captured in onAttach and used as the Context for every request, toast, Glide load and
     * activity start.
     */
    private Activity activity;
    /**
     * Replaced on each successful initData reply and null until the first one, which is why the
     * share row does nothing while it is null.
     */
    private MemberInfo memberInfo;
    /**
     * Built in onActivityCreated before any request starts, because initData's success callback
     * applies it to the avatar load.
     */
    private RequestOptions options;
    /**
     * Only the first element's status decides the certification label in initData.
     */
    private List<MemberInfo.VipsBean> vips;

    /**
     * One dialog shared by initToBePaidOrdernum and initData(true), so whichever reply arrives
     * first dismisses it even if the other request is still pending.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Set by the first 1004 reply in any of the three request callbacks, so later 1004 replies
     * return early instead of stacking more login screens.
     */
    private boolean loginOpened;

    Unbinder unbinder;
    /**
     * Static, so it outlives any single instance of this fragment; it is set to "1" just before a
     * WeChat share starts here.
     */
    public static String myfragmentshareurltype = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Created before the view is inflated, because the requests started in onActivityCreated
        // call show and dismiss on it.
        customProgressDialog = CustomProgressDialog.createDialog(getActivity(), false);
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_my, null);
        // Binding must come before the StatusBarUtil call, because rlTitle is a bound field.
        unbinder = ButterKnife.bind(this, view);

        StatusBarUtil.setPaddingTop(getActivity(), rlTitle);

        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views and the dialog already exist when the
        // requests below start.
        super.onActivityCreated(savedInstanceState);

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//图片加载出来前，显示的图片
                .fallback(R.mipmap.pic) //url为空的时候,显示的图片
                .error(R.mipmap.pic);//图片加载失败后，显示的图片

        // true makes this call show and dismiss the progress dialog itself, unlike the refresh in
        // onHiddenChanged.
        initData(true);
        // The three requests run concurrently, and their callbacks may arrive in any order.
        initToBePaidOrdernum();
        initusershasnewermsgData();

        // 实例化
        api = WXAPIFactory.createWXAPI(activity, ApiServer.APP_ID, true);
        // 判断是否安装微信，没有则提示
        if (!api.isWXAppInstalled()) {
            // Only a toast; the method ends normally and the api handle stays assigned.
            Toast.makeText(activity, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onActivityCreated, so activity is set before any
        // request or click handler uses it.
        activity = getActivity();
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the front, including after the login screen it
        // opened closes.
        super.onResume();
        // Once this screen is in front again, a later 1004 answer may open the login screen.
        loginOpened = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when the host toggles this fragment with show or hide, where onResume does not
        // run again.
        super.onHiddenChanged(hidden);
        // 如果MyFragment可见
        if (!hidden) {
            // false keeps initData from touching the dialog, but initToBePaidOrdernum below still
            // shows it.
            initData(false);
            initusershasnewermsgData();
            initToBePaidOrdernum();
        }

    }

    /**
     * One handler for all listed ids. The token check treats both null and "" as logged out,
     * because TextUtils.isEmpty returns true for either.
     */
    @OnClick({R.id.rl_shareurl, R.id.rl_yundian, R.id.ll_interactive, R.id.ll_like, R.id.rl_myorder, R.id.ll_tobepaid, R.id.ll_paid, R.id.ll_completed, R.id.ll_refund, R.id.ll_myquestions, R.id.rl_cloudshopkeeper, R.id.rl_integral, R.id.ll_integral, R.id.rl_mycoupon, R.id.ll_setting, R.id.ll_signin, R.id.rl_mytrace, R.id.rl_mycollection, R.id.ll_attention})
    public void onViewClicked(View view) {
        // Both start as null; each case fills only the one it uses.
        Bundle bundle = null;
        Intent intent = null;
        switch (view.getId()) {

            // feileistatus picks which order list MyOrderActivity opens, 0 for all orders up to 4
            // for refunds.
            case R.id.rl_myorder://全部订单
                // No token sends the user to LoginActivity with isfinish "true" instead of opening
                // the order list.
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    intent = new Intent(activity, MyOrderActivity.class);
                    intent.putExtra("feileistatus", 0);
                    // Request code 12 with a slide animation; a reply with result code 12 and
                    // extra myorder equal to "myorder" refreshes the member and the unpaid count.
                    startActivityForResult(intent, 12);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                }


                break;
            case R.id.ll_tobepaid://待付款
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    // Started for a result like the all-orders row, so returning from here can
                    // also refresh the badge.
                    intent = new Intent(activity, MyOrderActivity.class);
                    intent.putExtra("feileistatus", 1);
                    startActivityForResult(intent, 12);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                }

                break;
            case R.id.ll_paid://已付款
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    // Paid, completed and refund open through JumpActivityUtils with an int extra
                    // in a Bundle, not through startActivityForResult from this fragment.
                    bundle = new Bundle();
                    bundle.putInt("feileistatus", 2);
                    JumpActivityUtils.gotoBundleActivity(activity, MyOrderActivity.class, bundle);
                }

                break;
            case R.id.ll_completed://已完成
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putInt("feileistatus", 3);
                    JumpActivityUtils.gotoBundleActivity(activity, MyOrderActivity.class, bundle);
                }

                break;
            case R.id.ll_refund://退款/售后
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putInt("feileistatus", 4);
                    JumpActivityUtils.gotoBundleActivity(activity, MyOrderActivity.class, bundle);
                }

                break;
            case R.id.ll_myquestions://我的问答


                // Opens without checking the session token.
                JumpActivityUtils.gotoActivity(activity, MyQuestionsActivity.class);
                break;
            case R.id.rl_cloudshopkeeper://云店管理
            // Two rows share this case; MainActivity is opened with jumptype
            // "cloudShopkeeperFragment".
            case R.id.rl_yundian:
                bundle = new Bundle();
                bundle.putString("jumptype", "cloudShopkeeperFragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);

                break;

            case R.id.rl_integral://我的积分
            // Two rows open the same points screen.
            case R.id.ll_integral:

                JumpActivityUtils.gotoActivity(activity, IntegralAcitivity.class);

                break;
            case R.id.rl_mycoupon://我的优惠券


                JumpActivityUtils.gotoActivity(activity, MyCouponActivity.class);

                break;
            case R.id.ll_setting://设置

                intent = new Intent(activity, SettingActivity.class);
                // Request code 11; a reply with result code 11 updates the avatar and name
                // straight from its extras, without a new request.
                startActivityForResult(intent, 11);

                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;

            case R.id.ll_interactive://互动
                intent = new Intent(activity, MessageActivity.class);
                // status 0 here and 1 in the likes case pick the list MessageActivity shows; both
                // use request code 15.
                intent.putExtra("status", 0);
                startActivityForResult(intent, 15);

                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
            case R.id.ll_like://赞
                intent = new Intent(activity, MessageActivity.class);
                intent.putExtra("status", 1);
                startActivityForResult(intent, 15);

                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;

            case R.id.ll_signin://签到
                JumpActivityUtils.gotoActivity(activity, SignInActivity.class);

                break;
            case R.id.rl_mytrace://我的足迹
                // Only the footprint row in this group checks the token; the collection row below
                // does not.
                if (TextUtils.isEmpty(Session.getInstance().getToken())){
                    bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                }else {
                    JumpActivityUtils.gotoActivity(activity, MyTraceActivity.class);

                }

                break;
            case R.id.rl_mycollection://我的收藏
                JumpActivityUtils.gotoActivity(activity, MyCollectionActivity.class);
                break;
            case R.id.ll_attention://关注

                intent = new Intent(activity, AttentionActivity.class);
                // Request code 19; a reply with result code 19 and success "true" refreshes the
                // message value and the member.
                startActivityForResult(intent, 19);

                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
            case R.id.rl_shareurl://邀请好友
                // The share needs the icon, title, content and record code held by memberInfo, so
                // nothing happens before the first successful member reply.
                if (memberInfo == null) {
                    break;
                }
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                // Glide's submit().get() blocks until the image is loaded, so the download runs in
                // doInBackground and the share runs in onPostExecute on the main thread.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {

                        Bitmap bitmap = null;
                        try {
                            // submit(360, 480) asks Glide for a bitmap sized to a 360 by 480
                            // target.
                            bitmap = Glide.with(activity)
                                    .asBitmap()
                                    .load(memberInfo.getShareObj().getIcon())
                                    .submit(360, 480)
                                    .get();
                        } catch (Exception e) {
                            // Any load failure is caught here, so doInBackground returns null and
                            // onPostExecute still runs.
                            e.printStackTrace();
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // Set before the share call, whether or not the image loaded.
                        myfragmentshareurltype = "1";
                        // 压缩图片
                        Bitmap bitmap1 = Image2BytesUtils.compressImage(bitmap);

                        // Concatenating with "" turns a null title or content into the text
                        // "null".
                        WxShareUtils.shareWeb(activity, ApiServer.APP_ID, "https://share.example/#/upload?recordCode=" + memberInfo.getRecordCode(), "" + memberInfo.getShareObj().getTitle(), "" + memberInfo.getShareObj().getContent(), bitmap1);
                    }
                }.execute();
                break;
        }
    }

    /**
     * 查询待付款订单的数量
     */
    private void initToBePaidOrdernum() {
        // Asks for the first page of unpaid orders only to read data.total; the page contents are
        // ignored. Unlike initData, it always shows the dialog.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();

        // status "0" and type "0" are the filters sent to the orders endpoint; size and current
        // ask for page 1.
        params.put("status", "0");
        params.put("type", "0");
        params.put("size", ApiServer.pagessize);
        params.put("current", 1);

        // The map goes to a JSON string through Gson and back to a fastjson map; for an empty map
        // the text is "{}".
        String json2 = new Gson().toJson(params);
        Map<String, Object> jsonParams2 = (Map) JSON.parse(String.valueOf(json2));//这里把字符串转成json，当成参数传到接口里面去

        // A null token is sent as the text "null" because of the "" + concatenation.
        MyOkHttp.get().post(activity, ApiServer.ORDERSUSERSORDERS, "" + Session.getInstance().getToken(), jsonParams2, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Android's org.json getString turns a numeric code such as 200 into "200", so the
                // string comparisons below also match numeric codes.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // getInt throws JSONException if total is missing, and that propagates out of
                    // onSuccess.
                    int total = data.getInt("total");
                    if (total > 0) {
                        tvTobepaidordernum.setVisibility(View.VISIBLE);
                        // Example: total 150 shows "99+", total 7 shows "7", and total 0 hides the
                        // badge.
                        if (total > 99) {
                            tvTobepaidordernum.setText("99+");
                        } else {
                            tvTobepaidordernum.setText("" + total);
                        }
                    } else {
                        tvTobepaidordernum.setVisibility(View.GONE);
                    }

                } else if (code.equals("1004")) {
                    // Another callback already opened login since the last onResume, so this reply
                    // only dismisses the dialog.
                    if (loginOpened) {
                        return;
                    }
                    loginOpened = true;
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    //需要登录的时候跳转到登陆页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    // Request code 1004; LoginActivity returning result code 1004 with extra
                    // "1004" equal to "1004" reloads the member with the dialog.
                    startActivityForResult(intent, 1004);
                } else {
                    // Any other code shows the server's msg text as a toast.
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Dismissed on failure as well, so the dialog does not stay up after a network
                // error.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Dispatches on resultCode, not requestCode, so any screen started from here that returns one
     * of these codes runs that branch. The standard OK (-1) and canceled (0) codes match none of
     * them and change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            // Each branch reads data.getExtras(), so a screen returning one of these codes must
            // send an Intent with extras.
            String nickname = data.getExtras().getString("nickname");
            String avatarurl = data.getExtras().getString("avatarurl");
            Glide.with(activity).load("" + avatarurl).apply(options).into(profileImage);
            tvName.setText("" + nickname);

        } else if (resultCode == 12) {//刷新各种状态下订单的数量（初始化）

            // Comparing against the literal keeps a missing extra from throwing, since
            // "myorder".equals(null) is false.
            String refreshorder = data.getExtras().getString("myorder");
            if ("myorder".equals(refreshorder)) {

                initData(true);
                initToBePaidOrdernum();
            }
        } else if (resultCode == 1004) {//刷新个人中心

            String data1004 = data.getExtras().getString("1004");
            if ("1004".equals(data1004)) {

                // Only the member is reloaded here, not the unpaid count or the message value.
                initData(true);

            }
        } else if (resultCode == 15) {//我的消息里面发送了已读取
            String issuccess = data.getExtras().getString("success");
            if ("true".equals(issuccess)) {

                // Only the message value is refetched after MessageActivity marks messages read.
                initusershasnewermsgData();
            }
        } else if (resultCode == 19) {//关注刷新

            String success = data.getExtras().getString("success");
            if ("true".equals(success)) {
                // The member is reloaded with false, so no dialog is shown for this refresh.
                initusershasnewermsgData();
                initData(false);
            }
        }
    }

    /**
     * GET with no parameters and no dialog; the reply's data field is shown as-is in tvFeed.
     */
    private void initusershasnewermsgData() {

        Map<String, Object> params = new HashMap<>();

        MyOkHttp.get().get(activity, ApiServer.USERSHASNEWERMSG, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {


            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                String code = response.getString("code");
                if (code.equals("200")) {
                    // getString turns a numeric or boolean data value into its text form, so
                    // tvFeed shows whatever the server returns.
                    String data = response.getString("data");

                    tvFeed.setText("" + data);

                } else if (code.equals("1004")) {
                    // Same once-only login guard as the other two callbacks.
                    if (loginOpened) {
                        return;
                    }
                    loginOpened = true;
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    //需要登录的时候跳转到登陆页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    startActivityForResult(intent, 1004);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // Failure shows only a toast, and tvFeed keeps its old text.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * status controls both showing and dismissing the dialog, so a false call never touches it
     * even if another request is showing it.
     */
    private void initData(boolean status) {
        if (status) {
            if (customProgressDialog != null) {
                // isShowing avoids a second show call when the unpaid-order request has already
                // opened the dialog.
                if (!customProgressDialog.isShowing()) {
                    customProgressDialog.show();
                }
            }
        }

        Map<String, Object> params = new HashMap<>();

        // The empty map round trip yields an empty fastjson map as the query parameters.
        String json = new Gson().toJson(params);
        Map<String, Object> jsonParams = (Map) JSON.parse(String.valueOf(json));//这里把字符串转成json，当成参数传到接口里面去

        MyOkHttp.get().get(activity, ApiServer.USERSCURRENT, "" + Session.getInstance().getToken(), jsonParams, new JsonResponseHandler() {


            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (status) {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");

                    // memberInfo is replaced, and the same object is passed to Session, so other
                    // screens read the latest member.
                    memberInfo = JSON.parseObject(data.toString(), MemberInfo.class);
                    Session.getInstance().member(memberInfo);// 保存用户信息

                    Glide.with(activity).load("" + memberInfo.getAvatar()).apply(options).into(profileImage);
                    tvName.setText("" + memberInfo.getNickName());
                    MemberInfo.InterectCounterBean interectCounter = memberInfo.getInterectCounter();
                    // The "" + prefix turns each counter into text, so setText gets a string, not
                    // an int that would be looked up as a resource id.
                    tvQa.setText("" + interectCounter.getQa());
                    tvWatch.setText("" + interectCounter.getWatch());
                    tvZan.setText("" + interectCounter.getZan());
                    tvScore.setText("" + interectCounter.getScore());

                    // Example: an empty list or first status -1 shows "立即认证" with the icon hidden,
                    // 0 shows "认证中", and 2 shows the icon with "已认证"; any other status such as 1
                    // leaves the previous label.
                    vips = memberInfo.getVips();
                    if (vips.size() == 0) {
                        ivYundian.setVisibility(View.GONE);
                        tvYundian.setText("立即认证");
                    } else if (vips.get(0).getStatus() == -1) {
                        ivYundian.setVisibility(View.GONE);
                        tvYundian.setText("立即认证");
                    } else if (vips.get(0).getStatus() == 0) {
                        ivYundian.setVisibility(View.GONE);
                        tvYundian.setText("认证中");
                    } else if (vips.get(0).getStatus() == 2) {
                        ivYundian.setVisibility(View.VISIBLE);
                        tvYundian.setText("已认证");
                    }

                    //最后一个未支付的订单信息
                    //在内部匿名类中使用的局部变量必须声明为 final
                    final MemberInfo.LastOrderInfoBean lastOrderInfo = memberInfo.getLastOrderInfo();
                    // Without an unpaid order the card is hidden; with one it is shown and its
                    // countdown is restarted on each refresh.
                    if (lastOrderInfo != null) {
                        llProduct.setVisibility(View.VISIBLE);
                        // Loaded without options, so this thumbnail has no placeholder from
                        // R.mipmap.pic.
                        Glide.with(activity).load("" + lastOrderInfo.getProjectThumbnail()).into(ivProduct);


                        // The code divides this value by 1000, treating it as milliseconds, while
                        // currTimeStr below is already in seconds.
                        long expiredTimeStr = Long.parseLong(TimeUtils.dateToStamp("" + lastOrderInfo.getExpiredTime()));
                        long currTimeStr = new Date().getTime() / 1000;
                        // Seconds left until expiry, the difference of two second-based
                        // timestamps.
                        long diffStr = (expiredTimeStr / 1000) - (currTimeStr);

                        long a = diffStr / 3600;
                        long y = a / 24;
                        // hour counts all remaining hours without a day rollover. Example: 7530 s
                        // gives hour 2, min 330/60 = 5 and second 30; 93600 s gives hour 26.
                        int hour = (int) Math.floor(diffStr / 3600);//时
                        int min = (int) Math.floor(diffStr % 3600 / 60);//分
                        int second = (int) Math.floor(diffStr % 3600 % 60);//秒

                        // setTime then start; the view counts down on its own from these three
                        // values.
                        tvExpiredtime.setTime(hour, min, second);
                        tvExpiredtime.start();


                        // The listener captures this reply's lastOrderInfo and is replaced on each
                        // successful refresh, so a click opens the order from the latest reply.
                        llProduct.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String id = lastOrderInfo.getId();

                                Intent intent = new Intent(activity, ToBePaidOrderActivity.class);
                                intent.putExtra("id", id);
                                // Request code 12, like the order rows, so returning from the
                                // payment screen can refresh the member and the badge.
                                startActivityForResult(intent, 12);
                                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                            }
                        });
                    } else {
                        llProduct.setVisibility(View.GONE);
                    }


                } else if (code.equals("1004")) {
                    if (loginOpened) {
                        return;
                    }
                    loginOpened = true;
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    //需要登录的时候跳转到登陆页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    startActivityForResult(intent, 1004);

                    // Only this login branch adds the slide animation; the other two callbacks
                    // open login without it.
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The dialog is dismissed only when this call showed it, matching the check at the
                // start of the method.
                if (status) {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 微信接口
    private IWXAPI api;


}
