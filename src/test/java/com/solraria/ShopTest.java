/*
 * Walks the shop screens through Robolectric: the home page and its tabs, channel and category
 * pages, organ lists and their paging, search, organ and project details, reviews, cases and order
 * confirmation with its coupon and quantity. Each test follows a tap to the Intent it starts and
 * starts the next screen from that Intent, so both the extras passed and what the new screen loads
 * are checked. Some tests change the backend's data through Backend calls that return a Runnable,
 * and run that Runnable in finally so the data is put back even when an assertion fails. The
 * helpers bind list rows, read direct child texts, pull an organ list to its end and open a
 * project's confirm screen.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.activity.AllCategoriesActivity;
import com.solraria.activity.CasesDetailsActivity;
import com.solraria.activity.MoreRepliesActivity;
import com.solraria.activity.ProjectDetailsCommentActivity;
import com.solraria.activity.SearchActivity;
import com.solraria.activity.CategoriesDetailedActivity;
import com.solraria.activity.HealthActivity;
import com.solraria.activity.MedicalCosmetologyActivity;
import com.solraria.activity.MoreOrganListActiivity;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.ProjectConfirmOrderActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.WebViewActivity;
import com.solraria.stubserver.Backend;
import com.solraria.utils.JumpBannerAndAdvertising;
import com.solraria.utils.MapUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop jobs 8–16: home, channels, categories, organs, search, details, ordering, reviews, cases. */
public class ShopTest extends AppTestBase {

    /**
     * A booking needs a time: buying before choosing one gives a toast, and confirming the time
     * dialog lets the order through to the pay sheet.
     */
    @Test
    public void placeAnOrderFromAProject() {
        login("13800000002");
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class,
                new Intent().putExtra("id", "1003"));
        click(details, R.id.tv_buynow);
        Intent order = next(details);
        assertEquals(ProjectConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ProjectConfirmOrderActivity confirm = start(ProjectConfirmOrderActivity.class, order);
        assertEquals("光子嫩肤单次", text(confirm, R.id.tv_name));
        click(confirm, R.id.tv_buynow);
        assertEquals("请选择预约时间", toast());
        click(confirm, R.id.rl_time);
        // clickText presses the dialog's confirm button, found by its label inside the dialog's
        // decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(confirm, R.id.tv_buynow);
        // the order is placed: the pay sheet offers its ways to pay
        assertNotNull(popup().getContentView().findViewById(R.id.rl_zhifubao));
        // a project whose details did not load leaves its taps where they are
        ProjectDetailsActivity gone = start(ProjectDetailsActivity.class, new Intent().putExtra("id", "999999"));
        // Project 999999 has no details, so none of the four taps may start a screen and next must
        // return null.
        click(gone, R.id.tv_map);
        click(gone, R.id.ll_contactagency);
        click(gone, R.id.ll_organ);
        click(gone, R.id.tv_buynow);
        assertNull(next(gone));
    }

