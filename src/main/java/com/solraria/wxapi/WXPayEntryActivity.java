package com.solraria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solraria.activity.PaymentSuccessfulActivity;
import com.solraria.activity.ToBePaidOrderActivity;
import com.solraria.api.ApiServer;
import com.solraria.utils.JumpActivityUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调。The order being paid is ApiServer.orderid (set before the PayReq is sent). As
 * with Alipay: success opens PaymentSuccessfulActivity ("orderid"); cancel or failure reopens
 * ToBePaidOrderActivity ("id") for the same order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Bundle bundle = new Bundle();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                bundle.putString("orderid", ApiServer.orderid);
                JumpActivityUtils.gotoBundleActivity(this, PaymentSuccessfulActivity.class, bundle);
            } else {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(getApplication(), "取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                bundle.putString("id", ApiServer.orderid);
                JumpActivityUtils.gotoBundleActivity(this, ToBePaidOrderActivity.class, bundle);
            }
        }
        finish();
    }
}
