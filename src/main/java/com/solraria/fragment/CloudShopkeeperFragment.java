/*
 * Shows the cloud-shopkeeper tab, choosing one of three layouts from the status of the first VIP
 * record of the session's member. The three layouts are an entry screen linking to certification
 * and a guide page, a static screen, and, for status 2, a dashboard. Only the dashboard path calls
 * initView, which wires navigation and a chat-share button and then fetches earnings and customer
 * figures from the server into the text views. A login-expired reply opens login, and its result
 * re-runs initView on the stored root view. When the static eventKey of the red-envelope web view
 * activity holds one page key, a 15-second timer reports the view through initeventKey; hiding the
 * fragment or destroying its view cancels that timer.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.CloudShopOwnerCertificationActivity;
import com.solraria.activity.CloudShopOwnewCertificationXieYiActivity;
import com.solraria.activity.CloudShopkeeperHistoryRecordActivity;
import com.solraria.activity.CloudVipcustomerMangementActivity;
import com.solraria.activity.GeneralUsercustomerMangementActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.activity.MyWalletActivity;
import com.solraria.activity.NumberofPromotionActivity;
import com.solraria.activity.PromotionFlowActivity;
import com.solraria.activity.PromotionProjectActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.MemberInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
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

public class CloudShopkeeperFragment extends Fragment {
    /**
     * Root view returned by onCreateView; onActivityResult passes it back to initView to reload
     * the dashboard.
     */
    private View view;
    /**
     * Host activity captured in onAttach, which the framework calls before onCreateView, so every
     * later callback, listener and request here uses it as the context.
     */
    private Activity activity;
    /**
     * Glide options that use one image for the loading, null-URL and error states; built both in
     * onCreateView and again in onActivityCreated.
     */
    private RequestOptions options;
    private CustomProgressDialog customProgressDialog;
    /**
     * WeChat API handle created only in the status-2 branch, which is also the only branch that
     * calls initView, so the share button that uses it exists only once it is set.
     */
    private IWXAPI api;
    private Unbinder unbinder;
    /**
     * Non-null only when the status-2 branch saw the matching eventKey; the null checks in
     * onDestroyView and onHiddenChanged depend on that.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//加载过程中显示图片
                .fallback(R.mipmap.pic) //url为空的时候显示图片
                .error(R.mipmap.pic);//加载失败时显示
        // A logged-out user and an empty VIP list get the same entry layout as status -1. Checking
        // size first keeps get(0) from throwing on an empty list.
        if (Session.getInstance().getMembUser() == null || Session.getInstance().getMembUser().getVips().size() == 0) {
            view = View.inflate(getActivity(), R.layout.fragment_cloudshopkeeper, null);
            ImageView cloudShopkeeperImage = view.findViewById(R.id.iv_cloudshopkeeper);
            RelativeLayout gonglueLayout = view.findViewById(R.id.rl_gonglue);
            RelativeLayout titleLayout = view.findViewById(R.id.rl_title);
            StatusBarUtil.setPaddingTop(activity, titleLayout);
            cloudShopkeeperImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpActivityUtils.gotoActivity(activity, CloudShopOwnerCertificationActivity.class);
                }
            });
            gonglueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("title", "攻略");
                    JumpActivityUtils.gotoBundleActivity(activity, CloudShopOwnewCertificationXieYiActivity.class, bundle6);
                }
            });
        } else if (((MemberInfo.VipsBean) Session.getInstance().getMembUser().getVips().get(0)).getStatus() == -1) {
            view = View.inflate(getActivity(), R.layout.fragment_cloudshopkeeper, null);
            ImageView cloudShopkeeperImage = view.findViewById(R.id.iv_cloudshopkeeper);
            RelativeLayout gonglueLayout = view.findViewById(R.id.rl_gonglue);
            RelativeLayout titleLayout = view.findViewById(R.id.rl_title);
            StatusBarUtil.setPaddingTop(activity, titleLayout);
            cloudShopkeeperImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpActivityUtils.gotoActivity(activity, CloudShopOwnerCertificationActivity.class);
                }
            });
            gonglueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("title", "攻略");
                    JumpActivityUtils.gotoBundleActivity(activity, CloudShopOwnewCertificationXieYiActivity.class, bundle6);
                }
            });
        } else if (((MemberInfo.VipsBean) Session.getInstance().getMembUser().getVips().get(0)).getStatus() != 2) {
            // Status 0, and any status but -1 and 2, only inflates a static layout, as
            // CloudShopkeeperActivity shows it for any status but 2. No listeners are attached and
            // no request is made.
            view = View.inflate(getActivity(), R.layout.pop_cloudshopkeeper, null);
        } else if (((MemberInfo.VipsBean) Session.getInstance().getMembUser().getVips().get(0)).getStatus() == 2) {
            // Status 2 is the only branch that creates the WeChat handle, wires the dashboard
            // through initView and may start the report timer. Because the branch above takes
            // every other status, this test always holds when it is reached.
            view = View.inflate(getActivity(), R.layout.fragment_status_cloudshopkeeper, null);
            // The third argument asks the SDK to check the app signature when talking to WeChat.
            api = WXAPIFactory.createWXAPI(activity, ApiServer.APP_ID, true);
            api.isWXAppInstalled();
            initView(view);
            // eventKey is a static field shared with the web view activity. Only this exact key
            // starts the timer; any other value leaves timer null and nothing is reported.
            if ("redBag_view_cloudVipIndex_Page".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
                // Runs 15000 ms with a tick every 1000 ms. onTick is empty, so only onFinish
                // matters: it reports 15 s after start unless onHiddenChanged or onDestroyView
                // cancels the timer first.
                timer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        initeventKey();
                        timer.cancel();
                    }
                };
                timer.start();
            }
        }
        // Runs for every branch, so the binding target is whichever of the three layouts was
        // inflated; the Unbinder is kept in a field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps onFinish from reporting after the view is gone. eventKey is not cleared
        // here, so a view recreated with the same key starts a fresh 15-second count.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding cancels and clears eventKey; showing the fragment again does not restart the
        // timer, because the timer is only created in onCreateView.
        if (hidden) {
            if (timer != null) {
                MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                timer.cancel();
            }
        }
    }

    /**
     * 上报记录
     */
    private void initeventKey() {
        // The report sends the current eventKey as its single parameter, using the session token
        // for the request.
        Map<String, Object> map = new HashMap<>();
        map.put("eventKey", MillionRedEnvelopeCampaignWebViewActivity.eventKey);
        String geograp = new Gson().toJson(map);
        final Map<String, Object> param = (Map) JSON.parse(String.valueOf(geograp));
        MyOkHttp.get().get(activity, ApiServer.REDBAGVIEW15S, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                // On code 200 the key is cleared, so a later onCreateView will not start the timer
                // again. A non-200 reply leaves the key set and shows nothing.
                if (code.equals("200")) {
                    MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                    final AlertDialog alertDialog1 = new AlertDialog(activity).builder();
                    // setCancelable(false) means the dialog can only be closed through its one
                    // button, which also opens the reward page.
                    alertDialog1.setGone().setCancelable(false).setTitle("提示").setMsg("已浏览15s，点击领取福利金哦！")
                            .setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                    // ShopFragment.isOpen picks the target: 0 opens the first web
                                    // page, and any other value opens the second page with
                                    // isOpenWork=0.
                                    if (ShopFragment.isOpen == 0) {
                                        Bundle bundle6 = new Bundle();
                                        // The "Bearer " prefix is stripped before the token goes
                                        // into the query string, so "Bearer abc" becomes "abc";
                                        // the member's record code follows as recordCode.
                                        bundle6.putString("url", "https://health.example/#/packetInvite?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                        JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle6);
                                    } else {
                                        Bundle bundle6 = new Bundle();
                                        bundle6.putString("url", "https://health.example/#/inviteLine?isOpenWork=0&token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                        JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle6);
                                    }
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request also clears the key, so this fragment does not retry the
                // report.
                MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so this replaces the options built there with
        // identical settings.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//加载过程中显示图片
                .fallback(R.mipmap.pic) //url为空的时候显示图片
                .error(R.mipmap.pic);//加载失败时显示
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is non-null once the fragment is attached; the stored reference serves every
        // later callback.
        activity = getActivity();
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        // Each lookup assumes the status-2 layout, and that is the only layout passed in by
        // onCreateView.
        CircleImageView circleimagehead = view.findViewById(R.id.profile_image);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_canpickmoney = view.findViewById(R.id.tv_canpickmoney);
        TextView tv_todayrebate = view.findViewById(R.id.tv_todayrebate);
        TextView tv_waitrebate = view.findViewById(R.id.tv_waitrebate);
        TextView tv_totalrebate = view.findViewById(R.id.tv_totalrebate);
        TextView tv_totalflowordercnt = view.findViewById(R.id.tv_totalflowordercnt);
        TextView tv_totalyujirebate = view.findViewById(R.id.tv_totalyujirebate);
        TextView tv_totalorderprice = view.findViewById(R.id.tv_totalorderprice);
        TextView tv_totalnormalusercnt = view.findViewById(R.id.tv_totalnormalusercnt);
        TextView tv_totalnormalordercnt = view.findViewById(R.id.tv_totalnormalordercnt);
        TextView tv_totalnormalorderprice = view.findViewById(R.id.tv_totalnormalorderprice);
        TextView tv_totalcloudusercnt = view.findViewById(R.id.tv_totalcloudusercnt);
        TextView tv_totalclouduserordercnt = view.findViewById(R.id.tv_totalclouduserordercnt);
        TextView tv_totalclouduserorderprice = view.findViewById(R.id.tv_totalclouduserorderprice);
        TextView tv_yesterdayusercnt = view.findViewById(R.id.tv_yesterdayusercnt);
        TextView tv_todayusercnt = view.findViewById(R.id.tv_todayusercnt);
        TextView tv_monthusercnt = view.findViewById(R.id.tv_monthusercnt);
        LinearLayout rl_title = view.findViewById(R.id.rl_title);
        LinearLayout ll_cloudshopkeeperhistoryrecord = view.findViewById(R.id.ll_cloudshopkeeperhistoryrecord);
        LinearLayout ll_generalusercustomermangement = view.findViewById(R.id.ll_generalusercustomermangement);
        LinearLayout ll_cloudvipcustomermangent = view.findViewById(R.id.ll_cloudvipcustomermangent);
        LinearLayout ll_numberofpromotion = view.findViewById(R.id.ll_numberofpromotion);
        RelativeLayout rl_changjianwenti = view.findViewById(R.id.rl_changjianwenti);
        RelativeLayout rl_mywallet = view.findViewById(R.id.rl_mywallet);
        RelativeLayout rl_promotionflow = view.findViewById(R.id.rl_promotionflow);
        ImageView iv_promotionproject = view.findViewById(R.id.iv_promotionproject);
        ImageView iv_share = view.findViewById(R.id.iv_share);
        // Pads the title bar by the status-bar height so the title is not drawn under it.
        StatusBarUtil.setPaddingTop(activity, rl_title);
        rl_mywallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, MyWalletActivity.class);
            }
        });
        rl_promotionflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, PromotionFlowActivity.class);
            }
        });
        rl_changjianwenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", "常见问题");
                JumpActivityUtils.gotoBundleActivity(activity, CloudShopOwnewCertificationXieYiActivity.class, bundle6);
            }
        });
        iv_promotionproject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, PromotionProjectActivity.class);
            }
        });
        ll_cloudshopkeeperhistoryrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, CloudShopkeeperHistoryRecordActivity.class);
            }
        });
        ll_generalusercustomermangement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, GeneralUsercustomerMangementActivity.class);
            }
        });
        ll_cloudvipcustomermangent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, CloudVipcustomerMangementActivity.class);
            }
        });
        ll_numberofpromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoActivity(activity, NumberofPromotionActivity.class);
            }
        });
        // Shares a WeChat mini-program card. The card's links, path and description are read from
        // the session when the button is tapped, not when the view is built.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yaoqinghaoyou11, null);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = Session.getInstance().getMembUser().getShareUrl() + ""; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                // The member's record code goes in the im query parameter, so the opened
                // mini-program page receives it.
                miniProgramObj.path = "/pages/shopOwenr/index?im=" + Session.getInstance().getMembUser().getRecordCode();            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = "认证云店主";                    // 小程序消息title
                msg.description = Session.getInstance().getMembUser().getShareObj().getContent();               // 小程序消息desc
                msg.thumbData = Image2BytesUtils.bitmapBytes1(bmp, true);                      // 小程序消息封面图片
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                // WXSceneSession sends the card to a chat conversation picked in WeChat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
        // Avatar and nickname come straight from the session and show at once; the request below
        // fills only the figures.
        Glide.with(activity).load(Session.getInstance().getMembUser().getAvatar() + "").apply(options).into(circleimagehead);
        tv_name.setText(Session.getInstance().getMembUser().getNickName() + "");
        Map<String, Object> map = new HashMap<>();
        // An empty map survives the Gson-to-fastjson round trip as an empty map, so the request is
        // given no parameters beyond the token.
        final Map<String, Object> param = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().get(activity, ApiServer.SHAREMYHOME, Session.getInstance().getToken() + "", param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    // All 16 values are read before any setText. A missing key makes org.json
                    // throw JSONException, which leaves every view with its previous text.
                    JSONObject data = response.getJSONObject("data");
                    double canPickMoney = data.getDouble("canPickMoney");
                    double todayRebate = data.getDouble("todayRebate");
                    double waitRebate = data.getDouble("waitRebate");
                    double totalRebate = data.getDouble("totalRebate");
                    int totalFlowOrderCnt = data.getInt("totalFlowOrderCnt");
                    double totalYujiRebate = data.getDouble("totalYujiRebate");
                    double totalOrderPrice = data.getDouble("totalOrderPrice");
                    int totalNormalUserCnt = data.getInt("totalNormalUserCnt");
                    int totalNormalOrderCnt = data.getInt("totalNormalOrderCnt");
                    double totalNormalOrderPrice = data.getDouble("totalNormalOrderPrice");
                    int totalCloudUserCnt = data.getInt("totalCloudUserCnt");
                    int totalCloudUserOrderCnt = data.getInt("totalCloudUserOrderCnt");
                    double totalCloudUserOrderPrice = data.getDouble("totalCloudUserOrderPrice");
                    int yesterdayUserCnt = data.getInt("yesterdayUserCnt");
                    int todayUserCnt = data.getInt("todayUserCnt");
                    int monthUserCnt = data.getInt("monthUserCnt");
                    // Money values go through NumUtils.doubleToString. The three wallet lines add
                    // a label and a 元 suffix, grid amounts are shown bare, and counts are plain
                    // int-to-string concatenation.
                    tv_canpickmoney.setText(NumUtils.doubleToString(canPickMoney) + "元");
                    tv_todayrebate.setText("今日入账:" + NumUtils.doubleToString(todayRebate) + "元");
                    tv_waitrebate.setText("待入账:" + NumUtils.doubleToString(waitRebate) + "元");
                    tv_totalrebate.setText("累计金额:" + NumUtils.doubleToString(totalRebate) + "元");
                    tv_totalflowordercnt.setText(totalFlowOrderCnt + "");
                    tv_totalyujirebate.setText(NumUtils.doubleToString(totalYujiRebate) + "");
                    tv_totalorderprice.setText(NumUtils.doubleToString(totalOrderPrice) + "");
                    tv_totalnormalusercnt.setText(totalNormalUserCnt + "");
                    tv_totalnormalordercnt.setText(totalNormalOrderCnt + "");
                    tv_totalnormalorderprice.setText(NumUtils.doubleToString(totalNormalOrderPrice) + "");
                    tv_totalcloudusercnt.setText(totalCloudUserCnt + "");
                    tv_totalclouduserordercnt.setText(totalCloudUserOrderCnt + "");
                    tv_totalclouduserorderprice.setText(NumUtils.doubleToString(totalCloudUserOrderPrice) + "");
                    tv_yesterdayusercnt.setText(yesterdayUserCnt + "");
                    tv_todayusercnt.setText(todayUserCnt + "");
                    tv_monthusercnt.setText(monthUserCnt + "");
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with request code 1004.
                    startActivityForResult(intent, 1004);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                } else {
                    // Any other code shows the server's msg field; the concatenation turns the
                    // value into a string.
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network or parse failures show a generic toast and leave the figures unchanged.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode. A returned result code of 1004 re-runs
        // initView on the stored root, which re-attaches all listeners and fetches the figures
        // again.
        switch (resultCode) {
            case 1004:
                initView(view);
                break;
        }
    }
}
