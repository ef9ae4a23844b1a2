/*
 * Drives the cloud shopkeeper tab of MainActivity against the stub backend's seed data:
 * certification, dashboard counts, wallet withdrawal, project promotion, statistics and customer
 * lists. Most tests log in a seeded phone number and open the tab through cloudTab; one also runs
 * logged out. From there each step clicks an entry, takes the intent that click asked for with
 * next, and starts that activity itself. Checks are made on toasts, texts and list rows, so each
 * step tests both the navigation and what the next screen loads.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.solraria.activity.AlipayWithdrawalActivity;
import com.solraria.activity.CloudShopOwnerCertificationActivity;
import com.solraria.activity.CloudShopkeeperHistoryRecordActivity;
import com.solraria.activity.CloudVipcustomerMangementActivity;
import com.solraria.activity.GeneralUsercustomerMangementActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MyWalletActivity;
import com.solraria.activity.NumberofPromotionActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.PromotionFlowActivity;
import com.solraria.activity.PromotionProjectActivity;
import com.solraria.activity.WithdrawalReviewActivity;
import com.solraria.fragment.CloudShopkeeperFragment;

import org.junit.Test;

import java.util.List;

/** The cloud shopkeeper tab: certification, dashboard, wallet, promotion and customers (jobs 43-48). */
public class CloudShopkeeperTest extends AppTestBase {

    @Test
    public void applyToBecomeCloudShopkeeper() {
        // The same number is typed into the form below and is the one the verification code is
        // looked up for.
        login("13800000004");
        MainActivity main = cloudTab();
        click(main, R.id.iv_cloudshopkeeper);
        CloudShopOwnerCertificationActivity a = start(CloudShopOwnerCertificationActivity.class, next(main));
        type(a, R.id.et_realname, "赵六");
        type(a, R.id.et_idcardno, "110101199203035678");
        type(a, R.id.et_bankcardno, "zhaoliu@example.com");
        type(a, R.id.et_mobile, "13800000004");
        click(a, R.id.tv_code);
        // The code typed in is read back from the stub server's record for this number, so the
        // test does not depend on any fixed code.
        assertEquals("验证码发送成功", toast());
        type(a, R.id.et_code, server.lastSmsCode("13800000004"));
        click(a, R.id.tv_submint);
        // The first submit is made before the agreement box is ticked and must be refused; only
        // after ll_checkbox is clicked does the second submit go through.
        assertEquals("请阅读并同意实名认证服务协议", toast());
        click(a, R.id.ll_checkbox);
        click(a, R.id.tv_submint);
        assertTrue(toast(), toast().contains("云店主认证信息"));
        Intent back = next(a);
        // A successful application sends the user back to MainActivity rather than to another
        // screen.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // the tab now shows the pending page, also after a fresh start
        MainActivity again = start(MainActivity.class, back);
        // The pending-review text replaces the apply picture, which is why iv_cloudshopkeeper must
        // be absent on the next line.
        assertNotNull(find(again.getWindow().getDecorView(), "您的云店主申请正在审核中，请耐心等待"));
        assertNull(again.findViewById(R.id.iv_cloudshopkeeper));
    }

    @Test
    public void dashboardAndShareMyStoreInvite() {
        login("13800000001");
        MainActivity main = cloudTab();
        // The dashboard values are read from the fragment's own view.
        View tab = fragment(main, CloudShopkeeperFragment.class).getView();
        assertEquals("张三", text(tab, R.id.tv_name));
        // five orders came through the seed's invitees (more once they buy again)
        assertTrue(Integer.parseInt(text(tab, R.id.tv_totalflowordercnt)) >= 5);
        // These counts agree with myCustomersGeneralAndCloudVip, which finds two names among the
        // general customers and one among the cloud customers.
        assertEquals("2", text(tab, R.id.tv_totalnormalusercnt));
        assertEquals("1", text(tab, R.id.tv_totalcloudusercnt));
        // WeChat is not installed here: the invite is not sent and the tab stays
        while (next(main) != null) {
            // what the start asked for is not followed here
        }
        // Launches queued while the tab loaded were drained above, so a null from next(main) after
        // this click means the share started nothing.
        click(main, R.id.iv_share);
        assertNull(next(main));
        assertNotNull(main.findViewById(R.id.tv_totalflowordercnt));
    }

