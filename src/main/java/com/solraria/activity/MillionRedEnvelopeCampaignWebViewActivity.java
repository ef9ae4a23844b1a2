/*
 * Hosts a campaign web page in a JS-bridge WebView and turns messages from that page into native
 * WeChat shares, mini-program launches and screen changes. postOnCreate first checks that WeChat
 * is installed. It then loads the "url" extra with the session token as a request header and
 * registers four bridge handlers: sharing, navigation, overseas project details, and closing. The
 * share and navigation handlers write the public static eventKey and eventKeytype fields, which
 * keep their last values after this activity moves on. Both the title-bar back button and the
 * system back key step back through the page history before finishing the activity.
 */
package com.solraria.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectDetailsActivity;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MillionRedEnvelopeCampaignWebViewInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.WxShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class MillionRedEnvelopeCampaignWebViewActivity extends BaseActivity {
    /**
     * Last share or navigation type sent by the page. It starts empty and is written by
     * submitFromWeb (its "type") and by navigateType "12". Because it is static, its value
     * survives this activity and is overwritten by any later instance.
     */
    public static String eventKeytype="";
    /**
     * Last event key sent by the page, written by both submitFromWeb and naviteApp. Like
     * eventKeytype it is static, so every instance shares one value.
     */
    public static String eventKey="";
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private CustomProgressDialog customProgressDialog;

    /**
     * Created in postOnCreate before the install check. It is used by the handlers that share
     * messages and launch mini programs.
     */
    private IWXAPI api;

    /**
     * Holds the "url" extra. It is only set when WeChat is installed and the intent carries
     * extras.
     */
    private String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_millionredenvelopecampaignwebview;
    }

    @Override
    protected void postOnCreate() {
        // Must run before any bound view is used, because webView, title and back stay null until
        // the binding assigns them.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        Bundle bundle = getIntent().getExtras();
        // The third argument turns on the SDK's signature check for this app id.
        api = WXAPIFactory.createWXAPI(this, ApiServer.APP_ID, true);
        boolean isPaySupported = api.isWXAppInstalled();
        // Without WeChat only a toast is shown, so the page is never loaded and no bridge handler
        // is registered.
        if (!isPaySupported) {
            Toast.makeText(this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();

        } else {
            // With no extras the screen likewise stays blank.
            if (bundle != null) {
                url = bundle.getString("url");
                // Settings are applied before loadUrl so the first request already runs with
                // JavaScript enabled and caching off.
                initWebView();
                webView.setWebChromeClient(wvcc);
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // The token travels as a header on this request. Because of the "" +
                // concatenation, a null token is sent as the text "null".
                extraHeaders.put("token", "" + Session.getInstance().getToken());
                webView.loadUrl(url, extraHeaders);
                webView.reload();
                // Parses the page's JSON into info and switches on its type. "0" shares a web
                // link, "1" shares a mini-program card, and "2" opens the mini program. Any other
                // type only updates the static keys. The callback function is never invoked, so
                // the page gets no reply.
                webView.registerHandler("submitFromWeb", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Log.e("=========", data + "-----");
                        MillionRedEnvelopeCampaignWebViewInfo info=new Gson().fromJson(data,MillionRedEnvelopeCampaignWebViewInfo.class);
                        // Both static keys are stored before the type switch, so even unknown
                        // types record them.
                        eventKey=info.getEventKey();
                        eventKeytype=info.getType();
                        if(info.getType().equals("0")){
                            if (android.os.Build.VERSION.SDK_INT > 9) {
                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                        .permitAll().build();
                                StrictMode.setThreadPolicy(policy);

                            }
                            // Glide's submit(360, 480).get() blocks until the image is loaded.
                            // Running it in doInBackground keeps that wait off the UI thread, and
                            // onPostExecute then shares on the UI thread.
                            AsyncTask<Void,Void,Bitmap>getBitmapTask=new AsyncTask<Void, Void, Bitmap>() {
                                @Override
                                protected Bitmap doInBackground(Void... voids) {
                                    Bitmap bitmapt = null;
                                    try {
                                        bitmapt = Glide.with(MillionRedEnvelopeCampaignWebViewActivity.this)
                                                .asBitmap()
                                                .load(info.getBitmap())
                                                .submit(360,480).get();
                                    } catch (Exception e) {
                                        // On any load failure the task returns null instead of
                                        // throwing.
                                        e.printStackTrace();
                                    }
                                    return bitmapt;
                                }

                                @Override
                                protected void onPostExecute(Bitmap tmap) {
                                    super.onPostExecute(tmap);
                                    // If the image failed to load, the link is still shared, just
                                    // without a thumbnail.
                                    Bitmap thumb = tmap == null ? null : Image2BytesUtils.compressImage(tmap);
                                    // The user's record code is appended to the page-supplied
                                    // link. For example, a url "page" with record code "R1"
                                    // becomes "page?recordCode=R1".
                                    WxShareUtils.shareWeb(MillionRedEnvelopeCampaignWebViewActivity.this, ApiServer.APP_ID,
                                            info.getUrl()
                                                    +"?recordCode="+Session.getInstance().getMembUser().getRecordCode(),
                                            "" + info.getTitle(),
                                            "" + info.getContent(),
                                            thumb);
                                }
                            };
                            getBitmapTask.execute();

                        }else if(info.getType().equals("1")){
                            if (android.os.Build.VERSION.SDK_INT > 9) {
                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                        .permitAll().build();
                                StrictMode.setThreadPolicy(policy);

                            }
                            // Loads the cover the same way as type "0". The result is used for a
                            // mini-program card instead of a web link.
                            AsyncTask<Void,Void,Bitmap>getBitmapTask=new AsyncTask<Void, Void, Bitmap>() {
                                @Override
                                protected Bitmap doInBackground(Void... voids) {
                                    Bitmap bitmapt = null;
                                    try {
                                        bitmapt = Glide.with(MillionRedEnvelopeCampaignWebViewActivity.this)
                                                .asBitmap()
                                                .load(info.getBitmap())
                                                .submit(360,480).get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return bitmapt;
                                }

                                @Override
                                protected void onPostExecute(Bitmap tmap) {
                                    super.onPostExecute(tmap);
                                    // Unlike type "0", a failed image load cancels the share
                                    // entirely, because the card's cover is built from the bitmap.
                                    if (tmap == null) {
                                        return;
                                    }
                                    // The bitmap is compressed before it is turned into bytes for
                                    // thumbData.
                                    Bitmap thumb = Image2BytesUtils.compressImage(tmap);
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = info.getUrl(); // 兼容低版本的网页链接
                                    miniProgramObj.miniprogramType = 0;// 0正式版  1测试版  2体验版
                                    miniProgramObj.userName = "MINI_PROGRAM_ID";// 小程序原始id
                                    // The mini-program page path comes straight from the page's
                                    // JSON.
                                    miniProgramObj.path = info.getPath();

                                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = ""+info.getTitle(); // 小程序消息title
                                    msg.description = info.getContent(); //  小程序消息desc
                                    msg.thumbData = Image2BytesUtils.bitmapBytes(thumb,true);// 小程序消息封面图片
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // An empty transaction id is sent, so no response can be
                                    // matched to this request by id.
                                    req.transaction = "";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession; // 会话
                                    // Hands the request to the WeChat app. No result is read in
                                    // this activity.
                                    api.sendReq(req);

                                }
                            };
                            getBitmapTask.execute();
                        }else if(info.getType().equals("2")){
                            // Type "2" sets no path, so the mini program opens at its default
                            // page.
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "MINI_PROGRAM_ID"; // 小程序原始id
                            req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
                            api.sendReq(req);

                        }
                    }
                });
                // Routes the page to a native screen chosen by navigateType. Values "2" and "4" do
                // the same thing, as do "3" and "5", and "7" and "8". "9", a missing value and any
                // other unlisted value do nothing beyond storing eventKey.
                webView.registerHandler("naviteApp", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Log.e("=========", data + "-----");
                        // fastjson's getString returns null for a missing key. Each branch
                        // compares with "x".equals(value), so a null never matches any branch.
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        String eventKey = jsonObject.getString("eventKey");
                        // The local eventKey shadows the static field, so the class-qualified name
                        // is needed to update the shared value.
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey=eventKey;

                        String navigateType = jsonObject.getString("navigateType");
                        if ("0".equals(navigateType)){
                            // "0" opens MainActivity with no extras.
                            JumpActivityUtils.gotoActivity(MillionRedEnvelopeCampaignWebViewActivity.this,MainActivity.class);
                        }else if ("1".equals(navigateType)){
                            String channelType = jsonObject.getString("channelType");
                            // Only channelType "0" opens the medical-cosmetology screen with id
                            // "4". Any other value, including a missing one, opens the
                            // traditional-medicine screen with id "65".
                            if ("0".equals(channelType)){
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "4");
                                bundle.putString("name","医学美容");
                                JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                        MedicalCosmetologyActivity.class,bundle);

                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "65");
                                bundle.putString("name", "中医疗养");
                                JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                        TraditionalChineseMedicineActivity.class,
                                        bundle);
                            }
                        }else if ("2".equals(navigateType)){
                            Bundle bundle = new Bundle();
                            bundle.putString("jumptype", "findfragment");
                            bundle.putString("type", "1");
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                    MainActivity.class,bundle);
                        }else if ("3".equals(navigateType)){
                            // A missing projectId is passed on as a null "id" extra.
                            String projectId = jsonObject.getString("projectId");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", projectId);
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                    ProjectDetailsActivity.class, bundle);
                        }else if ("4".equals(navigateType)){
                            Bundle bundle = new Bundle();
                            bundle.putString("jumptype", "findfragment");
                            bundle.putString("type", "1");
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                    MainActivity.class, bundle);
                        }else if("5".equals(navigateType)){
                            String projectId = jsonObject.getString("projectId");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", projectId);
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                    ProjectDetailsActivity.class, bundle);
                        }else if ("6".equals(navigateType)){
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "MINI_PROGRAM_ID"; // 小程序原始id
                            // "6" differs from the submitFromWeb launch only by opening the mini
                            // program's login page.
                            req.path = "pages/login/index";
                            req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
                            api.sendReq(req);

                        }else if("7".equals(navigateType)){
                            Bundle bundles = new Bundle();
                            bundles.putString("jumptype", "cloudShopkeeperFragment");
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this, MainActivity.class, bundles);
                        }else if("8".equals(navigateType)){
                            Bundle bundles = new Bundle();
                            bundles.putString("jumptype", "cloudShopkeeperFragment");
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this, MainActivity.class, bundles);
                        }else if("10".equals(navigateType)){
                            Bundle bundles = new Bundle();
                            bundles.putString("jumptype", "shopFragment");
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this, MainActivity.class, bundles);
                        }else if("11".equals(navigateType)){
                            // The organ id is read from the "projectId" key of the JSON.
                            String accountId = jsonObject.getString("projectId");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", accountId);
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this, OrganDetailsActivity.class, bundle);
                        }else if("12".equals(navigateType)){
                            String projectId = jsonObject.getString("projectId");
                            String type = jsonObject.getString("type");
                            // "12" is the only navigation case that also changes eventKeytype.
                            MillionRedEnvelopeCampaignWebViewActivity.eventKeytype=type;
                            Bundle bundle = new Bundle();
                            bundle.putString("id", projectId);
                            JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                    ProjectDetailsActivity.class, bundle);

                        }else if("13".equals(navigateType)){
                            //邀请好友
                            Bitmap bitmap= BitmapFactory.decodeResource(
                                    MillionRedEnvelopeCampaignWebViewActivity.this.getResources(),
                                    R.mipmap.yaoqinghaoyou11, null);
                            // "13" builds its share card from a bundled image decoded above.
                            // Because no network fetch is involved, it needs no background task.
                            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                            // The "" + concatenation turns a null share url into the text "null"
                            // rather than leaving the field null.
                            miniProgram.webpageUrl = ""+ Session.getInstance().getMembUser().getShareUrl();// 兼容低版本的网页链接
                            miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                            miniProgram.userName = "MINI_PROGRAM_ID";// 小程序原始id
                            // The record code goes into the mini-program path as the "im" query
                            // value.
                            miniProgram.path = "/pages/shopOwenr/index?im="
                                    +Session.getInstance().getMembUser().getRecordCode();// 小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgram);
                            msg.title = "认证云店主";
                            msg.description = Session.getInstance().getMembUser().getShareObj().getContent();
                            msg.thumbData = Image2BytesUtils.bitmapBytes1(bitmap,true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "";
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        }
                    }
                });
                // Opens the overseas project details screen for the page's projectId.
                webView.registerHandler("toDetail", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Log.e("=========", data + "-----");
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        String projectId = jsonObject.getString("projectId");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", projectId);
                        JumpActivityUtils.gotoBundleActivity(MillionRedEnvelopeCampaignWebViewActivity.this,
                                OverseasSpecialProjectDetailsActivity.class, bundle);
                    }
                });
                // Closes the activity whatever data the page sends.
                webView.registerHandler("toBack", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Log.e("=========", data + "-----");
                        finish();
                    }
                });

            }

        }

    }

    /**
     * This field is initialised when the activity is constructed, so it already exists when
     * postOnCreate attaches it.
     */
    WebChromeClient wvcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The class-qualified this.title is needed because the parameter title shadows the
            // field. A null page title is shown as "null".
            MillionRedEnvelopeCampaignWebViewActivity.this.title.setText(title + "");
        }
    };


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // back is the only view whose clicks are bound to this method, so this check always
        // passes.
        if (view.getId() == R.id.back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the title-bar back button: leave the page history first, then the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Bridge handlers are reached through page JavaScript, so none of them can fire without
        // this setting.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setTextZoom(100);//字体的缩放
        webSettings.setBuiltInZoomControls(false); //设置WebView是否支持缩放
        webSettings.setSupportZoom(false); //设置WebView是否支持缩放
        webSettings.setDisplayZoomControls(false); //隐藏webview缩放按钮
        // SINGLE_COLUMN lays page content out to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        // Together with the disabled app cache, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // File URLs may be opened, but the next two settings stop pages loaded from files from
        // reading other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //H5存储相关设置
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the binding still holds it.
        webView.destroy();
        super.onDestroy();
    }

}
