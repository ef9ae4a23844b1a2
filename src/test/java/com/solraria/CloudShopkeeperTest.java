package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solraria.activity.AlipayWithdrawalActivity;
import com.solraria.activity.CloudShopOwnerCertificationActivity;
import com.solraria.activity.CloudShopkeeperActivity;
import com.solraria.activity.CloudShopkeeperHistoryRecordActivity;
import com.solraria.activity.CloudVipcustomerMangementActivity;
import com.solraria.activity.CustomerManagementActivity;
import com.solraria.activity.GeneralUsercustomerMangementActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MyWalletActivity;
import com.solraria.activity.NumberofPromotionActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.PromotionFlowActivity;
import com.solraria.activity.PromotionProjectActivity;
import com.solraria.activity.WithdrawalReviewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The cloud shopkeeper tab: certification, dashboard, wallet, promotion and customers (jobs 43-48). */
public class CloudShopkeeperTest extends AppTestBase {

    @Test
    public void job43_applyToBecomeCloudShopkeeper() {
        login("13800000004");
        MainActivity main = cloudTab();
        click(main, R.id.iv_cloudshopkeeper);
        CloudShopOwnerCertificationActivity a = start(CloudShopOwnerCertificationActivity.class, next(main));
        type(a, R.id.et_realname, "赵六");
        type(a, R.id.et_idcardno, "110101199203035678");
        type(a, R.id.et_bankcardno, "zhaoliu@example.com");
        type(a, R.id.et_mobile, "13800000004");
        click(a, R.id.tv_code);
        assertEquals("验证码发送成功", toast());
        type(a, R.id.et_code, server.lastSmsCode("13800000004"));
        click(a, R.id.tv_submint);
        assertEquals("请阅读并同意实名认证服务协议", toast());
        click(a, R.id.ll_checkbox);
        click(a, R.id.tv_submint);
        assertTrue(toast(), toast().contains("云店主认证信息"));
        Intent back = next(a);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // the tab now shows the pending page, also after a fresh start
        MainActivity again = start(MainActivity.class, back);
        assertNotNull(again.findViewById(R.id.tv_dis));
        assertNull(again.findViewById(R.id.iv_cloudshopkeeper));
    }

