/*
 * Drives the find tab's three pages (questions, micro-community news, circle feed) and the screens
 * they lead to: posting topics and questions, answers, comments, likes, follows, search, my
 * questions and messages, all against the stub backend under Robolectric. A test starts
 * MainActivity or a detail activity, picks a page with findTab, clicks, takes the launched intent
 * with nextOf and starts it. Results are read from toasts and from allText. The helpers run
 * relayout before reading or searching lists, because list rows only exist as views after a layout
 * pass; rowWith builds on this to find a row by its text. Results sent back to a calling screen
 * are delivered by hand with receiveResult, followed by settle so the reload it triggers can
 * finish.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.activity.AnswersDetailsActivity;
import com.solraria.activity.CircleDetailsActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MessageActivity;
import com.solraria.activity.MyQuestionsActivity;
import com.solraria.activity.PostAnswerActivity;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.activity.PostTopicActivity;
import com.solraria.activity.PubActivity;
import com.solraria.activity.PubReleaseQuestionsActivity;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.activity.SearchActivity;
import com.solraria.fragment.CircleFragment;
import com.solraria.fragment.FindFragment;
import com.solraria.fragment.LikeFragment;
import com.solraria.fragment.MessageInteractiveFragment;
import com.solraria.fragment.MicrocommunityFragment;
import com.solraria.fragment.NoticeFragment;
import com.solraria.fragment.QuestionsAndAnswersFragment;
import com.solraria.stubserver.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Community jobs 19-28: the find tab's news, circle and questions, search, my questions, messages. */
public class CommunityTest extends AppTestBase {

