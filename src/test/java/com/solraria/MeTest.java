/*
 * Robolectric tests that drive the "me" area of the app screen by screen: profile editing,
 * footprints, collections, follows, the account header, delivery addresses, feedback, sharing, the
 * login handoff and tab fragment reuse. Each test reaches a screen by clicking a view on the
 * previous one or by starting the intent that screen asked for. It then checks toasts, texts on
 * bound list rows, result codes and the intents each screen asks to start. Within a test the order
 * matters, because one screen's output is the next screen's input. The file's own helpers bind
 * list rows straight from their adapters, write small PNG files for the gallery and crop results
 * to point at, and count fragments of a type on the main screen.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solraria.activity.AddAddressActivity;
import com.solraria.activity.AnswersDetailsActivity;
import com.solraria.activity.AddressListActivity;
import com.solraria.activity.AttentionActivity;
import com.solraria.activity.FeedBackActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MyCollectionActivity;
import com.solraria.activity.MyTraceActivity;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.PersonalDataActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.SettingActivity;
import com.solraria.fragment.AttentionProjectFragment;
import com.solraria.fragment.CloudShopkeeperFragment;
import com.solraria.fragment.MyCollectionMechanismFragment;
import com.solraria.fragment.MyCollectionProjectFragment;
import com.solraria.fragment.MyCollectionQuestionsAndAnswersFragment;
import com.solraria.fragment.MyFragment;
import com.solraria.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;

/** Me jobs (E 29-36): profile, footprints, collections, follows, overview, addresses, feedback, invite. */
public class MeTest extends AppTestBase {