    @Test
    public void walletWithdrawToAlipay() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.rl_mywallet);
        MyWalletActivity wallet = start(MyWalletActivity.class, next(main));
        // The whole available balance is later withdrawn, so 375.50 here becomes 0.00 on the
        // wallet reopened at the end.
        assertEquals("375.50", text(wallet, R.id.tv_canpickmoney));
        assertTrue(rows((ListView) wallet.findViewById(R.id.listview)).toString().contains("推广返利"));
        // a refresh keeps the turnover it loads again
        pullDown(wallet.findViewById(R.id.activity_recycler_view));
        assertTrue(rows((ListView) wallet.findViewById(R.id.listview)).toString().contains("推广返利"));
        click(wallet, R.id.tv_withdraw);
        AlipayWithdrawalActivity w = start(AlipayWithdrawalActivity.class, next(wallet));
        assertEquals("zhangsan@example.com", text(w, R.id.tv_account));
        // The withdrawal screen shows the same balance as the wallet, with a currency sign in
        // front.
        assertEquals("￥375.50", text(w, R.id.tv_balance));
        click(w, R.id.tv_submint);
        WithdrawalReviewActivity review = start(WithdrawalReviewActivity.class, next(w));
        assertTrue(text(review, R.id.tv_yujitime).startsWith("预计到账时间:"));
        click(review, R.id.tv_submint);
        // Confirming the review asks to return with a jumptype extra that names the cloud
        // shopkeeper fragment.
        assertEquals("cloudShopkeeperFragment", next(review).getStringExtra("jumptype"));
        // A fresh wallet, started without the earlier intent, reloads from the backend: the
        // balance is now zero and the newest turnover row, the withdrawal, comes first.
        MyWalletActivity after = start(MyWalletActivity.class);
        assertEquals("0.00", text(after, R.id.tv_canpickmoney));
        assertTrue(rows((ListView) after.findViewById(R.id.listview)).get(0).contains("提现"));
    }

    @Test
    public void promoteProjects() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.iv_promotionproject);
        PromotionProjectActivity a = start(PromotionProjectActivity.class, next(main));
        // The WeChat warning appears as soon as the screen opens, yet the project list below still
        // loads.
        assertEquals("请您先安装微信客户端", toast());
        ListView list = a.findViewById(R.id.listview);
        List<String> projects = rows(list);
        assertTrue(projects.toString(), projects.size() >= 10);
        assertTrue(projects.get(0), projects.get(0).contains("双眼皮全切术"));
        // The row view made by the adapter carries its own click handler, so clicking it directly
        // is enough to launch the details screen.
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = next(a);
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("id"));
    }

    @Test
    public void promotionStatistics() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.ll_numberofpromotion);
        NumberofPromotionActivity numbers = start(NumberofPromotionActivity.class, next(main));
        TabLayout tabs = numbers.findViewById(R.id.tabs);
        assertEquals("日推广统计", tabs.getTabAt(0).getText().toString());
        // Three daily rows, newest first, each with a count of one, in the date|count| form the
        // rows helper produces.
        assertEquals("[2026-03-02|1|, 2026-02-18|1|, 2026-02-10|1|]", rows((ListView) shown(numbers, R.id.listview)).toString());
        // The history and flow screens are both opened from main, which is still the screen that
        // launched them.
        CloudShopkeeperHistoryRecordActivity history = open(main, R.id.ll_cloudshopkeeperhistoryrecord, CloudShopkeeperHistoryRecordActivity.class);
        List<String> days = rows((ListView) shown(history, R.id.listview));
        assertTrue(days.toString(), days.size() >= 5 && days.toString().contains("2026-04-10"));
        PromotionFlowActivity flow = open(main, R.id.rl_promotionflow, PromotionFlowActivity.class);
        assertTrue(rows((ListView) flow.findViewById(R.id.listview)).toString().contains("温泉疗养三日游"));
    }

    @Test
    public void myCustomersGeneralAndCloudVip() {
        login("13800000001");
        MainActivity main = cloudTab();
        click(main, R.id.ll_generalusercustomermangement);
        GeneralUsercustomerMangementActivity general = start(GeneralUsercustomerMangementActivity.class, next(main));
        String users = rows((ListView) general.findViewById(R.id.listview)).toString();
        // The general list holds the two general invitees but not the cloud customer; the check
        // after the next click tests the reverse.
        assertTrue(users, users.contains("李四") && users.contains("赵六") && !users.contains("王五"));
        click(main, R.id.ll_cloudvipcustomermangent);
        CloudVipcustomerMangementActivity vips = start(CloudVipcustomerMangementActivity.class, next(main));
        String cloud = rows((ListView) vips.findViewById(R.id.listview)).toString();
        assertTrue(cloud, cloud.contains("王五") && !cloud.contains("李四"));
    }

    @Test
    public void cloudTabByCertificationStatus() {
        // logged out: the introduction with the apply picture
        MainActivity out = cloudTab();
        assertNotNull(out.findViewById(R.id.iv_cloudshopkeeper));
        // not certified
        login("13800000002");
        // Each call to cloudTab starts a new MainActivity, so the tab reflects whoever is logged
        // in at that moment.
        assertNotNull(cloudTab().findViewById(R.id.iv_cloudshopkeeper));
        // certified: the dashboard
        login("13800000003");
        MainActivity certified = cloudTab();
        assertNull(certified.findViewById(R.id.iv_cloudshopkeeper));
        // A certified user sees the dashboard with their own name, not the application screen.
        assertEquals("王五", text(fragment(certified, CloudShopkeeperFragment.class).getView(), R.id.tv_name));
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity as the launcher starts it, then its 云掌柜 tab. */
    private MainActivity cloudTab() {
        // Starting MainActivity without an intent matches a launch from the launcher; the radio
        // click then switches it to the cloud tab.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.cloudshopkeeperRadio);
        return main;
    }
}
