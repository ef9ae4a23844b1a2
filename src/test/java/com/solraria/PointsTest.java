/*
 * Drives the points centre, sign-in, points mall, coupon, withdrawal and campaign screens through
 * Robolectric, signing in as fixed accounts and checking what each screen shows and the Intent
 * each tap starts. A screen reached by a tap is started from the Intent that tap produced, so the
 * extras passed along are checked as the next screen loads them. Several tests read the same
 * totals before and after an action through freshly started screens, so a change made on one
 * screen, such as points spent, a day signed or a balance withdrawn, is checked where another
 * screen loads it. The helpers at the end reopen the points centre to read points and growth, and
 * gather the text of the latest dialog.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solraria.activity.AlipayWithdrawalActivity;
import com.solraria.activity.BindAlipayAccountActivity;
import com.solraria.activity.ConfirmOrderActivity;
import com.solraria.activity.ExchangeRecordActivity;
import com.solraria.activity.IntegralAcitivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.activity.MyCouponActivity;
import com.solraria.activity.MyCouponExchangeActivity;
import com.solraria.activity.PointSmallActivity;
import com.solraria.activity.ProductDetailsActivity;
import com.solraria.activity.SignInActivity;
import com.solraria.activity.WithdrawalReviewActivity;
import com.solraria.fragment.MyDiscountCouponFragment;
import com.solraria.utils.Session;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Points centre, daily sign-in, points mall, coupons, welfare balance and the campaign page (jobs 37-42). */
public class PointsTest extends AppTestBase {

    /**
     * The account's points must lie strictly between 200 and 1000; the label is parsed after its
     * prefix is stripped, so a changed prefix fails in parseInt rather than in the range check.
     */
    @Test
    public void pointsCentreShowsLevelTasksAndProducts() {
        login("13800000001");
        IntegralAcitivity a = start(IntegralAcitivity.class);
        assertEquals("张三", text(a, R.id.tv_name));
        int points = Integer.parseInt(text(a, R.id.tv_points).replace("我的积分：", ""));
        assertTrue(points > 200 && points < 1000);
        // the growth bar: the growth earned out of the next level's threshold
        SeekBar growth = a.findViewById(R.id.seekbar);
        assertEquals(1000, growth.getMax());
        // The remaining growth is derived from the bar itself: with a max of 1000 and, say,
        // progress 640, the label must read 360 points more to reach V3.
        assertEquals("还差" + (1000 - growth.getProgress()) + "点成长值升级到V3", text(a, R.id.tv_leveluphaveneedvalue));
        assertEquals("V2", text(a, R.id.tv_currentlevel));
        // rows turns each task row into its text; the fifth row, index 4, must be the daily
        // sign-in task still showing its to-do button.
        List<String> tasks = rows((ListView) a.findViewById(R.id.listview));
        assertEquals(10, tasks.size());
        assertTrue(tasks.get(4), tasks.get(4).contains("每日签到") && tasks.get(4).contains("去完成"));
        assertEquals("养生茶礼盒", text(a, R.id.tv_productname));
        click(a, R.id.ll_product);
        Intent product = next(a);
        // Tapping the featured product starts the product details screen with the product id
        // passed as the string extra productid, here 901.
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("901", product.getStringExtra("productid"));
    }

    /**
     * Signing in once adds 5 points, read from the points centre before and after, and the button
     * stays disabled on a screen reopened the same day.
     */
    @Test
    public void dailySignInOnceADay() {
        login("13800000005");
        int points = points();
        SignInActivity a = start(SignInActivity.class);
        assertEquals("马上签到", text(a, R.id.tv_everydaysignsubmit));
        click(a, R.id.tv_everydaysignsubmit);
        // The popup shown after signing in is closed with its own button before the label is read
        // again.
        popup().getContentView().findViewById(R.id.tv_dis).performClick();
        settle();
        assertEquals("今日已签到", text(a, R.id.tv_everydaysignsubmit));
        assertEquals("1", text(a, R.id.tv_gewei));
        // once a day: the reopened screen offers no second sign-in
        SignInActivity again = start(SignInActivity.class);
        assertEquals("今日已签到", text(again, R.id.tv_everydaysignsubmit));
        assertFalse(again.findViewById(R.id.tv_everydaysignsubmit).isEnabled());
        // 5 is the sign-in award: points of 300 before the tap become 305 here.
        assertEquals(points + 5, points());
        // closed by a tap beside it, the popup leaves the screen signed in as well
        login(register());
        // register makes a new account, so this second case starts from a button that has not been
        // used today.
        SignInActivity other = start(SignInActivity.class);
        click(other, R.id.tv_everydaysignsubmit);
        // Dismissing the popup directly closes it without its button; the label must still change
        // to signed in.
        popup().dismiss();
        settle();
        assertEquals("今日已签到", text(other, R.id.tv_everydaysignsubmit));
    }

