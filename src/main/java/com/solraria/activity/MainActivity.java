/*
 * Hosts the app's bottom-tab home screen: a RadioGroup of tabs switches which of four fragments is
 * visible inside fl_container, and a separate image button opens PubActivity. onCreate binds the
 * views. On API 23 and up it runs the permission request first, and once permissions are settled
 * it runs a version check that may start an app update or send the user to LoginActivity. The four
 * fragment fields are the shared state: showFragment hides every one that exists and adds or shows
 * the chosen one in a single transaction, and onCheckedChanged maps each tab id to that call.
 * Launch extras can preselect a tab, and a second back press within two seconds ends the process.
 */
package com.solraria.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.fragment.CloudShopkeeperFragment;
import com.solraria.fragment.FindFragment;
import com.solraria.fragment.MyFragment;
import com.solraria.fragment.ShopFragment;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.updateapputils.UpdateAppUtils;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.VersionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 主页
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Tab indexes understood by showFragment; FRAGMENT_ONE shows the shop fragment, which is the
     * one the topicRadio tab selects.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public static final int FRAGMENT_FOUR = 3;
    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are null before that call and
     * after the generated binding's unbind().
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.homeRadio)
    RadioButton homeRadio;
    @BindView(R.id.topicRadio)
    RadioButton topicRadio;
    @BindView(R.id.findRadio)
    RadioButton findRadio;
    @BindView(R.id.memberRadio)
    RadioButton memberRadio;
    @BindView(R.id.cloudshopkeeperRadio)
    RadioButton cloudshopkeeperRadio;
    @BindView(R.id.tabBar)
    RadioGroup tabBar;
    @BindView(R.id.rbAdd)
    ImageView rbAdd;

    /**
     * Time of the last back press that showed the exit hint; the starting value of 0 makes the
     * first press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Each fragment is created on first use by showFragment or by the launch-extra branch, and
     * then reused; a null field means it has not been added in this activity instance.
     */
    private ShopFragment shopFragment;
    private FindFragment findFragment;
    private CloudShopkeeperFragment cloudShopkeeperFragment;
    private MyFragment myFragment;
    private CustomProgressDialog customProgressDialog;
    /**
     * Request code that ties the request made in showContacts to its result in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The dialog is created before the permission check so initData can show it, whichever
        // path reaches initData.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Binding must follow setContentView, and tabBar is used right after it, so these steps
        // cannot be reordered.
        ButterKnife.bind(this);

        StatusBarUtil.setTransparentForWindow(this);//设置沉浸式状态栏 重点代码

        // The listener is attached before any tab is checked below, so every programmatic
        // setChecked in onCreate that changes the selection runs showFragment.
        tabBar.setOnCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();

        // Below API 23, permissions are granted at install, so the version check runs at once;
        // otherwise it waits for showContacts or the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            verifyStoragePermissions();
        } else {
            initData();
        }

        if (savedInstanceState != null) {
            // 重建时取回系统已恢复的页面，避免重复加入
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Fragments the manager did not restore leave their field null and are created on
                // first use.
                if (fragment instanceof ShopFragment) shopFragment = (ShopFragment) fragment;
                else if (fragment instanceof FindFragment) findFragment = (FindFragment) fragment;
                else if (fragment instanceof CloudShopkeeperFragment) cloudShopkeeperFragment = (CloudShopkeeperFragment) fragment;
                else if (fragment instanceof MyFragment) myFragment = (MyFragment) fragment;
            }
        }
        //获取启动任务传的值
        Bundle bundleExtra = getIntent().getExtras();
        // Extras are honoured only on a fresh start; after recreation the else branch runs and
        // selects the shop tab again.
        if (bundleExtra != null && savedInstanceState == null) {
            String jumptype = bundleExtra.getString("jumptype");
            // jumptype picks the initial tab. For cloudShopkeeperFragment only the tab is checked,
            // so showFragment creates that fragment. An unrecognised value adds nothing and checks
            // no tab.
            if ("findfragment".equals(jumptype)) {
                String type = bundleExtra.getString("type");
                // For type "1", "2" and "0", the FindFragment gets that number as an int argument
                // named type; any other type adds it with no arguments.
                if ("1".equals(type)) {
                    Bundle bundle = new Bundle();

                    bundle.putInt("type", 1);
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    findFragment = new FindFragment();
                    beginTransaction.add(R.id.fl_container, findFragment);
                    // Arguments are set before commit runs the transaction, while the fragment is
                    // not yet attached.
                    findFragment.setArguments(bundle);
                    beginTransaction.commit();
                    // 先加入带参数的页面再选中标签：选中时只显示它，不再加入第二个
                    ((RadioButton) findViewById(R.id.findRadio)).setChecked(true);
                } else if ("2".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    findFragment = new FindFragment();
                    beginTransaction.add(R.id.fl_container, findFragment);
                    findFragment.setArguments(bundle);
                    beginTransaction.commit();
                    ((RadioButton) findViewById(R.id.findRadio)).setChecked(true);
                } else if ("0".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    findFragment = new FindFragment();
                    beginTransaction.add(R.id.fl_container, findFragment);
                    findFragment.setArguments(bundle);
                    beginTransaction.commit();
                    ((RadioButton) findViewById(R.id.findRadio)).setChecked(true);
                } else {
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    findFragment = new FindFragment();
                    beginTransaction.add(R.id.fl_container, findFragment);
                    beginTransaction.commit();
                    ((RadioButton) findViewById(R.id.findRadio)).setChecked(true);
                }

            } else if ("shopFragment".equals(jumptype)) {
                // The shop fragment is added first; checking topicRadio then calls
                // showFragment(FRAGMENT_ONE), which hides the others and finds shopFragment
                // already set.
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                shopFragment = new ShopFragment();
                beginTransaction.add(R.id.fl_container, shopFragment);
                beginTransaction.commit();
                ((RadioButton) findViewById(R.id.topicRadio)).setChecked(true);
            } else if ("myFragment".equals(jumptype)) {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                myFragment = new MyFragment();
                beginTransaction.add(R.id.fl_container, myFragment);
                beginTransaction.commit();
                ((RadioButton) findViewById(R.id.memberRadio)).setChecked(true);
            } else if ("cloudShopkeeperFragment".equals(jumptype)) {
                ((RadioButton) findViewById(R.id.cloudshopkeeperRadio)).setChecked(true);
            }

        } else {
            // 设置默认的Fragment
            showFragment(FRAGMENT_ONE);
            // showFragment(FRAGMENT_ONE) has already set shopFragment, so if checking topicRadio
            // fires onCheckedChanged, the repeated call only shows it and adds no second copy.
            openHomeModule();
        }
    }

    // 监听底部菜单
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to one showFragment index; ids with no case here, such as homeRadio,
        // change nothing.
        switch (checkedId) {
            case R.id.topicRadio://商城
                showFragment(FRAGMENT_ONE);
                break;
            case R.id.findRadio://发现
                showFragment(FRAGMENT_TWO);
                break;
            case R.id.cloudshopkeeperRadio://云掌柜
                showFragment(FRAGMENT_THREE);
                break;
            case R.id.memberRadio://我的
                showFragment(FRAGMENT_FOUR);
                break;
        }
    }

    @OnClick(R.id.rbAdd)
    public void onViewClicked(View view) {
        // Only rbAdd is wired to this handler, through the generated binding.
        switch (view.getId()) {
            case R.id.rbAdd://创作
                PubActivity.show(this);
                break;
        }
    }

    /**
     * 动态权限校验
     */
    public void verifyStoragePermissions() {
        // Delegates to showContacts, which either requests permissions or starts the version check
        // directly.
        showContacts();
    }

    /**
     * 跳转到某个Fragment
     */
    public void openHomeModule() {
        ((RadioButton) findViewById(R.id.topicRadio)).setChecked(true);
    }

    /**
     * 权限申请
     */
    public void showContacts() {
        // If any checked permission is missing, the whole array below is requested, and initData
        // then waits for onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CHANGE_WIFI_STATE) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.REQUEST_INSTALL_PACKAGES) !=
                PackageManager.PERMISSION_GRANTED
        ) {
            // The request code passed here is what onRequestPermissionsResult matches to handle
            // this result.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.INTERNET,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES
                    }, BAIDU_READ_PHONE_STATE);
        } else {
            // 权限都已授予时没有申请结果，直接检查版本
            initData();
        }
    }

    /**
     * 动态申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // 申请被取消时结果为空
                boolean locationGranted = grantResults.length > 0;
                // Only the fine and coarse location entries are inspected, and the loop is bounded
                // by both array lengths. Example: coarse granted and fine denied makes
                // locationGranted false, so the toast appears; denial of any other permission
                // changes nothing here.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if ((Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]))
                            && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        locationGranted = false;
                    }
                }
                // The version check runs after any non-empty result, whether the permissions were
                // granted or not.
                if (grantResults.length > 0) {
                    initData();
                }
                if (!locationGranted) {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000. A second press at 11500
        // gives 1500, which is not over 2000, so the activity finishes and the process ends. A
        // second press at 12500 gives 2500 and just shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            // 获取进程号
            int pid = android.os.Process.myPid();
            // 结束进程
            android.os.Process.killProcess(pid);
        }
    }

    // 检查版本更新
    private void initData() {
        // The dialog is shown only if not already visible, so repeated calls don't stack it; both
        // callbacks below dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // The version request is sent with this empty parameter map, along with the session token
        // as a string.
        Map<String, String> cpidsparpam = new HashMap<String, String>();
        Gson gson = new Gson();
        String json = gson.toJson(cpidsparpam);
        Map<String, String> cpidssparam = (Map<String, String>) JSON.parse(json);

        // onSuccess reads code, data and msg from the parsed JSON; a missing key makes getString
        // or getJSONObject throw the JSONException that the method declares.
        MyOkHttp.get().get(this, ApiServer.CMVERSIONS, "" + Session.getInstance().getToken(), cpidsparpam, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // code is compared as a string: "200" means data is present, "1004" sends the user
                // to LoginActivity, and any other value shows the server's msg.
                String returnCode = response.getString("code");
                if (returnCode.equals("200")) {
                    JSONObject optJSONObject = response.getJSONObject("data");
                    // The server appVersion is compared by string equality with "v" plus the local
                    // versionName. Example: local 1.2.0 becomes v1.2.0; a server value of v1.2.1
                    // differs, so the updater starts with the server's path, version and msg.
                    if (!optJSONObject.getString("appVersion").equals("v" + VersionUtil.getAppVersionName(MainActivity.this))) {
                        UpdateAppUtils.from(MainActivity.this)
                                .initXutils3(getApplication())
                                .setApkUrl(optJSONObject.getString("path"))
                                .setDownLoadByType(1003)
                                .setServerVersionCode(optJSONObject.getString("appVersion"))
                                .setUpdateInfo(optJSONObject.getString("msg"))
                                .start();
                    }
                } else if (returnCode.equals("1004")) {
                    Toast.makeText(MainActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    // isfinish is passed to LoginActivity as the string "true", not as a boolean.
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MainActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MainActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Network or parse failures end here with a generic toast, after the dialog is
                // dismissed.
                Toast.makeText(MainActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showFragment(int fragment) {
        // All changes go into one transaction: hide every existing fragment, then add or show the
        // chosen one, then commit once, so at most the chosen fragment stays visible.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        hideFragment(beginTransaction);
        // An index outside 0 to 3 matches no case, so the commit only hides everything.
        switch (fragment) {
            case FRAGMENT_ONE:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    // A new fragment is added rather than shown; added fragments start visible,
                    // and this one did not exist when hideFragment ran, so it was not hidden.
                    beginTransaction.add(R.id.fl_container, shopFragment);
                } else {
                    beginTransaction.show(shopFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    beginTransaction.add(R.id.fl_container, findFragment);
                } else {
                    beginTransaction.show(findFragment);
                }
                break;
            case FRAGMENT_THREE:
                if (cloudShopkeeperFragment == null) {
                    cloudShopkeeperFragment = new CloudShopkeeperFragment();
                    beginTransaction.add(R.id.fl_container, cloudShopkeeperFragment);
                } else {
                    beginTransaction.show(cloudShopkeeperFragment);
                }
                break;
            case FRAGMENT_FOUR:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    beginTransaction.add(R.id.fl_container, myFragment);
                } else {
                    beginTransaction.show(myFragment);
                }
                break;
        }
        // commit is asynchronous, but the field was set above, so a repeated call before the
        // transaction runs still reuses the same instance.
        beginTransaction.commit();
    }

    /**
     * Hides only the fragments that exist; it only stages hide operations on the caller's
     * transaction and never commits.
     */
    public void hideFragment(FragmentTransaction fragmentTransaction) {
        if (shopFragment != null) {
            fragmentTransaction.hide(shopFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
        if (cloudShopkeeperFragment != null) {
            fragmentTransaction.hide(cloudShopkeeperFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    //页面统计
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; the onResume and onPause calls are kept paired for each
        // period the screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false never consumes the touch, so the view's normal touch handling continues.
        return false;
    }
}
