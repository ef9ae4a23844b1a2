/*
 * Turns a banner or ad link into a screen jump. Custom links carrying an id or type open detail,
 * list or main screens. The two invite links open the campaign web view with session credentials
 * appended, and any other link containing http opens the plain web view. Ids are taken as
 * everything after the first '='. A link that matches no branch opens nothing, and a null link
 * throws at the first test.
 */
package com.solraria.utils;

import android.app.Activity;
import android.os.Bundle;

import com.solraria.activity.CasesDetailsActivity;
import com.solraria.activity.CategoriesDetailedActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.activity.WebViewActivity;

public class JumpBannerAndAdvertising {
    /**
     * Branch order matters because tests are substring matches. An http link whose text contains
     * "project", "case" or "organ" and an "=" still opens the web view. The two invite prefixes
     * must be checked before the generic http branch.
     */
    public static void JumpBannerAndAdvertising(Activity activity, String baUrl, String baTittle){
        if (!baUrl.startsWith("http") && baUrl.contains("project") && baUrl.contains("=")) { //项目详情
            String bId = baUrl.substring(0, baUrl.indexOf("="));
            String id = baUrl.substring(bId.length() + 1, baUrl.length());
            Bundle bundle = new Bundle();
            bundle.putString("id", id + "");
            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
        } else if (baUrl.contains("syc://news?type=")) {  //文章
            String bType = baUrl.substring(0, baUrl.indexOf("="));
            String type = baUrl.substring(bType.length() + 1, baUrl.length());
            if ("1".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type + "");
                bundle.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);
            }
        } else if (baUrl.contains("syc://news?id=")) { //打开指定的最新资讯
            String bId = baUrl.substring(0, baUrl.indexOf("="));
            String id = baUrl.substring(bId.length() + 1, baUrl.length());
            Bundle bundle = new Bundle();
            bundle.putString("id", id + "");
            JumpActivityUtils.gotoBundleActivity(activity, PostDetailsActivity.class, bundle);
        } else if (baUrl.contains("projcategory")) {//项目列表
            if (baUrl.contains("title")) {
                String bId = baUrl.substring(baUrl.indexOf("id=") + 1, baUrl.indexOf("&"));
                String id = bId.substring(bId.substring(0, bId.indexOf("=")).length() + 1, bId.length());
                String bName = baUrl.substring(baUrl.substring(0, baUrl.indexOf("&")).length() + 1, baUrl.length());
                String name = bName.substring(bName.substring(0, bName.indexOf("=")).length() + 1, bName.length());
                Bundle bundle = new Bundle();
                bundle.putString("id", id + "");
                bundle.putString("name", name + "");
                JumpActivityUtils.gotoBundleActivity(activity, CategoriesDetailedActivity.class, bundle);
            } else {
                // Without a title the id after the first '=' is used, and a fixed display name is
                // supplied.
                String bId = baUrl.substring(0, baUrl.indexOf("="));
                String id = baUrl.substring(bId.length() + 1, baUrl.length());
                Bundle bundle = new Bundle();
                bundle.putString("id", id + "");
                bundle.putString("name", "康旅通");
                JumpActivityUtils.gotoBundleActivity(activity, CategoriesDetailedActivity.class, bundle);
            }
        } else if (baUrl.contains("qadiscuz")) {   //掌上助手的答案
            // For a link such as "...qadiscuz?id=3", the id passed on is "3".
            String bId = baUrl.substring(0, baUrl.indexOf("="));
            String id = baUrl.substring(bId.length() + 1, baUrl.length());
            Bundle bundle = new Bundle();
            bundle.putString("id", id + "");
            JumpActivityUtils.gotoBundleActivity(activity, QuestionsAndAnswersDetailsActivity.class, bundle);
        } else if (!baUrl.startsWith("http") && baUrl.contains("case") && baUrl.contains("=")) {    //案例详情
            String bId = baUrl.substring(0, baUrl.indexOf("="));
            String id = baUrl.substring(bId.length() + 1, baUrl.length());
            Bundle bundle = new Bundle();
            bundle.putString("id", id + "");
            JumpActivityUtils.gotoBundleActivity(activity, CasesDetailsActivity.class, bundle);
        } else if (!baUrl.startsWith("http") && baUrl.contains("organ") && baUrl.contains("=")) {   //机构详情
            String bId = baUrl.substring(0, baUrl.indexOf("="));
            String id = baUrl.substring(bId.length() + 1, baUrl.length());
            Bundle bundle = new Bundle();
            bundle.putString("id", id + "");
            JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
        } else if (baUrl.startsWith("https://checkup.example/#/inviteLine")){  //百万红包新手邀请链接
            Bundle bundle = new Bundle();
            bundle.putString("url", baUrl + "?token="+Session.getInstance().getToken().replace("Bearer ","")+"&recordCode="+ Session.getInstance().getMembUser().getRecordCode());
            JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class,bundle);
        } else if (baUrl.startsWith("https://checkup.example/#/packetInvite")){  //百万红包老手邀请链接
            Bundle bundle = new Bundle();
            bundle.putString("url", baUrl + "?token="+Session.getInstance().getToken().replace("Bearer ","")+"&recordCode="+
                    Session.getInstance().getMembUser().getRecordCode());
            JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class,bundle);

        } else if (baUrl.contains("http") || baUrl.contains("https")) {    //外部http||https的
            Bundle bundle = new Bundle();
            bundle.putString("url", baUrl + "");
            JumpActivityUtils.gotoBundleActivity(activity, WebViewActivity.class, bundle);
        }
    }
}