    /**
     * Follows the mall from the grid to details, confirmation and the exchange record; the
     * exchange costs 150 points, so 500 points before would leave 350.
     */
    @Test
    public void exchangePointsForGoods() {
        login("13800000003");
        int points = points();
        int growth = growth();
        PointSmallActivity mall = start(PointSmallActivity.class);
        AdapterView<?> grid = mall.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        // a refresh keeps the goods it loads again
        pullDown(mall.findViewById(R.id.activity_recycler_view));
        // Had the refresh added the reloaded goods to the list instead of replacing them, the
        // count here would be 8.
        assertEquals(4, grid.getAdapter().getCount());
        // A null view is passed, so the grid's item listener gets only position 2, the third
        // product, whose name the details screen must show.
        grid.performItemClick(null, 2, 0);
        ProductDetailsActivity details = start(ProductDetailsActivity.class, next(mall));
        assertEquals("艾灸贴一盒", text(details, R.id.tv_name));
        click(details, R.id.tv_redeemnow);
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, next(details));
        assertEquals("上海市上海市浦东新区世纪大道100号", text(confirm, R.id.tv_address));
        click(confirm, R.id.tv_submit);
        assertEquals("兑换成功", toast());
        // Confirmation ends with result code 14 and a success extra for the screen that opened it.
        assertEquals(14, shadowOf(confirm).getResultCode());
        assertEquals("success", shadowOf(confirm).getResultIntent().getStringExtra("success"));
        click(mall, R.id.tv_exchangerecord);
        ExchangeRecordActivity records = start(ExchangeRecordActivity.class, next(mall));
        List<String> list = rows((RecyclerView) records.findViewById(R.id.recycler));
        assertEquals(1, list.size());
        assertTrue(list.get(0), list.get(0).contains("艾灸贴一盒"));
        // 150 is the point price of the exchanged product.
        assertEquals(points - 150, points());
        // spending points leaves the growth and the level as they were
        assertEquals(growth, growth());
    }

    /**
     * Redeems a code on the exchange screen, hands its result back to the coupon screen by hand,
     * then finds the new coupon among the unused ones and uses it.
     */
    @Test
    public void myCouponsByStatusRedeemAndUse() {
        login("13800000005");
        MyCouponActivity a = start(MyCouponActivity.class);
        click(a, R.id.exchange);
        Intent request = next(a);
        MyCouponExchangeActivity exchange = start(MyCouponExchangeActivity.class, request);
        type(exchange, R.id.et_exchange, "BEAUTY500001");
        click(exchange, R.id.tv_exchange);
        assertEquals("兑换成功", toast());
        // The two activities are started separately and are not linked, so the exchange screen's
        // result code and Intent are delivered to the coupon screen with the same request Intent
        // it started.
        shadowOf(a).receiveResult(request, shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        settle();
        // the three status tabs, the unused coupons shown with the new one
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("未使用", tabs.getTabAt(0).getText().toString());
        assertEquals("已失效", tabs.getTabAt(2).getText().toString());
        settle();
        ListView unused = (ListView) shown(a, R.id.listview);
        List<String> coupons = rows(unused);
        // Scans from the last row backwards and stops at the first row naming the coupon; row ends
        // at -1 when none does, and the assertion then prints the whole list.
        int row = coupons.size() - 1;
        while (row >= 0 && !coupons.get(row).contains("医美专享券")) {
            row--;
        }
        assertTrue(coupons.toString(), row >= 0 && coupons.get(row).contains("去使用"));
        // getView with a null convertView binds a fresh row for that position, so the click on its
        // ll_bg reaches the listener the adapter attaches while binding.
        unused.getAdapter().getView(row, null, unused).findViewById(R.id.ll_bg).performClick();
        Intent use = next(a);
        assertEquals(MainActivity.class.getName(), use.getComponent().getClassName());
        // Using the coupon goes back to the main screen with the shop page asked for through the
        // jumptype extra.
        assertEquals("shopFragment", use.getStringExtra("jumptype"));
    }

    @Test
    public void welfareBalanceWithdrawToAlipay() {
        login("13800000003");
        MyCouponActivity a = start(MyCouponActivity.class);
        // A balance of 236.80 is offered as 200 in the currentBalance extra; after the withdrawal
        // 236.80 − 200 = 36.80 remains, read from a freshly started coupon screen.
        assertEquals("236.80", text(a, R.id.tv_welfareamount));
        click(a, R.id.tv_towithdraw);
        Intent bind = next(a);
        assertEquals(BindAlipayAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(200, bind.getDoubleExtra("currentBalance", 0), 0);
        BindAlipayAccountActivity b = start(BindAlipayAccountActivity.class, bind);
        type(b, R.id.et_name, "王五");
        type(b, R.id.et_accountnumber, "wangwu@example.com");
        click(b, R.id.tv_submint);
        AlipayWithdrawalActivity w = start(AlipayWithdrawalActivity.class, next(b));
        assertEquals("wangwu@example.com", text(w, R.id.tv_account));
        assertEquals("￥200.00", text(w, R.id.tv_balance));
        click(w, R.id.tv_submint);
        WithdrawalReviewActivity review = start(WithdrawalReviewActivity.class, next(w));
        assertEquals("预计到账时间1-7个工作日", text(review, R.id.tv_yujitime));
        click(review, R.id.tv_submint);
        // Confirming the review screen finishes it instead of starting another screen.
        assertTrue(review.isFinishing());
        assertEquals("36.80", text(start(MyCouponActivity.class), R.id.tv_welfareamount));
    }

    @Test
    public void campaignPageWithoutWeChat() {
        login("13800000001");
        start(MainActivity.class);
        // The URL carries the session token with its Bearer prefix removed, followed by the record
        // code.
        String url = "https://campaign.example/#/inviteLine?token="
                + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=R1";
        Intent intent = new Intent().putExtra("url", url);
        MillionRedEnvelopeCampaignWebViewActivity a = start(MillionRedEnvelopeCampaignWebViewActivity.class, intent);
        assertEquals("请您先安装微信客户端", toast());
        // With no WeChat client, the page warns by toast and its WebView loads nothing, so
        // Robolectric records no last loaded URL.
        assertNull(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * A 10-character code is refused as malformed, an unknown 12-character code as invalid, a
     * known one is added to the list, and the same code a second time is refused as already
     * redeemed.
     */
    @Test
    public void couponCodeRules_wrongLengthUnknownAndAlreadyRedeemed() {
        login("13800000005");
        MyCouponActivity a = start(MyCouponActivity.class);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        TextView code = (TextView) shown(a, R.id.et_exchange);
        View redeem = shown(a, R.id.tv_exchange);
        code.setText("KANGNING80");
        redeem.performClick();
        settle();
        assertEquals("请输入正确的兑换码", toast());
        code.setText("NOSUCHCODE12");
        redeem.performClick();
        settle();
        assertEquals("兑换码无效", toast());
        code.setText("KANGNING8001");
        redeem.performClick();
        settle();
        assertTrue(rows((ListView) shown(a, R.id.listview)).toString().contains("康宁体检中心券"));
        code.setText("KANGNING8001");
        redeem.performClick();
        settle();
        assertEquals("您已兑换过该优惠券", toast());
        // the coupons page keeps the status tab chosen when it is shown again
        ViewPager inner = fragment(a, MyDiscountCouponFragment.class).getView().findViewById(R.id.viewpager);
        // The inner status pager is set to its second tab before the outer pager leaves page 1 and
        // returns to it.
        inner.setCurrentItem(1);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(0);
        settle();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        assertEquals(1, inner.getCurrentItem());
    }

    /**
     * 12.50 is under the 100 minimum, so the tap shows a dialog and starts no screen, which next
     * reports as null.
     */
    @Test
    public void withdrawalRules_underHundredAndBeyondBalanceRefused() {
        login("13800000001");
        MyCouponActivity a = start(MyCouponActivity.class);
        assertEquals("12.50", text(a, R.id.tv_welfareamount));
        click(a, R.id.tv_towithdraw);
        assertTrue(dialogText().contains("您的余额不满100 无法提现哦~"));
        assertNull(next(a));
        // a withdrawal of more than the welfare balance is refused by the server
        Intent more = new Intent().putExtra("type", "2").putExtra("currentBalance", 100d)
                .putExtra("receiptNumber", "zhangsan@example.com");
        // Starting the withdrawal screen directly with a currentBalance of 100 bypasses the coupon
        // screen's minimum check; the account's 12.50 is what the refusal is measured against.
        AlipayWithdrawalActivity w = start(AlipayWithdrawalActivity.class, more);
        click(w, R.id.tv_submint);
        assertEquals("可提现金额不足", toast());
        assertNull(next(w));
    }

    // ------------------------------------------------------------------ helpers

    /** The points the points centre shows. */
    private static int points() {
        // Each call starts a new points centre, so the value is what a newly loaded screen shows
        // at that moment.
        return Integer.parseInt(text(start(IntegralAcitivity.class), R.id.tv_points).replace("我的积分：", ""));
    }

    private static int growth() {
        // Reads the progress of the same level bar the points centre test checks against a max of
        // 1000.
        return ((SeekBar) start(IntegralAcitivity.class).findViewById(R.id.seekbar)).getProgress();
    }

    private static String dialogText() {
        // An absent dialog fails with a message rather than a NullPointerException; the text comes
        // from the whole window, so callers match it with contains.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return texts(d.getWindow().getDecorView());
    }
}
