package com.solraria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solraria.api.ApiServer;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调（登录授权、分享）。WeChat calls it by name, so it must stay at
 * <applicationId>.wxapi.WXEntryActivity. For a login it leaves the result in the static fields
 * that the login screens read in onResume: type "1" means an answer arrived, code is the auth code
 * (empty when refused) and openId the user's WeChat id.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String type = "0";
    public static String code = "";
    public static String openId = "";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiServer.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                getOpenId(((SendAuth.Resp) baseResp).code);
            } else {
                // 用户拒绝或取消授权：登录页提示“授权失败”
                code = "";
                type = "1";
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 用授权 code 换取 openId
     */
    private void getOpenId(final String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", "" + authCode);
        MyOkHttp.get().get(this, ApiServer.USERSWECHATOPENID, ApiServer.token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String resultCode = response.getString("code");
                if (resultCode.equals("200")) {
                    openId = response.getJSONObject("data").getString("openId");
                    code = authCode;
                    type = "1";
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
