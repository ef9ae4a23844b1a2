/*
 * Shows an order's product details and lets the user submit a refund request with a written
 * reason. postOnCreate binds the views, hooks up the scroll listener, reads the order id from the
 * launching intent and calls initData. initData fetches the order and fills in the product image,
 * name, unit price, quantity and paid price. Tapping submit checks that the trimmed reason is not
 * empty, then calls requestarefundorder, which sends the id and reason and, on code 200, opens the
 * order list and closes this screen. Both requests share one progress dialog and treat code 1004
 * as an expired login that opens LoginActivity.
 */
package com.solraria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MyOrderDetails;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款
 */
public class RequestARefundActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener{

    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;
    @BindView(R.id.et_note)
    EditText etNote;
    /**
     * One dialog shared by both requests; it is created in postOnCreate before any request can
     * start and is dismissed in every success and failure callback.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Filled from the data object of a 200 reply in initData; it stays null until that reply
     * arrives.
     */
    private MyOrderDetails myOrderDetails;
    /**
     * Order id read from the intent's "id" extra and sent as orderId in both the fetch and the
     * refund request.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_requestarefund;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        initListeners();
        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line then throws. The id must be set before initData runs, since the request
        // reads it.
        id = getIntent().getExtras().getString("id");
        initData();
    }

    /**
     * Bound to both the back area and the submit text, so the switch tells them apart by view id.
     */
    @OnClick({R.id.back, R.id.tv_submit})
    public void onVeiwClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit://提交
                // The reason is trimmed first, so a note of only spaces counts as empty: it shows
                // the prompt and sends nothing.
                if (TextUtils.isEmpty(etNote.getText().toString().trim())) {
                    Toast.makeText(RequestARefundActivity.this, "请输入退款原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestarefundorder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 初始化监听器
    private void initListeners() {
        scrollview.setScrollViewListener(this);
    }

    /**
     * Fades the title bar from transparent to white over the first 90 pixels of vertical scroll t.
     * As soon as t is above zero, the title text, back icon and status-bar icons switch to their
     * dark versions.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int i2, int i3) {
        if (t <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (t > 0 && t <= 90) {
            // Alpha grows linearly with t: t = 45 gives 45 / 90 × 255 = 127.5, truncated to 127,
            // and t = 90 gives 255, matching the solid white used above 90.
            rlTitle.setBackgroundColor(Color.argb((int) (t / 90.0f * 255.0f), 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    private void initData() {
        // The dialog is shown only if it is not already up, so starting a request while another is
        // pending does not show it twice.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        String jsonString = new Gson().toJson(map);
        Map jsonObject23 = (Map) JSON.parse(jsonString);
        // The token is joined with "", so a null token is sent as the text "null". The map carries
        // the id as read, whereas requestarefundorder turns it into a string first.
        MyOkHttp.get().get(this, ApiServer.GETORDERSUSERSORDERS, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getString throws JSONException if the reply has no code field; the dialog has
                // already been dismissed by then. org.json turns a numeric code into its text, so
                // both 200 and "200" match.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject1 = response.getJSONObject("data");
                    // Parsed with fastjson into MyOrderDetails, which the views below read
                    // directly.
                    myOrderDetails = JSON.parseObject(jsonObject1.toString(), MyOrderDetails.class);
                    // Joining with "" means a null picture or name reaches Glide or the TextView
                    // as the text "null" rather than as null.
                    Glide.with(RequestARefundActivity.this).load(myOrderDetails.getProjectPics() + "").into(ivProduct);
                    tvProjectname.setText(myOrderDetails.getProjectName() + "");
                    tvPrice.setText("￥" + myOrderDetails.getProjectPrice());
                    tvNum.setText("X" + myOrderDetails.getQuantity());
                    tvRealprice.setText("￥" + myOrderDetails.getRealPrice());
                } else if (code.equals("1004")) {
                    Toast.makeText(RequestARefundActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(RequestARefundActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text, using the application context.
                    Toast.makeText(RequestARefundActivity.this.getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(RequestARefundActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //申请退款
    private void requestarefundorder() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        // Prefixing with "" turns a null id into the text "null", so orderId is always a string.
        map.put("orderId", "" + id);
        map.put("note", "" + etNote.getText().toString().trim());
        // The map goes through Gson to JSON and back through fastjson, and the resulting Map is
        // what the PUT sends.
        String jsonString = new Gson().toJson(map);
        Map jsonObject23 = (Map) JSON.parse(jsonString);
        // Unlike initData, this passes the token as it is, without joining it to "".
        MyOkHttp.get().put(this, ApiServer.PUTORDERSORDERS, Session.getInstance().getToken(), jsonObject23, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }

                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(RequestARefundActivity.this, "申请已提交", Toast.LENGTH_SHORT).show();
                    // On success the order list opens and this screen finishes, so pressing back
                    // does not return to the refund form.
                    JumpActivityUtils.gotoActivity(RequestARefundActivity.this, MyOrderActivity.class);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(RequestARefundActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(RequestARefundActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(RequestARefundActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(RequestARefundActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