    @Test
    public void editMyProfile() throws Exception {
        login(register());
        MainActivity main = meTab();
        SettingActivity setting = open(main, R.id.ll_setting, SettingActivity.class);
        PersonalDataActivity data = open(setting, R.id.ll_personaldata, PersonalDataActivity.class);
        // the avatar: picked from the gallery, cropped, uploaded (the phone's storage is mounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Read access is granted together with the mounted state, so that picking from the gallery
        // leads straight to a started gallery request, which the next lines read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(data, R.id.ll_pic);
        popup().getContentView().findViewById(R.id.layout_choose).performClick();
        // The gallery request is the next activity started for a result. Answering it with a file
        // URI moves the screen on to a crop request.
        Intent gallery = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked picture is written into the app's cache directory; photo creates the parent
        // directories if needed.
        File picked = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        shadowOf(data).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result arrives with no data intent, so the cropped picture has to be written in
        // advance to the path that the crop intent named in EXTRA_OUTPUT.
        photo(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
        // Pending work started by the crop result is run before the form is filled, so the avatar
        // step is complete when saving.
        settle();
        type(data, R.id.et_name, "小明");
        click(data, R.id.rl_birthday);
        clickInDialog("确定");
        // The birthday dialog is confirmed with its preset date, so only the yyyy-MM-dd shape is
        // checked and not a particular day.
        assertTrue(text(data, R.id.tv_birthday).matches("\\d{4}-\\d{2}-\\d{2}"));
        click(data, R.id.ll_save);
        assertEquals("个人信息保存成功", toast());
        // A successful save sets result code 10 and returns nickname and avatarurl extras. The
        // avatar URL must lie under the server's /files/ path, which shows that the cropped
        // picture was uploaded.
        assertEquals(10, shadowOf(data).getResultCode());
        assertEquals("小明", shadowOf(data).getResultIntent().getStringExtra("nickname"));
        assertTrue(shadowOf(data).getResultIntent().getStringExtra("avatarurl").startsWith(server.baseUrl() + "/files/"));
        // The header on the me tab shows the new nickname afterwards.
        assertEquals("小明", text(meTab(), R.id.tv_name));
    }

    @Test
    public void myFootprints() {
        login(register());
        // Opening the details of project 1002 is the only step before the trace list is read, and
        // that list then shows this project first.
        start(ProjectDetailsActivity.class, new Intent().putExtra("id", "1002"));
        MyTraceActivity trace = open(meTab(), R.id.rl_mytrace, MyTraceActivity.class);
        View row = row(trace.findViewById(R.id.recycler), 0);
        assertEquals("鼻综合整形", text(row, R.id.tv_name));
        // Clicking the view area of the first trace row asks to open ProjectDetailsActivity with
        // the same id 1002.
        row.findViewById(R.id.ll_view).performClick();
        Intent details = next(trace);
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1002", details.getStringExtra("id"));
    }

    @Test
    public void myCollections() {
        login(register());
        ProjectDetailsActivity project = start(ProjectDetailsActivity.class, new Intent().putExtra("id", "1003"));
        // Collecting project 1003 from its own page toasts success; the project tab of my
        // collections then lists it first.
        click(project, R.id.ll_collects);
        assertEquals("收藏成功", toast());
        MyCollectionActivity collections = open(meTab(), R.id.rl_mycollection, MyCollectionActivity.class);
        // The row comes from the project fragment's own recycler, not from the activity, because
        // each collection tab is a separate fragment.
        View projectRow = row(fragment(collections, MyCollectionProjectFragment.class).getView().findViewById(R.id.recycler), 0);
        assertEquals("光子嫩肤单次", text(projectRow, R.id.tv_name));
        projectRow.findViewById(R.id.ll_view).performClick();
        assertEquals("1003", next(collections).getStringExtra("id"));
    }

    @Test
    public void myFollows() {
        login("13800000001");
        MainActivity main = meTab();
        AttentionActivity follows = open(main, R.id.ll_attention, AttentionActivity.class);
        assertEquals("我的关注", text(follows, R.id.title));
        View row = row(fragment(follows, AttentionProjectFragment.class).getView().findViewById(R.id.recycler), 0);
        // The follows screen has already set result code 19 by the time its first row is bound,
        // before any row is clicked.
        assertEquals(19, shadowOf(follows).getResultCode());
        row.findViewById(R.id.ll_view).performClick();
        // The view area of the first followed project opens that project by id 1010.
        assertEquals("1010", next(follows).getStringExtra("id"));
    }

    @Test
    public void accountOverviewOnTheMeTab() {
        login("13800000001");
        MainActivity main = meTab();
        // For account 13800000001 the me tab shows its name, its certification state, a score of
        // 285 and a follow count of 2, all checked as text.
        assertEquals("张三", text(main, R.id.tv_name));
        assertEquals("已认证", text(main, R.id.tv_yundian));
        assertEquals("285", text(main, R.id.tv_score));
        assertEquals("2", text(main, R.id.tv_watch));
    }

    @Test
    public void manageDeliveryAddresses() {
        login(register());
        SettingActivity setting = open(meTab(), R.id.ll_setting, SettingActivity.class);
        AddressListActivity list = open(setting, R.id.ll_address, AddressListActivity.class);
        // A newly registered account starts with the empty view of the address list visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        AddAddressActivity add = open(list, R.id.tv_addaddress, AddAddressActivity.class);
        fillAddress(add, "王小二", "13900001111", "幸福路1号");
        click(add, R.id.ll_add_address);
        assertEquals("地址添加成功", toast());

        // After an add, the add screen asks to start the list again. That intent is started to get
        // a freshly loaded list rather than reading the old one.
        list = start(AddressListActivity.class, next(add));
        View row = row(list.findViewById(R.id.listview), 0);
        assertEquals("王小二", text(row, R.id.tv_name));
        // The edit button of row 0 asks for AddAddressActivity, whose title shows that it opened
        // in edit mode.
        row.findViewById(R.id.rl_edit).performClick();
        AddAddressActivity edit = start(AddAddressActivity.class, next(list));
        assertEquals("编辑收货地址", text(edit, R.id.title));
        type(edit, R.id.et_detailedaddress, "幸福路2号");
        click(edit, R.id.ll_add_address);
        assertEquals("收货地址更改成功", toast());
        list = start(AddressListActivity.class, next(edit));
        // Only the street is retyped, so the shown address ends with the new street while the area
        // text before it stays.
        assertTrue(text(row(list.findViewById(R.id.listview), 0), R.id.tv_address).endsWith("幸福路2号"));
    }

    @Test
    public void sendFeedback() {
        login("13800000002");
        SettingActivity setting = open(meTab(), R.id.ll_setting, SettingActivity.class);
        FeedBackActivity feedback = open(setting, R.id.ll_feedback, FeedBackActivity.class);
        // Sending with an empty box only toasts a warning. Once text is typed, the send succeeds
        // and the screen finishes itself.
        click(feedback, R.id.tv_exchange);
        assertEquals("意见建议不能为空哦 亲!!", toast());
        type(feedback, R.id.et_exchange, "希望增加夜间模式");
        click(feedback, R.id.tv_exchange);
        assertEquals("您的宝贵意见或建议已经提交成功啦！！！", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inviteFriendsAnswersWechatNotInstalled() {
        login("13800000002");
        MainActivity main = meTab();
        // For this account the missing-WeChat notice is toasted as soon as the me tab opens,
        // before the share button is touched.
        assertEquals("请您先安装微信客户端", toast());
        main.findViewById(R.id.rl_shareurl).performClick();
        // The share click answers asynchronously, so the test polls for its toast. It then checks
        // that the static share type on MyFragment is "1".
        waitUntil("the share", () -> "您还没有安装微信".equals(toast()));
        assertEquals("1", MyFragment.myfragmentshareurltype);
    }

    @Test
    public void rules_collectedOrganAndQuestionOpenTheirOwnScreens() {
        login(register());
        // Organ 102 and answer 4003, under parent 5002, are each collected from their own page
        // before the collections screen opens.
        OrganDetailsActivity organ = start(OrganDetailsActivity.class, new Intent().putExtra("id", "102"));
        click(organ, R.id.ll_collects);
        AnswersDetailsActivity answer = start(AnswersDetailsActivity.class,
                new Intent().putExtra("id", "4003").putExtra("parentId", "5002"));
        click(answer, R.id.ll_collects);
        MyCollectionActivity collections = open(meTab(), R.id.rl_mycollection, MyCollectionActivity.class);
        ((androidx.viewpager.widget.ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        View organRow = row(fragment(collections, MyCollectionMechanismFragment.class).getView().findViewById(R.id.recycler), 0);
        assertEquals("清颜皮肤管理中心", text(organRow, R.id.tv_name));
        organRow.findViewById(R.id.ll_view).performClick();
        // The view button of the organ row asks for OrganDetailsActivity carrying organ id 102.
        assertEquals("102", nextOf(collections, OrganDetailsActivity.class).getStringExtra("id"));
        // Deleting from the list removes the organ from the collections and toasts the uncollect
        // message.
        organRow.findViewById(R.id.ll_delete).performClick();
        settle();
        assertEquals("取消收藏成功", toast());
        ((androidx.viewpager.widget.ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        View questionRow = row(fragment(collections, MyCollectionQuestionsAndAnswersFragment.class).getView().findViewById(R.id.recycler), 0);
        assertEquals("深度体检有必要每年做吗？", text(questionRow, R.id.tv_name));
        questionRow.findViewById(R.id.ll_view).performClick();
        // Opening the collected question and pressing collect again toggles it off, so the toast
        // is the uncollect one.
        AnswersDetailsActivity collected = start(AnswersDetailsActivity.class, nextOf(collections, AnswersDetailsActivity.class));
        click(collected, R.id.ll_collects);
        assertEquals("取消收藏成功", toast());
    }

    @Test
    public void rules_meTabSendsAFailedLoginToLoginAndReloadsOnResult1004() {
        // With no login, opening the me tab toasts that the login has lapsed and asks
        // LoginActivity for a result, passing isfinish "true".
        MainActivity main = meTab();
        assertEquals("登录失效，请重新登录", toast());
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("true", login.getStringExtra("isfinish"));
        LoginActivity screen = start(LoginActivity.class, login);
        type(screen, R.id.et_phone, "13800000003");
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.tv_login);
        // the system hands LoginActivity's result to the fragment that asked for it
        fragment(main, MyFragment.class).onActivityResult(1004, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Request code 1004 makes the fragment reload, after which the header shows the account
        // that has just logged in.
        settle();
        assertEquals("王五", text(main, R.id.tv_name));
    }

    @Test
    public void rules_requiredFieldsOfProfileAndAddress() {
        login(register());
        PersonalDataActivity data = open(open(meTab(), R.id.ll_setting, SettingActivity.class),
                R.id.ll_personaldata, PersonalDataActivity.class);
        // The checks run in a fixed order: nickname first, then birthday. With a name typed but no
        // date picked, the date message is the one reported.
        type(data, R.id.et_name, "");
        click(data, R.id.ll_save);
        assertEquals("请输入昵称", toast());
        type(data, R.id.et_name, "小红");
        click(data, R.id.ll_save);
        assertEquals("请选择出生日期", toast());

        // The add screen is started directly in add mode, with tag "1" and its add title, without
        // going through the list.
        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("title", "新增收货地址").putExtra("tag", "1"));
        click(add, R.id.ll_add_address);
        assertEquals("请输入姓名", toast());
        type(add, R.id.et_name, "王小二");
        // A seven-digit phone number fails the phone check before the area is checked. With an
        // 11-digit number and a street typed, the missing province, city and district are reported
        // last.
        type(add, R.id.et_phone, "1390000");
        click(add, R.id.ll_add_address);
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.et_phone, "13900001111");
        type(add, R.id.et_detailedaddress, "幸福路1号");
        click(add, R.id.ll_add_address);
        assertEquals("请选择省市区", toast());
    }

    @Test
    public void rules_mainTabsHoldOneFragmentEach() {
        login("13800000001");
        MainActivity main = meTab();
        // Switching away from a tab and back must reuse the fragment that is already added, so
        // each type is counted once even after two visits.
        assertEquals(1, count(main, MyFragment.class));
        main.findViewById(R.id.cloudshopkeeperRadio).performClick();
        settle();
        main.findViewById(R.id.memberRadio).performClick();
        settle();
        main.findViewById(R.id.cloudshopkeeperRadio).performClick();
        settle();
        assertEquals(1, count(main, CloudShopkeeperFragment.class));
        assertEquals(1, count(main, MyFragment.class));
        // turned, the screen gets its shown tab back without adding a second
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        settle();
        assertEquals(1, count(turned, ShopFragment.class));
    }

    // ------------------------------------------------------------------ helpers

    private static void fillAddress(AddAddressActivity add, String name, String mobile, String detail) {
        // Name, phone and street are typed, and then the area picker's preset choice is confirmed,
        // so that every required field of the form is set.
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, mobile);
        type(add, R.id.et_detailedaddress, detail);
        click(add, R.id.rl_area);
        clickInDialog("确定");
    }

    /** The list's row at the position, as its adapter builds it. */
    private static View row(View list, int position) {
        // A ListView row comes from getView with no view to recycle. A RecyclerView row is built
        // by creating and binding a holder of that position's view type, so no layout pass is
        // needed. Both paths first assert that the position exists; for example, position 0 on an
        // empty list fails with "no row 0".
        if (list instanceof ListView) {
            ListView rows = (ListView) list;
            assertTrue("no row " + position, rows.getAdapter().getCount() > position);
            return rows.getAdapter().getView(position, null, rows);
        }
        RecyclerView rows = (RecyclerView) list;
        RecyclerView.Adapter adapter = rows.getAdapter();
        assertTrue("no row " + position, adapter.getItemCount() > position);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A small picture written to the file, as the gallery and the crop screen leave one. */
    private static File photo(File f) throws Exception {
        // The parent directory is created first, because the crop output path may not exist yet.
        // The picture is an 8x8 ARGB PNG; the quality of 100 makes no difference to PNG. The same
        // file is returned for chaining.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Fragments in the support fragment manager are counted when they are instances of the type,
     * subclasses included. A tab fragment added twice would count 2, which the tab test rejects.
     */
    private static int count(MainActivity main, Class<?> type) {
        int n = 0;
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            n += type.isInstance(f) ? 1 : 0;
        }
        return n;
    }
}