    @Test
    public void job44_dashboardAndShareMyStoreInvite() {
        login("13800000001");
        MainActivity main = cloudTab();
        View tab = tab(main);
        assertEquals("张三", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        // five orders came through the seed's invitees (more once they buy again)
        assertTrue(Integer.parseInt(((TextView) tab.findViewById(R.id.tv_totalflowordercnt)).getText().toString()) >= 5);
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_totalnormalusercnt)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_totalcloudusercnt)).getText().toString());
        // WeChat is not installed here: the invite is not sent and the tab stays
        while (next(main) != null) {
            // what the start asked for is not followed here
        }
        click(main, R.id.iv_share);
        assertNull(next(main));
        assertNotNull(main.findViewById(R.id.tv_totalflowordercnt));
    }

    @Test
    public void job45_walletWithdrawToAlipay() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.rl_mywallet);
        MyWalletActivity wallet = start(MyWalletActivity.class, next(main));
        assertEquals("375.50", text(wallet, R.id.tv_canpickmoney));
        assertTrue(rows((ListView) wallet.findViewById(R.id.listview)).toString().contains("推广返利"));
        click(wallet, R.id.tv_withdraw);
        AlipayWithdrawalActivity w = start(AlipayWithdrawalActivity.class, next(wallet));
        assertEquals("zhangsan@example.com", text(w, R.id.tv_account));
        assertEquals("￥375.50", text(w, R.id.tv_balance));
        click(w, R.id.tv_submint);
        WithdrawalReviewActivity review = start(WithdrawalReviewActivity.class, next(w));
        assertTrue(text(review, R.id.tv_yujitime).startsWith("预计到账时间:"));
        click(review, R.id.tv_submint);
        assertEquals("cloudShopkeeperFragment", next(review).getStringExtra("jumptype"));
        MyWalletActivity after = start(MyWalletActivity.class);
        assertEquals("0.00", text(after, R.id.tv_canpickmoney));
        assertTrue(rows((ListView) after.findViewById(R.id.listview)).get(0).contains("提现"));
    }

    @Test
    public void job46_promoteProjects() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.iv_promotionproject);
        PromotionProjectActivity a = start(PromotionProjectActivity.class, next(main));
        assertEquals("请您先安装微信客户端", toast());
        ListView list = a.findViewById(R.id.listview);
        List<String> projects = rows(list);
        assertTrue(projects.toString(), projects.size() >= 10);
        assertTrue(projects.get(0), projects.get(0).contains("双眼皮全切术"));
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = next(a);
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("id"));
    }

    @Test
    public void job47_promotionStatistics() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.ll_numberofpromotion);
        NumberofPromotionActivity numbers = start(NumberofPromotionActivity.class, next(main));
        TabLayout tabs = numbers.findViewById(R.id.tabs);
        assertEquals("日推广统计", tabs.getTabAt(0).getText().toString());
        assertEquals("[2026-03-02|1|, 2026-02-18|1|, 2026-02-10|1|]", rows(shownList(numbers)).toString());
        click(main, R.id.ll_cloudshopkeeperhistoryrecord);
        CloudShopkeeperHistoryRecordActivity history = start(CloudShopkeeperHistoryRecordActivity.class, next(main));
        List<String> days = rows(shownList(history));
        assertTrue(days.toString(), days.size() >= 5 && days.toString().contains("2026-04-10"));
        // the promotion flow is reached from the older shopkeeper page
        CloudShopkeeperActivity old = start(CloudShopkeeperActivity.class, new Intent().putExtra("status", "2"));
        click(old, R.id.rl_promotionflow);
        PromotionFlowActivity flow = start(PromotionFlowActivity.class, next(old));
        assertTrue(rows((ListView) flow.findViewById(R.id.listview)).toString().contains("温泉疗养三日游"));
    }

    @Test
    public void job48_myCustomersGeneralAndCloudVip() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.ll_generalusercustomermangement);
        GeneralUsercustomerMangementActivity general = start(GeneralUsercustomerMangementActivity.class, next(main));
        String users = rows((ListView) general.findViewById(R.id.listview)).toString();
        assertTrue(users, users.contains("李四") && users.contains("赵六") && !users.contains("王五"));
        click(main, R.id.ll_cloudvipcustomermangent);
        CloudVipcustomerMangementActivity vips = start(CloudVipcustomerMangementActivity.class, next(main));
        String cloud = rows((ListView) vips.findViewById(R.id.listview)).toString();
        assertTrue(cloud, cloud.contains("王五") && !cloud.contains("李四"));
        CloudShopkeeperActivity old = start(CloudShopkeeperActivity.class, new Intent().putExtra("status", "2"));
        click(old, R.id.rl_customermanagement);
        CustomerManagementActivity both = start(CustomerManagementActivity.class, next(old));
        TabLayout tabs = both.findViewById(R.id.tabs);
        assertEquals("店主数(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("用户数(2)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void cloudTabByCertificationStatus() {
        // logged out: the introduction with the apply picture
        MainActivity out = cloudTab();
        assertNotNull(out.findViewById(R.id.iv_cloudshopkeeper));
        // not certified
        login("13800000002");
        assertNotNull(cloudTab().findViewById(R.id.iv_cloudshopkeeper));
        // a certification the tab does not list (rejected): the introduction again, to apply anew
        login("13800000006");
        assertNotNull(cloudTab().findViewById(R.id.iv_cloudshopkeeper));
        // certified: the dashboard
        login("13800000003");
        MainActivity certified = cloudTab();
        assertNull(certified.findViewById(R.id.iv_cloudshopkeeper));
        assertEquals("王五", ((TextView) tab(certified).findViewById(R.id.tv_name)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity as the launcher starts it, then its 云掌柜 tab. */
    private MainActivity cloudTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.cloudshopkeeperRadio);
        return main;
    }

    /** The view of the 云掌柜 tab's page. */
    private static View tab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solraria.fragment.CloudShopkeeperFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no cloud tab shown");
    }

    /** The list of the pager page on show (pages share ids). */
    private static ListView shownList(Activity a) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), R.id.listview, found);
        for (View v : found) {
            if (v.isShown()) {
                return (ListView) v;
            }
        }
        throw new AssertionError("no list shown of " + found.size());
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