    /**
     * Counts from the test data: 8 category cells with the all-categories cell first, 10 hot
     * projects and 6 organ cards.
     */
    @Test
    public void browseTheShopHome() {
        MainActivity main = login("13800000001");
        android.widget.GridView categories = main.findViewById(R.id.gridview);
        assertEquals(8, categories.getAdapter().getCount());
        assertEquals("全部分类", text(item(categories, 0), R.id.tv_title));
        android.widget.GridView hot = main.findViewById(R.id.mygridview);
        assertEquals(10, hot.getAdapter().getCount());
        androidx.recyclerview.widget.RecyclerView organs = main.findViewById(R.id.recycler_view);
        assertEquals(6, organs.getAdapter().getItemCount());
        // the hot projects / organs tabs show one list at a time (the organ cards hold ll_organ too)
        View organTab = (View) main.findViewById(R.id.tv_organ).getParent();
        // isShown checks the view and all its parents, so it tells which tab's list is really
        // visible.
        assertTrue(hot.isShown() && !main.findViewById(R.id.listview).isShown());
        // The tab is reached through the parent of tv_organ because a lookup by ll_organ could
        // land on an organ card instead.
        organTab.performClick();
        settle();
        assertTrue(!hot.isShown() && main.findViewById(R.id.listview).isShown());
        click(main, R.id.ll_hotproject);
        click(main, R.id.ll_huanyihuan);
        click(main, R.id.iv_limittimebuy1);
        // The Intent read here belongs to the limited-time image tap and must open project
        // details.
        assertEquals(ProjectDetailsActivity.class.getName(), next(main).getComponent().getClassName());
        item(hot, 0).performClick();
        Intent project = next(main);
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, project);
        // The details screen's title must equal the first hot cell's title, tying the started
        // project to the cell that was tapped.
        assertEquals(text(item(hot, 0), R.id.tv_title), text(details, R.id.tv_name));
        // a banner's outside web page opens as a web page, whatever words its address holds
        JumpBannerAndAdvertising.JumpBannerAndAdvertising(main, "https://www.example.com/showcase?id=7", "1");
        assertEquals(WebViewActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * The fourth home category opens the medical cosmetology channel, whose level-three grid of 3
     * leads to a category page by id 401.
     */
    @Test
    public void browseAChannelPage() {
        MainActivity main = login("13800000001");
        item(main.findViewById(R.id.gridview), 3).performClick();
        Intent channel = next(main);
        assertEquals(MedicalCosmetologyActivity.class.getName(), channel.getComponent().getClassName());
        MedicalCosmetologyActivity medical = start(MedicalCosmetologyActivity.class, channel);
        android.widget.GridView level3 = medical.findViewById(R.id.gridview);
        assertEquals(3, level3.getAdapter().getCount());
        assertEquals("面部整形", text(item(level3, 0), R.id.tv_name));
        android.widget.GridView hot = medical.findViewById(R.id.mygridview);
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("美容日记", text(medical, R.id.tv_organ));
        item(level3, 0).performClick();
        Intent sub = next(medical);
        assertEquals(CategoriesDetailedActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("401", sub.getStringExtra("id"));
    }

    /**
     * All categories, third menu entry, second right-hand row, category page, first project: id
     * 1003, the same project placeAnOrderFromAProject buys.
     */
    @Test
    public void browseAllCategoriesAndASubCategory() {
        MainActivity main = login("13800000001");
        item(main.findViewById(R.id.gridview), 0).performClick();
        AllCategoriesActivity all = start(AllCategoriesActivity.class, next(main));
        android.widget.ListView menu = all.findViewById(R.id.listview_menu);
        assertEquals(7, menu.getAdapter().getCount());
        // performItemClick gets the bound row, position 2 and id 2, what the menu's item listener
        // would receive from a real tap.
        menu.performItemClick(item(menu, 2), 2, 2);
        android.widget.ListView right = all.findViewById(R.id.listview_right);
        View skin = item(right, 1);
        assertEquals("皮肤美容", text(skin, R.id.item_name));
        // The click goes to rl_name inside the row, not through performItemClick on the right-hand
        // list.
        skin.findViewById(R.id.rl_name).performClick();
        CategoriesDetailedActivity detailed = start(CategoriesDetailedActivity.class, next(all));
        assertEquals("皮肤美容", text(detailed, R.id.title));
        com.google.android.material.tabs.TabLayout tabs = detailed.findViewById(R.id.tabs);
        assertEquals("光子嫩肤", tabs.getTabAt(0).getText().toString());
        android.widget.GridView projects = detailed.findViewById(R.id.mygridview);
        assertEquals("光子嫩肤单次", text(item(projects, 0), R.id.tv_title));
        item(projects, 0).performClick();
        Intent project = next(detailed);
        assertEquals("1003", project.getStringExtra("id"));
    }

    @Test
    public void browseTheFeaturedOrganList() {
        MainActivity main = login("13800000001");
        click(main, R.id.rl_moreorgan);
        MoreOrganListActiivity organs = start(MoreOrganListActiivity.class, next(main));
        assertEquals("合作机构", text(organs, R.id.title));
        androidx.recyclerview.widget.RecyclerView list = organs.findViewById(R.id.recycler);
        assertEquals(6, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a position with no bound holder;
        // position 0 has one once the list has laid out.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("康宁健康体检中心", text(first, R.id.tv_name));
        first.findViewById(R.id.ll_product).performClick();
        Intent organ = next(organs);
        assertEquals(OrganDetailsActivity.class.getName(), organ.getComponent().getClassName());
        // The first card opens organ details with its id as the string extra id, here 103.
        assertEquals("103", organ.getStringExtra("id"));
    }

    /**
     * Six organs fit one page, so the pull-up finds no more and the count stays 6; the list with
     * id 6 has no organs, so the empty view replaces the list.
     */
    @Test
    public void organListPaging() {
        MainActivity main = login("13800000001");
        click(main, R.id.rl_moreorgan);
        MoreOrganListActiivity organs = start(MoreOrganListActiivity.class, next(main));
        loadMore(organs);
        assertEquals("没有更多数据了", toast());
        assertEquals(6, ((androidx.recyclerview.widget.RecyclerView) organs.findViewById(R.id.recycler)).getAdapter().getItemCount());
        MoreOrganListActiivity none = start(MoreOrganListActiivity.class,
                new Intent().putExtra("id", "6").putExtra("name", "精选机构"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycler).getVisibility());
        // a channel's featured organs, eleven of them: the pull-up brings the second page
        Runnable remove = Backend.addOrgans("4", 9);
        // With 9 organs added to channel 4 the channel lists 11: a first page of 10, and the
        // pull-up adds the remaining 1; finally removes them so later tests see the data without
        // them.
        try {
            item(main.findViewById(R.id.gridview), 3).performClick();
            MedicalCosmetologyActivity medical = start(MedicalCosmetologyActivity.class, next(main));
            MoreOrganListActiivity featured = open(medical, R.id.ll_featuredinstitutions, MoreOrganListActiivity.class);
            assertEquals(10, ((androidx.recyclerview.widget.RecyclerView) featured.findViewById(R.id.recycler)).getAdapter().getItemCount());
            loadMore(featured);
            assertEquals(11, ((androidx.recyclerview.widget.RecyclerView) featured.findViewById(R.id.recycler)).getAdapter().getItemCount());
        } finally {
            remove.run();
        }
    }

    /**
     * Limit-time offers are cut to 3 and 11 projects are added to make the paging visible; both
     * changes are undone in finally even if an assertion fails.
     */
    @Test
    public void rules_listsPageByTheirOwnTabAndSwapTakesFewOffers() {
        Runnable restore = Backend.keepLimitTimeBuys(3);
        Runnable remove = Backend.addProjects("701", "105", 11);
        try {
            login("13800000001");
            // the two lists of a page answer in either order, so each page is opened three times
            for (int round = 0; round < 3; round++) {
                // the shop home: 24 domestic projects over three pages, one page of organs
                MainActivity main = start(MainActivity.class);
                click(main, R.id.ll_huanyihuan);
                android.widget.GridView hot = main.findViewById(R.id.mygridview);
                pullUp(main.findViewById(R.id.activityRecyclerView));
                // 24 projects at 10 a page: the first page plus one pull-up gives 20, with the
                // last 4 on a third page.
                assertEquals(20, hot.getAdapter().getCount());
                // a channel: 13 projects over two pages, its organs one page
                item(main.findViewById(R.id.gridview), 6).performClick();
                HealthActivity health = start(HealthActivity.class, next(main));
                android.widget.GridView projects = health.findViewById(R.id.mygridview);
                pullUp(health.findViewById(R.id.activityRecyclerView));
                // 13 projects at 10 a page: the first page of 10 plus 3 from the pull-up.
                assertEquals(13, projects.getAdapter().getCount());
            }
        } finally {
            // Restore and removal run in finally, so a failed assertion still leaves the backend
            // as other tests expect it.
            restore.run();
            remove.run();
        }
    }

    /**
     * A search started from the keyboard lists 3 results; any of the three organ ids is accepted
     * for the first row, so their order is not fixed by the test.
     */
    @Test
    public void searchTheShop() {
        MainActivity main = login("13800000001");
        click(main, R.id.tv_search);
        SearchActivity search = start(SearchActivity.class, next(main));
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("体检");
        // onEditorAction delivers the search action as the keyboard would, running the field's
        // editor-action listener.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        android.widget.ListView results = search.findViewById(R.id.listview);
        assertEquals(3, results.getAdapter().getCount());
        View first = item(results, 0);
        first.findViewById(R.id.ll_organ).performClick();
        Intent organ = next(search);
        assertEquals(OrganDetailsActivity.class.getName(), organ.getComponent().getClassName());
        assertTrue(java.util.Arrays.asList("103", "106", "107").contains(organ.getStringExtra("id")));
    }

    @Test
    public void organDetails() {
        login("13800000002");
        OrganDetailsActivity organ = start(OrganDetailsActivity.class, new Intent().putExtra("id", "101"));
        // showedToast searches every toast shown so far, so the WeChat notice is found even after
        // later toasts.
        assertTrue(ShadowToast.showedToast("请您先安装微信客户端"));
        assertEquals("悦美医疗美容医院", text(organ, R.id.tv_name));
        // the latest review is shown
        assertEquals(View.VISIBLE, organ.findViewById(R.id.ll_comment).getVisibility());
        // The organ's latest review text is shown in the comment block.
        assertEquals("医生很专业，恢复得很自然。", text(organ, R.id.tv_content));
        click(organ, R.id.tv_submit_attention);
        assertEquals("已关注", toast());
        click(organ, R.id.ll_collects);
        assertEquals("收藏成功", toast());
        click(organ, R.id.ll_contactagency);
        Intent dial = next(organ);
        // Contacting the organ opens the dialer with the number filled in instead of placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65001001", dial.getDataString());
        click(organ, R.id.tv_buynow);
        // With no map app installed, navigation is refused by a toast.
        assertEquals("此设备暂不支持路线导航", toast());
        assertEquals(View.GONE, organ.findViewById(R.id.ll_aptitude).getVisibility());
        click(organ, R.id.rl_aptitude);
        // The aptitude section starts hidden and is shown by tapping its header.
        assertEquals(View.VISIBLE, organ.findViewById(R.id.ll_aptitude).getVisibility());
        OrganDetailsActivity again = start(OrganDetailsActivity.class, new Intent().putExtra("id", "101"));
        // A freshly started screen shows the unfollow control, so the follow made above was
        // stored, not only displayed.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_delete_attention).getVisibility());
        // with a map app installed, navigation offers it
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = MapUtil.PN_GAODE_MAP;
        // installPackage on the shadow package manager registers the map app's package name, so a
        // screen started afterwards finds it and its navigation popup offers that map.
        shadowOf(again.getPackageManager()).installPackage(gaode);
        OrganDetailsActivity mapped = start(OrganDetailsActivity.class, new Intent().putExtra("id", "101"));
        click(mapped, R.id.tv_buynow);
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.tv_gaode).getVisibility());
    }

    /**
     * A like raises the first review's count from 0 to 1, a reply is sent from the reply screen,
     * and both must survive reopening.
     */
    @Test
    public void projectReviewsReplyAndLike() {
        login("13800000002");
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, new Intent().putExtra("id", "1001"));
        click(details, R.id.rl_comment);
        ProjectDetailsCommentActivity reviews = start(ProjectDetailsCommentActivity.class, next(details));
        android.widget.ListView list = reviews.findViewById(R.id.listview);
        View review = item(list, 0);
        assertEquals("医生很专业，恢复得很自然。", text(review, R.id.comment_item_content));
        review.findViewById(R.id.ll_zan).performClick();
        settle();
        // The row is bound again through item, so it shows the adapter's data after the like.
        assertEquals("1", text(item(list, 0), R.id.tv_zancnt));
        item(list, 0).performClick();
        // The reply screen is started for a result, so its Intent is read with
        // getNextStartedActivityForResult.
        Intent more = shadowOf(reviews).getNextStartedActivityForResult().intent;
        MoreRepliesActivity replies = start(MoreRepliesActivity.class, more);
        android.widget.EditText box = replies.findViewById(R.id.et_sendcomment);
        box.setText("请问恢复期多久？");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        settle();
        // A sent reply clears the box; reopening the reply screen with the same Intent must then
        // list it as its one row.
        assertEquals("", box.getText().toString());
        MoreRepliesActivity reopened = start(MoreRepliesActivity.class, more);
        android.widget.ListView replyList = reopened.findViewById(R.id.listview);
        assertEquals(1, replyList.getAdapter().getCount());
        assertNotNull(find(item(replyList, 0), "请问恢复期多久？"));
        // Reopening the reviews with their original Intent still shows the like counted, so it was
        // stored.
        ProjectDetailsCommentActivity again = start(ProjectDetailsCommentActivity.class, reviews.getIntent());
        assertEquals("1", text(item((android.widget.ListView) again.findViewById(R.id.listview), 0), R.id.tv_zancnt));
    }

