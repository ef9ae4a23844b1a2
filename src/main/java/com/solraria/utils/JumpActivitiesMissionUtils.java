/*
 * Sends the user to the screen where a mission's event can be completed, chosen by the mission's
 * event key. Several keys fall through to a shared case. Jumps that expect a result use request
 * code 20, which the calling activity receives in onActivityResult. Some listed keys, and any key
 * not listed, open nothing.
 */
package com.solraria.utils;

import android.app.Activity;
import android.os.Bundle;

import com.solraria.activity.BindPhoneActivity;
import com.solraria.activity.CloudShopOwnerCertificationActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MoreOrganListActiivity;
import com.solraria.activity.PersonalDataActivity;
import com.solraria.activity.RegisteredActivity;
import com.solraria.activity.SignInActivity;
import com.solraria.model.ActivitiesMissionInfo;

public class JumpActivitiesMissionUtils {
    public static void JumpActivitiesMission(Activity activity, ActivitiesMissionInfo mInfo){
        // A String switch compares with equals; a null event key throws NullPointerException here.
        switch (mInfo.getEventKey()){
            case "E_REG":
                JumpActivityUtils.gotoActivity(activity, RegisteredActivity.class);   //注册
                break;
            case "E_BIND_MOBILE": //绑定手机
                Bundle bundle = new Bundle();
                // Requires a logged-in member in the session; appending "" turns a null open id
                // into the text "null".
                bundle.putString("openId", Session.getInstance().getMembUser().getOpenId()+"");
                JumpActivityUtils.gotoBundleActivity(activity, BindPhoneActivity.class,bundle);
                break;
            case "E_EDIT":  //编辑个人信息
            case "E_EDITINFO":
            case "E_EDITNICK":
                bundle = new Bundle();
                // The extra's key and value are both the same marker string.
                bundle.putString("E_EDITNICK","E_EDITNICK");
                JumpActivityUtils.gotoActivityForResult(activity, PersonalDataActivity.class,bundle,20);
                break;
            case "E_IDCARD":    //完善信息(开店)
                JumpActivityUtils.gotoActivity(activity, CloudShopOwnerCertificationActivity.class);
                break;
            case "E_DAY_SIGN":  //每日签到
                JumpActivityUtils.gotoActivity(activity, SignInActivity.class);
                break;
            case "E_REPLY":     //问答回复
                bundle = new Bundle();
                // The same jumptype key is reused below with other fragment names, so MainActivity
                // is opened in the same way for different missions.
                bundle.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);
                break;
            case "E_FIRST_PAY": //首次下单
            case "E_EVERY_PAY": //每月下单
                bundle = new Bundle();
                bundle.putString("jumptype", "shopFragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);
                break;
            case "E_SHARE_TIMELINE":    //朋友圈分享
            case "E_SHARE_WX_USER":     //微信好友分享
                bundle = new Bundle();
                bundle.putString("E_SHARE_WX_USER", "E_SHARE_WX_USER");
                // Both WeChat share keys lead to the same list screen, under the shared request
                // code 20.
                JumpActivityUtils.gotoActivityForResult(activity, MoreOrganListActiivity.class,bundle,20);
                break;
            case "E_SHARE_PIC_BOARD"://生成分享海报,分享好友和朋友圈
                bundle = new Bundle();
                bundle.putString("jumptype", "myFragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);
                break;
            // These keys open nothing, just like any key not listed in the switch.
            case "E_OPEN_GPS":  //开定位
            case "E_AWARD":
            case "E_FOLLOW_KLT":
            case "E_SHARE_QZONE":
            case "E_SHARE_QQ_USER":
            case "E_FOLLOW_WB":
            case "E_OTHER":
                break;
        }
    }
}