    /**
     * Gives each test a fresh directory for the PNG files made by photo; JUnit deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readMicroCommunityNews() {
        MainActivity main = start(MainActivity.class);
        // No login is needed to read the news grid on page 1.
        ViewGroup grid = findTab(main, 1, MicrocommunityFragment.class).getView().findViewById(R.id.gridview);
        assertTrue(allText(grid).contains("春季养生"));
        grid.getChildAt(0).performClick();
        Intent intent = nextOf(main, PostDetailsActivity.class);
        PostDetailsActivity details = start(PostDetailsActivity.class, intent);
        // Robolectric's WebView shadow only records the URL it was asked to load, so the test
        // checks that this URL carries the post id passed in the intent.
        String url = shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains(intent.getStringExtra("id")));
    }

    @Test
    public void browseTheCircleFeedAndAPost() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = findTab(main, 2, CircleFragment.class).getView().findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        // The text is taken from the list row before clicking, so the detail screen can be checked
        // against the exact post that was tapped.
        String content = text(row, R.id.tv_content);
        row.findViewById(R.id.ll_circle).performClick();
        CircleDetailsActivity details = start(CircleDetailsActivity.class, nextOf(main, CircleDetailsActivity.class));
        assertEquals(content, text(details, R.id.tv_content));
    }

    @Test
    public void postATopicWithPhotos() throws Exception {
        MainActivity main = login("13800000002");
        click(main, R.id.rbAdd);
        PubActivity pub = start(PubActivity.class, nextOf(main, PubActivity.class));
        click(pub, R.id.ll_posttopic);
        PostTopicActivity post = start(PostTopicActivity.class, nextOf(pub, PostTopicActivity.class));
        type(post, R.id.et_posttopic, "体检报告出来了，一切正常");
        // Attaches two real image files through the picker flow, so the post is sent with photos.
        pickPhotos(post);
        click(post, R.id.ll_fabu);
        assertEquals("发布成功", toast());
        Intent back = nextOf(post, MainActivity.class);
        // The app asks to go back to MainActivity on its find fragment; the test then starts a
        // fresh MainActivity and opens the circle page itself, where the new post must be the
        // first row.
        assertEquals("findfragment", back.getExtras().getString("jumptype"));
        MainActivity again = start(MainActivity.class);
        RecyclerView list = findTab(again, 2, CircleFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(allText(list.getChildAt(0)).contains("体检报告出来了，一切正常"));
    }

    @Test
    public void askAQuestion() {
        MainActivity main = login("13800000003");
        click(main, R.id.rbAdd);
        PubActivity pub = start(PubActivity.class, nextOf(main, PubActivity.class));
        click(pub, R.id.ll_releasequestions);
        PubReleaseQuestionsActivity ask = start(PubReleaseQuestionsActivity.class, nextOf(pub, PubReleaseQuestionsActivity.class));
        type(ask, R.id.et_releasequestions_title, "艾灸能天天做吗");
        type(ask, R.id.et_releasequestions_content, "冬天手脚凉，想每天艾灸");
        click(ask, R.id.ll_release);
        assertEquals("发布成功", toast());
        Intent back = nextOf(ask, MainActivity.class);
        // The returned intent carries type 0, and starting MainActivity with it lands directly on
        // the questions fragment, so findTab is not needed.
        assertEquals("0", back.getExtras().getString("type"));
        MainActivity find = start(MainActivity.class, back);
        RecyclerView list = fragment(find, QuestionsAndAnswersFragment.class).getView().findViewById(R.id.recycler);
        assertTrue(allText(list).contains("艾灸能天天做吗"));
    }

    @Test
    public void browseQuestionsViewOneWithItsAnswersAndAnswerIt() {
        MainActivity main = login("13800000004");
        RecyclerView list = findTab(main, 0, QuestionsAndAnswersFragment.class).getView().findViewById(R.id.recycler);
        // The question may be off screen, so rowWith scrolls through the list to find it.
        View row = rowWith(list, "温泉康养适合老人吗？");
        row.findViewById(R.id.ll_next).performClick();
        QuestionsAndAnswersDetailsActivity question = start(QuestionsAndAnswersDetailsActivity.class,
                nextOf(main, QuestionsAndAnswersDetailsActivity.class));
        assertEquals("温泉康养适合老人吗？", text(question, R.id.tv_title));
        RecyclerView answers = question.findViewById(R.id.recycler);
        assertTrue(allText(answers).contains("水温不宜过高"));

        click(question, R.id.tv_postanswer);
        // The intent is kept so that the answer screen's result can be delivered back against it.
        Intent ask = nextOf(question, PostAnswerActivity.class);
        PostAnswerActivity answer = start(PostAnswerActivity.class, ask);
        assertEquals("温泉康养适合老人吗？", text(answer, R.id.tv_title));
        type(answer, R.id.et_posttopic, "可以去，但每次不超过二十分钟");
        click(answer, R.id.ll_fabu);
        assertEquals("发布成功", toast());
        // The answer screen sets result code 12 but nothing routes it automatically, so the next
        // line hands it to the question screen; after settle the new answer shows in the same
        // list.
        assertEquals(12, shadowOf(answer).getResultCode());
        shadowOf(question).receiveResult(ask, 12, shadowOf(answer).getResultIntent());
        settle();
        assertTrue(allText(answers).contains("每次不超过二十分钟"));

        rowWith(answers, "水温不宜过高").findViewById(R.id.tv_content).performClick();
        Intent open = nextOf(question, AnswersDetailsActivity.class);
        // An existing answer opens its details with the question's id as parentId.
        assertNotNull(open.getStringExtra("parentId"));
    }

    @Test
    public void commentReplyLikeFollowCollectOnACirclePost() {
        login("13800000002");
        // An id extra alone opens the circle post directly, without going through the feed.
        CircleDetailsActivity post = start(CircleDetailsActivity.class, new Intent().putExtra("id", "3003"));
        comment(post, "坚持体检很有必要");
        assertEquals("评论成功", toast());
        RecyclerView comments = post.findViewById(R.id.recycler);
        rowWith(comments, "坚持体检很有必要").findViewById(R.id.ll_comment).performClick();
        // Tapping a comment row opens a popup; its reply entry opens the comment sheet, so comment
        // is then called with null and does not click the post's own comment button.
        popup().getContentView().findViewById(R.id.ll_huifu).performClick();
        comment(null, "补充一句：空腹去");
        assertEquals("回复成功", toast());
        assertTrue(allText(comments).contains("补充一句：空腹去"));

        click(post, R.id.ll_like);
        assertEquals("点赞成功", toast());
        click(post, R.id.tv_submit_attention);
        // After following, the unfollow button is the one shown.
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_delete_attention).getVisibility());
        click(post, R.id.ll_collects);

        // A second instance of the same post reloads from the backend: the like count, the follow
        // state and the comment must all have been kept.
        CircleDetailsActivity again = start(CircleDetailsActivity.class, new Intent().putExtra("id", "3003"));
        assertEquals("1", text(again, R.id.tv_circlelikecntcount));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_delete_attention).getVisibility());
        assertTrue(allText(again.findViewById(R.id.recycler)).contains("坚持体检很有必要"));
    }

    @Test
    public void shareAPostToWeChatWithoutWeChat() {
        // Nobody is logged in here; sharing must still reach the WeChat check and report that it
        // is not installed.
        CircleDetailsActivity post = start(CircleDetailsActivity.class, new Intent().putExtra("id", "3003"));
        click(post, R.id.ll_share);
        popup().getContentView().findViewById(R.id.ll_weixin).performClick();
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void searchTheCommunity() {
        MainActivity main = start(MainActivity.class);
        // Showing the find tab first creates FindFragment, whose search field is clicked on the
        // next line.
        findTab(main, 0, QuestionsAndAnswersFragment.class);
        fragment(main, FindFragment.class).getView().findViewById(R.id.tv_search).performClick();
        SearchActivity search = start(SearchActivity.class, nextOf(main, SearchActivity.class));
        type(search, R.id.et_search, "体检");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView results = search.findViewById(R.id.listview);
        rowWith(results, "深度体检有必要每年做吗？").findViewById(R.id.tv_name).performClick();
        assertEquals("5002", nextOf(search, QuestionsAndAnswersDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void myQuestions() {
        MainActivity main = login("13800000001");
        click(main, R.id.memberRadio);
        click(main, R.id.ll_myquestions);
        MyQuestionsActivity mine = start(MyQuestionsActivity.class, nextOf(main, MyQuestionsActivity.class));
        ViewGroup grid = mine.findViewById(R.id.gridview);
        assertTrue(allText(grid).contains("中药调理一般多久见效？"));
        // Only the logged-in user's own questions are listed; a question by another user must not
        // appear.
        assertFalse(allText(grid).contains("双眼皮手术恢复期多久？"));
        grid.getChildAt(0).performClick();
        assertEquals("5004", nextOf(mine, QuestionsAndAnswersDetailsActivity.class).getStringExtra("id"));
        // a question asked from here shows when the ask screen reports back
        click(mine, R.id.tv_releasequestions);
        ShadowActivity.IntentForResult request = shadowOf(mine).getNextStartedActivityForResult();
        // The ask screen is started for a result with request code 15.
        assertEquals(15, request.requestCode);
        PubReleaseQuestionsActivity ask = start(PubReleaseQuestionsActivity.class, request.intent);
        type(ask, R.id.et_releasequestions_title, "针灸后能洗澡吗");
        type(ask, R.id.et_releasequestions_content, "今天做了针灸");
        click(ask, R.id.ll_release);
        // The ask screen's result code and intent are passed back unchanged, as the system would
        // deliver them, and the new question must then show in the same grid.
        shadowOf(mine).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        settle();
        assertTrue(allText(grid).contains("针灸后能洗澡吗"));
    }

    @Test
    public void myMessages() {
        MainActivity main = login("13800000001");
        click(main, R.id.memberRadio);
        click(main, R.id.ll_interactive);
        MessageActivity messages = start(MessageActivity.class, nextOf(main, MessageActivity.class));
        // Tab 0 holds the interactions list; tab 1 holds likes, and tab 3 holds the notices.
        View interactions = fragment(messages, MessageInteractiveFragment.class).getView().findViewById(R.id.recycler);
        assertTrue(allText(interactions).contains("评论"));
        ((TabLayout) messages.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        View likes = fragment(messages, LikeFragment.class).getView().findViewById(R.id.recycler);
        assertTrue(allText(likes).contains("点赞"));
        // 通知: the notices for everyone and for this user, through the shared list fragment
        ((TabLayout) messages.findViewById(R.id.tabs)).getTabAt(3).select();
        settle();
        String notices = allText(fragment(messages, NoticeFragment.class).getView().findViewById(R.id.recycler));
        assertTrue(notices, notices.contains("您的云店主认证已通过审核。") && notices.contains("五一特惠活动即将开始，敬请关注。"));
        // MessageActivity has already set result code 15 on itself by this point, before it
        // finishes.
        assertEquals(15, shadowOf(messages).getResultCode());
    }

    @Test
    public void rules_likesAndFollowsToggleAndAreCounted() {
        login("13800000004");
        CircleDetailsActivity post = start(CircleDetailsActivity.class, new Intent().putExtra("id", "3002"));
        // Post 3002 starts with no likes, and the count view is hidden rather than showing zero.
        assertEquals(View.GONE, post.findViewById(R.id.tv_circlelikecntcount).getVisibility());
        click(post, R.id.ll_like);
        assertEquals("1", text(post, R.id.tv_circlelikecntcount));
        // A second like is an unlike: the count goes back to hidden, not to a visible zero.
        click(post, R.id.ll_like);
        assertEquals("取消点赞成功", toast());
        assertEquals(View.GONE, post.findViewById(R.id.tv_circlelikecntcount).getVisibility());
        click(post, R.id.tv_submit_attention);
        click(post, R.id.tv_delete_attention);
        // Following and then unfollowing brings the follow button back.
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_submit_attention).getVisibility());
        // A fresh instance confirms that the backend kept the unliked and unfollowed state.
        CircleDetailsActivity again = start(CircleDetailsActivity.class, new Intent().putExtra("id", "3002"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_circlelikecntcount).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_submit_attention).getVisibility());
    }

    @Test
    public void rules_aDeletedCommentOnAnAnswerDisappears() {
        login("13800000005");
        AnswersDetailsActivity answer = start(AnswersDetailsActivity.class,
                new Intent().putExtra("id", "4003").putExtra("parentId", "5002"));
        comment(answer, "第一条评论留着");
        comment(answer, "第二条评论要删");
        RecyclerView comments = answer.findViewById(R.id.recycler);
        rowWith(comments, "第二条评论要删").findViewById(R.id.ll_comment).performClick();
        // The delete entry in the popup of the user's own comment removes it.
        popup().getContentView().findViewById(R.id.ll_delete).performClick();
        settle();
        assertEquals("删除成功", toast());
        // One comment is left, so the list must stay visible and show only the kept one.
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertTrue(allText(comments).contains("第一条评论留着"));
        assertFalse(allText(comments).contains("第二条评论要删"));
    }

    @Test
    public void rules_anEmptyPostOrQuestionIsRefused() {
        login("13800000005");
        PostTopicActivity post = start(PostTopicActivity.class);
        // The publish button starts disabled while the field is empty.
        assertFalse(post.findViewById(R.id.ll_fabu).isEnabled());
        type(post, R.id.et_posttopic, "   ");
        // Text of only spaces enables the button, yet the send is refused as empty; the question
        // title below follows the same rule.
        click(post, R.id.ll_fabu);
        assertEquals("请输入内容", toast());
        PubReleaseQuestionsActivity ask = start(PubReleaseQuestionsActivity.class, new Intent().putExtra("type", "1"));
        assertFalse(ask.findViewById(R.id.ll_release).isEnabled());
        type(ask, R.id.et_releasequestions_title, "  ");
        click(ask, R.id.ll_release);
        assertEquals("请输入问题标题", toast());
    }

    @Test
    public void rules_questionListKeepsItsRowsWhenShownAgainAndWhenALaterPageIsGone() {
        // a guest may delete nothing
        RecyclerView guestList = findTab(start(MainActivity.class), 0, QuestionsAndAnswersFragment.class).getView().findViewById(R.id.recycler);
        // A guest long-presses the first question and asks to delete it, which is refused.
        guestList.getChildAt(0).findViewById(R.id.ll_next).performLongClick();
        popup().getContentView().findViewById(R.id.ll_delete).performClick();
        assertEquals("只能删除自己的哦~", toast());
        MainActivity main = login("13800000002");
        List<Runnable> added = new ArrayList<>();
        // Seven questions are added before the tab loads; the Runnable returned by each add is
        // kept and run later, at the point the comment below describes as the second page being
        // gone.
        for (int i = 0; i < 7; i++) {
            added.add(Backend.add("questions", "authorId", 2, "title", "新问题" + i, "content", "内容" + i,
                    "categoryId", "1", "images", new JSONArray(), "hits", 0, "sendTime", "2026-12-0" + (i + 1) + " 09:00:00"));
        }
        Fragment qa = findTab(main, 0, QuestionsAndAnswersFragment.class);
        RecyclerView list = qa.getView().findViewById(R.id.recycler);
        // The first page holds ten rows even though more questions exist.
        assertEquals(10, list.getAdapter().getItemCount());
        // the second page is gone by the time it is asked for: the ten rows stay shown
        added.forEach(Runnable::run);
        // Scrolling to the last loaded row and pulling up asks for the next page.
        list.scrollToPosition(9);
        settle();
        pullUp(qa.getView().findViewById(R.id.activity_recycler_view));
        assertEquals(View.VISIBLE, list.getVisibility());
        // shown again, the tab keeps what it has loaded
        findTab(main, 1, MicrocommunityFragment.class);
        findTab(main, 0, QuestionsAndAnswersFragment.class);
        assertEquals(10, list.getAdapter().getItemCount());
        // deleting a question that is gone only says so
        rowWith(list, "新问题0").findViewById(R.id.ll_next).performLongClick();
        popup().getContentView().findViewById(R.id.ll_delete).performClick();
        settle();
        assertEquals("该问题已删除", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rules_pagingStopsOnTheLastPage() {
        MainActivity main = start(MainActivity.class);
        Fragment circle = findTab(main, 2, CircleFragment.class);
        RecyclerView list = circle.getView().findViewById(R.id.recycler_view);
        // The circle feed is already on its last page, so pulling up below its last row must
        // report that there is no more data.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        pullUp(circle.getView().findViewById(R.id.activity_recycler_view));
        assertEquals("没有更多数据了", toast());
    }

    // ---- helpers ----

    /** Opens the find tab of MainActivity and its page 0 问答 / 1 微社区 / 2 圈子. */
    private static <F extends Fragment> F findTab(MainActivity main, int page, Class<F> type) {
        // The find radio is clicked on every call, so the find tab is shown whatever tab was open
        // before.
        click(main, R.id.findRadio);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(page).select();
        // settle runs after the page is selected so that its fragment is attached before fragment
        // looks it up.
        settle();
        return fragment(main, type);
    }

