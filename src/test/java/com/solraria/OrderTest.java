/*
 * Robolectric tests of orders: placing one from a project page, paying through Alipay, cancelling,
 * requesting a refund, the status-driven buttons and screens, and paging. The helper placeOrder
 * walks from the project page through the confirm screen to the pay popup and returns the id that
 * ApiServer recorded. The helper orders(tab) starts a new MyOrderActivity on a tab and returns
 * that tab's ListView. The row, rows and listed helpers walk that list's adapter between its
 * headers and footers, reading each item as an OrderInfo.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solraria.activity.MyOrderActivity;
import com.solraria.activity.PendingOrderActivity;
import com.solraria.activity.ProjectConfirmOrderActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.RefundFailedActivity;
import com.solraria.activity.RefundSuccessfullyActivity;
import com.solraria.activity.RequestARefundActivity;
import com.solraria.activity.ToBePaidOrderActivity;
import com.solraria.api.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order jobs 17–18: paying an order and handling my orders by status. */
public class OrderTest extends AppTestBase {

    @Test
    public void payAnOrder() {
        login("13800000003");
        String id = placeOrder("1007");
        // Placing the order leaves the missing-WeChat toast behind, which is checked through
        // ShadowToast's history rather than the latest toast.
        assertTrue(ShadowToast.showedToast("请您先安装微信客户端"));
        ToBePaidOrderActivity unpaid = start(ToBePaidOrderActivity.class, new Intent().putExtra("id", id));
        click(unpaid, R.id.tv_buynow);
        // Alipay is picked in the pay popup and its buy button pressed. The Alipay answer comes
        // asynchronously, so the test waits for a started activity.
        clickIn(popup(), R.id.rl_zhifubao);
        clickIn(popup(), R.id.tv_buynow);
        waitUntil("the Alipay answer", () -> shadowOf(unpaid).peekNextStartedActivity() != null);
        // That answer reopens the unpaid order's screen with the same id, so the order is still
        // unpaid at this point.
        Intent again = next(unpaid);
        assertEquals(ToBePaidOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(id, again.getStringExtra("id"));

        // Payment is then recorded directly on the server. Tab 2 lists the order as to be used,
        // and a click opens the voucher screen, which must show a QR code image.
        server.markOrderPaid(id);
        ListView paid = orders(2);
        View row = row(paid, id);
        assertEquals("待使用", text(row, R.id.tv_paystatus));
        row.performClick();
        Intent voucher = next(activityOf(paid));
        assertEquals(PendingOrderActivity.class.getName(), voucher.getComponent().getClassName());
        PendingOrderActivity pending = start(PendingOrderActivity.class, voucher);
        assertNotNull(((ImageView) pending.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void handleMyOrdersByStatus() {
        login("13800000003");
        String id = placeOrder("1005");
        // cancel the unpaid order: it leaves the unpaid tab and is listed as cancelled
        ListView unpaid = orders(1);
        // Button 1 on an unpaid row cancels the order after the dialog is confirmed.
        clickIn(row(unpaid, id), R.id.tv_button1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Once the order is cancelled, the unpaid list is GONE, and the all tab shows the order as
        // cancelled.
        assertEquals(View.GONE, unpaid.getVisibility());
        assertEquals("交易取消", text(row(orders(0), id), R.id.tv_paystatus));

        // request a refund of a paid order (a reason is required)
        ListView paid = orders(2);
        // Order 8004 is a paid order of this account. Button 1 on its row asks for the refund
        // request screen.
        clickIn(row(paid, "8004"), R.id.tv_button1);
        RequestARefundActivity refund = start(RequestARefundActivity.class, next(activityOf(paid)));
        click(refund, R.id.tv_submit);
        assertEquals("请输入退款原因", toast());
        type(refund, R.id.et_note, "时间冲突");
        click(refund, R.id.tv_submit);
        assertEquals("申请已提交", toast());
        // After a request is accepted, the order appears on tab 4 with the refunding status.
        assertEquals("退款中", text(row(orders(4), "8004"), R.id.tv_paystatus));
    }

    @Test
    public void orderStatusDecidesButtonsAndScreen() {
        login("13800000001");
        ListView all = orders(0);
        // Each entry holds the order id, the status text, the labels of the two buttons and the
        // screen a row click opens. The click must also carry the order id in the "id" extra.
        String[][] expected = {
                {"8006", "交易成功", "删除订单", "评价", "com.solraria.activity.TransactionCompleteActivity"},
                {"8009", "交易取消", "删除订单", "再次购买", "com.solraria.activity.CancelTransactionOrderActivity"},
                {"8007", "退款成功", "删除订单", "再次购买", RefundSuccessfullyActivity.class.getName()},
                {"8008", "退款失败", "删除订单", "再次购买", RefundFailedActivity.class.getName()},
        };
        for (String[] e : expected) {
            View r = row(all, e[0]);
            assertEquals(e[1], text(r, R.id.tv_paystatus));
            assertEquals(e[2], text(r, R.id.tv_button1));
            assertEquals(e[3], text(r, R.id.tv_button2));
            r.performClick();
            Intent screen = next(activityOf(all));
            assertEquals(e[4], screen.getComponent().getClassName());
            assertEquals(e[0], screen.getStringExtra("id"));
        }
        // the refund tab holds every refund state; a refused refund shows why and when
        ListView refunds = orders(4);
        // The refund tab lists both the refund-success order and the refund-failure order, but not
        // the completed order 8006.
        assertTrue(listed(refunds, "8007") && listed(refunds, "8008") && !listed(refunds, "8006"));
        row(refunds, "8008").performClick();
        RefundFailedActivity failed = start(RefundFailedActivity.class, next(activityOf(refunds)));
        assertEquals("项目已预约使用，不符合退款条件", text(failed, R.id.tv_approval_remark));
        // The refused refund's screen shows the approval remark and the refund time as stored for
        // order 8008.
        assertEquals("2026-03-06 10:00:00", text(failed, R.id.tv_refund_time));
    }

    @Test
    public void orderListPaging() {
        login("13800000005");
        ListView unpaid = orders(1);
        // Tab 1 has no orders for this account, so the empty view of its fragment is visible.
        assertEquals(View.VISIBLE, fragment(unpaid).getView().findViewById(R.id.ll_empty).getVisibility());
        ListView all = orders(0);
        assertEquals(1, rows(all));
        ((com.solraria.Xlistview.XListView.IXListViewListener) fragment(all)).onLoadMore();
        settle();
        assertEquals("没有更多数据了", toast());
        assertEquals(1, rows(all));
    }

    // ------------------------------------------------------------------ helpers

    /** Orders the project from its page (today, one piece, no coupon); the new order's id. */
    private static String placeOrder(String projectId) {
        // The confirm screen's date dialog is accepted with its preset day before buying. The
        // returned id is read from the static ApiServer.orderid, so it is whatever the last order
        // call stored there.
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, new Intent().putExtra("id", projectId));
        click(details, R.id.tv_buynow);
        ProjectConfirmOrderActivity confirm = start(ProjectConfirmOrderActivity.class, next(details));
        click(confirm, R.id.rl_time);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(confirm, R.id.tv_buynow);
        clickIn(popup(), R.id.tv_buynow);
        return ApiServer.orderid;
    }

    /** MyOrderActivity opened on a tab (feileistatus as MyFragment sends it); that tab's list. */
    private static ListView orders(int tab) {
        // Each call starts a new activity; feileistatus chooses the tab, for example 0 for all
        // orders and 4 for refunds. The list is then found in the view of the pager adapter's item
        // for that tab.
        MyOrderActivity my = start(MyOrderActivity.class, new Intent().putExtra("feileistatus", tab));
        androidx.viewpager.widget.ViewPager pager = my.findViewById(R.id.viewpager);
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(tab);
        return f.getView().findViewById(R.id.listview);
    }

    /** The bound row of the order with this id. */
    private static View row(ListView list, String orderId) {
        // The loop starts after the headers and stops before the footers, so only order items are
        // cast to OrderInfo. The matching row is bound fresh through getView, and an id that is
        // not listed fails the test.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (orderId.equals(((com.solraria.model.OrderInfo) item).getId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    private static int rows(ListView list) {
        // For example, three adapter items with one header and one footer count as 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static boolean listed(ListView list, String orderId) {
        // The same header-to-footer walk as row, but it answers true or false instead of failing
        // when the id is absent.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (orderId.equals(((com.solraria.model.OrderInfo) list.getAdapter().getItem(i)).getId())) {
                return true;
            }
        }
        return false;
    }

    private static androidx.fragment.app.Fragment fragment(ListView list) {
        // The owning fragment is found by comparing the ListView instance, not by type, because
        // every order tab uses the same fragment layout.
        MyOrderActivity my = (MyOrderActivity) activityOf(list);
        for (androidx.fragment.app.Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.listview) == list) {
                return f;
            }
        }
        throw new AssertionError("no fragment");
    }

    private static void clickIn(View v, int id) {
        // settle runs after the click, so the click's work is done before the next step reads the
        // screen.
        v.findViewById(id).performClick();
        settle();
    }

    private static Activity activityOf(View v) {
        // The cast works only while the list's context is the activity itself.
        return (Activity) v.getContext();
    }

    private static void clickIn(PopupWindow w, int id) {
        // This popup variant also settles after the click.
        w.getContentView().findViewById(id).performClick();
        settle();
    }
}