    /**
     * Likes case 351, tries an empty comment, posts one, then reopens the case to check that both
     * counters read 1.
     */
    @Test
    public void aCaseLikeAndComment() {
        login("13800000002");
        CasesDetailsActivity story = start(CasesDetailsActivity.class, new Intent().putExtra("id", "351"));
        click(story, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        assertEquals("1", text(story, R.id.tv_zancnt));
        click(story, R.id.ll_comment);
        // Tapping comment with an empty box gives the prompt toast instead of posting.
        assertEquals("请输入评论内容", toast());
        type(story, R.id.et_sendcomment, "效果很自然");
        click(story, R.id.ll_comment);
        assertEquals("评论成功", toast());
        // The new comment must be the first row of the comment list.
        assertNotNull(find(item((android.widget.ListView) story.findViewById(R.id.listview), 0), "效果很自然"));
        CasesDetailsActivity again = start(CasesDetailsActivity.class, new Intent().putExtra("id", "351"));
        // the comment rows hold views of the same ids, so the counters are read from the bar
        ViewGroup bar = (ViewGroup) again.findViewById(R.id.ll_listview).getParent();
        // Both counters read 1: one like and one comment.
        assertEquals("1", sibling(bar, R.id.tv_zancnt));
        assertEquals("1", sibling(bar, R.id.tv_commentcnt));
        assertNotNull(find(item((android.widget.ListView) again.findViewById(R.id.listview), 0), "效果很自然"));
    }

    /**
     * Project 1001 costs 3800; the 200 coupon brings it to 3600; two items give 2 × 3800 − 200 =
     * 7400, so the coupon counts once; at one item a further decrease is refused.
     */
    @Test
    public void confirmOrderPriceWithCouponAndQuantity() {
        login("13800000001");
        ProjectConfirmOrderActivity none = confirm("1007");
        // Project 1007 has no coupon that fits, so the coupon line says none are available.
        assertEquals("暂无优惠劵", text(none, R.id.tv_xuanzecoupon));
        ProjectConfirmOrderActivity confirm = confirm("1001");
        assertEquals("请选择优惠劵", text(confirm, R.id.tv_xuanzecoupon));
        assertEquals("￥3800.00", text(confirm, R.id.tv_price2));
        click(confirm, R.id.rl_coupon);
        android.widget.ListView coupons = popup().getContentView().findViewById(R.id.listview);
        assertEquals(3, coupons.getAdapter().getCount());
        // Rows are searched by their text so the test does not depend on the coupon's position
        // among the 3.
        for (int i = 0; i < coupons.getAdapter().getCount(); i++) {
            if (find(item(coupons, i), "双眼皮立减200") != null) {
                coupons.performItemClick(item(coupons, i), i, i);
            }
        }
        assertEquals("双眼皮立减200", text(confirm, R.id.tv_xuanzecoupon));
        assertEquals("-￥200.00", text(confirm, R.id.tv_dikou));
        assertEquals("￥3600.00", text(confirm, R.id.tv_price2));
        click(confirm, R.id.tv_jia);
        assertEquals("￥7400.00", text(confirm, R.id.tv_price2));
        click(confirm, R.id.tv_jian);
        click(confirm, R.id.tv_jian);
        assertEquals("亲，不能再减了奥", toast());
        // The second decrease was refused, so the quantity is still 1 and the price back at 3800 −
        // 200 = 3600.
        assertEquals("￥3600.00", text(confirm, R.id.tv_price2));
    }

    // ------------------------------------------------------------------ helpers

    /** Row or cell i of a list or grid, as its adapter binds it. */
    private static View item(android.widget.AdapterView<?> list, int i) {
        // A null convertView makes getView build and bind a new view on each call, so two calls
        // for one row give different views, and a row read after a change shows the adapter's data
        // at that time.
        return list.getAdapter().getView(i, null, list);
    }

    /** The text of the child of this group that has the id (not a deeper view of that id). */
    private static String sibling(ViewGroup g, int id) {
        // Only direct children are checked; a match that is not a TextView fails the cast, and no
        // match ends in an AssertionError naming the id.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getId() == id) {
                return ((TextView) g.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no child " + id);
    }

    /** The user scrolls the organ list to its end and pulls it up. */
    private static void loadMore(MoreOrganListActiivity organs) {
        androidx.recyclerview.widget.RecyclerView list = organs.findViewById(R.id.recycler);
        // Scrolling to getItemCount() − 1, the last row, and settling first puts the list at its
        // end before the pull-up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        pullUp(organs.findViewById(R.id.activity_recycler_view));
    }

    /** The project page's 立即购买 opens the confirm screen. */
    private static ProjectConfirmOrderActivity confirm(String projectId) {
        // Takes the path a user takes, so the confirm screen receives whatever extras the details
        // screen's buy tap puts on its Intent.
        ProjectDetailsActivity details = start(ProjectDetailsActivity.class, new Intent().putExtra("id", projectId));
        click(details, R.id.tv_buynow);
        return start(ProjectConfirmOrderActivity.class, next(details));
    }
}