    /** Every text shown in a view tree, one per line. */
    private static String allText(View view) {
        // The tree is laid out first so that rows handed to lists are present as views.
        relayout(view);
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are not VISIBLE, and all their children, are skipped; this is what lets tests
        // check that deleted or hidden content is absent.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so text typed into fields is collected too.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static View rowWith(ViewGroup list, String text) {
        // A RecyclerView only holds views for rows on screen, so each position is scrolled to and
        // laid out before findViewByPosition can return its view; a row not yet laid out comes
        // back null.
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
                recycler.scrollToPosition(i);
                relayout(recycler);
                View row = recycler.getLayoutManager().findViewByPosition(i);
                if (row != null && allText(row).contains(text)) {
                    return row;
                }
            }
        }
        // This covers other list types, and also a RecyclerView where no row matched; only
        // children attached at this moment are searched.
        relayout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists all the text that is shown, which makes a missing row easier to trace.
        throw new AssertionError("no row with " + text + " in " + allText(list));
    }

    /** Runs the layout pass the next frame would run, so lists show the rows they were given. */
    private static void relayout(View view) {
        // Measuring and laying out from the root, at the size it already has, updates every list
        // in the window, not only the one passed in; this runs twice.
        View root = view.getRootView();
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
        }
    }

    /** Opens the comment sheet (when a screen is given) and sends the text from it. */
    private static void comment(Activity screen, String text) {
        // A null screen means the sheet was already opened some other way, for example from a
        // reply popup.
        if (screen != null) {
            click(screen, R.id.ll_comment);
        }
        Dialog sheet = null;
        // Of all shown dialogs, the last one that has a message field is used, so a newer sheet
        // wins over older ones still in the list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.editTextMessage) != null) {
                sheet = d;
            }
        }
        assertNotNull("no comment sheet", sheet);
        ((EditText) sheet.findViewById(R.id.editTextMessage)).setText(text);
        sheet.findViewById(R.id.tv_fabu).performClick();
        // settle lets the send finish, so callers can check the toast and the list right after.
        settle();
    }

    /** Picks two photos in the app's image picker: ImageGridActivity hands them back as 1004. */
    private void pickPhotos(PostTopicActivity post) throws Exception {
        click(post, R.id.ll_photo);
        // Photo choice opens a chooser dialog; its list item at position 1 leads to
        // ImageGridActivity, whose launch is checked on the next line.
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView choices = firstListView(chooser.getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent picker = nextOf(post, com.solraria.ImagePreview.ui.ImageGridActivity.class);
        // The two items point at real PNG files; they are returned with result code 1004 under the
        // extra_result_items key, as the picker would return them.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.path = photo("p" + i + ".png").getPath();
            items.add(item);
        }
        shadowOf(post).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        settle();
        // Once the photos are received, the photo grid becomes visible.
        assertEquals(View.VISIBLE, post.findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * Writes an 8 by 8 bitmap as a real PNG, so the file can be decoded as an image.
     */
    private File photo(String name) throws Exception {
        File f = folder.newFile(name);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Depth-first search that returns the first ListView in tree order, or null when the tree has
     * none.
     */
    private static ListView firstListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
