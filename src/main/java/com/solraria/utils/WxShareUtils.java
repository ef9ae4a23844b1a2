package com.solraria.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page link to WeChat, to a chat or to Moments, with a thumbnail. Without WeChat
 * installed the share stops with a message, as the inline share code does.
 */
public class WxShareUtils {

    /**
     * 分享网页到微信好友
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        share(context, appId, webUrl, title, HtmlUtil.delHTMLTag(content), bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页到朋友圈
     */
    public static void sharepengyouquanWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        share(context, appId, webUrl, title, HtmlUtil.delHTMLTag(content), bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 圈子详情分享到朋友圈: the caller passes the post text as the title too, so the title is
     * stripped of HTML like the description.
     */
    public static void circledetailssharepengyouquanWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        share(context, appId, webUrl, HtmlUtil.delHTMLTag(title), HtmlUtil.delHTMLTag(content), bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap, int scene) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }
}
