/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and signature.
 * At start-up the views are filled from intent extras or from the session user, depending on the
 * E_EDITNICK extra, and that same value later decides what result is handed back. Gender and
 * birthday come from picker dialogs. The signature comes from a second screen that uses request
 * and result code 2. The avatar comes from a camera or gallery flow: permission checks, a square
 * crop, an upload, then a profile update. Saving posts the text fields to the current-user
 * endpoint and, on code 200, copies them into the session user and finishes with result 10 or 15;
 * code 1004 opens the login screen.
 */
package com.solraria.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PostReviewPicInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.PhotoUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.ToastUtils;
import com.nanchen.compresshelper.CompressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_gendergender)
    TextView tvGendergender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_birthday_birthday)
    TextView tvBirthdayBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_signature_signature)
    TextView tvSignatureSignature;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    /**
     * Popup offering camera or gallery; setUserHeadIcon builds a new one on every avatar tap, and
     * each of its choices dismisses it.
     */
    private PopupWindow avatorPop;
    private RelativeLayout layout_choose;
    private RelativeLayout layout_photo;
    /**
     * Passed as the popup width at construction; setUserHeadIcon then resets the width to
     * MATCH_PARENT.
     */
    private int mScreenWidth;
    private CustomProgressDialog customProgressDialog;
    /**
     * Server-side path of the last uploaded avatar, taken from the upload response. This value,
     * not the display URL, is what submintavatar sends as avatar.
     */
    private String path;
    /**
     * Numeric gender sent by submintdata: 0 for 男, 1 for 女, 2 for 保密. If the label matches none of
     * these, it keeps its previous value, which starts at 0.
     */
    private int gender;
    /**
     * Value of the E_EDITNICK extra. Empty means the caller passed profile fields and gets them
     * back with result 10. The exact text "E_EDITNICK" means only a success flag comes back, with
     * result 15, after saving.
     */
    private String e_editnick = "";

    /**
     * Avatar URL. It starts from the extra or the session user, and the first URL from an upload
     * replaces it. It is then returned to the caller and stored in the session user.
     */
    private String avatarurl;
    //拍照的照片的存储位置
    private File fileUri = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    //裁剪后图片的存储位置
    private File fileCropUri = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Target handed to the camera, pointing at fileUri: a file: Uri below API 24, a FileProvider
     * content: Uri from 24 on. After CODE_CAMERA_REQUEST the crop reads from it.
     */
    private Uri imageUri;
    /**
     * Always a file: Uri for fileCropUri. The crop writes there, and CODE_RESULT_REQUEST reads the
     * bitmap and path back from it.
     */
    private Uri cropImageUri;

    /**
     * Crop output size in pixels, used with a 1:1 aspect so the avatar is 360 by 360.
     */
    private static final int OUTPUT_X = 360;
    private static final int OUTPUT_Y = 360;
    /**
     * Request codes for the photo chain in onActivityResult. They stay apart from 2, which the
     * signature screen uses.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;


    /**
     * Codes matched in onRequestPermissionsResult to resume the camera or gallery step once access
     * is granted.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(PersonalDataActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before any use of the @BindView fields below, since they are null
        // until bound.
        ButterKnife.bind(this);

        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = dm.widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // The same placeholder is used while loading, for a null model and on failure. Because ""
        // + null yields the text "null", a missing avatar fails to load and shows the placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        // Caps the nickname at 10 characters; longer input, pasted text included, is cut off.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives null, which TextUtils.isEmpty treats as empty, so that case also
            // takes the intent-extras branch.
            e_editnick = this.getIntent().getExtras().getString("E_EDITNICK");
            //E_EDITNICK为空时用intent传递的值，否则从Session中获取
            if (TextUtils.isEmpty(e_editnick)) {
                // Each value is shown with "" prepended, so a missing extra appears as the literal
                // text "null" rather than blank.
                String nickname = bundle.getString("nickname");//读出昵称
                String signature = bundle.getString("signature");//读出签名
                String sex = bundle.getString("sex");
                avatarurl = bundle.getString("avatarurl");
                String birthday = bundle.getString("birthday");
                //头像数据，加载失败时显示默认的pic
                Glide.with(this).load("" + avatarurl).apply(options).into(profileImage);
                //昵称
                etName.setText("" + nickname);
                //生日
                tvBirthday.setText("" + birthday);
                //签名
                tvSignature.setText("" + signature);
                //性别
                if (sex.equals("0")) {

                    // Maps the sex extra "0"→男, "1"→女, "2"→保密. Any other value leaves the layout's
                    // default gender text.
                    tvGender.setText("男");
                } else if (sex.equals("1")) {

                    tvGender.setText("女");
                } else if (sex.equals("2")) {

                    tvGender.setText("保密");
                }

            } else {
                //这里走用户信息
                if (Session.getInstance().getMembUser() != null) {
                    //头像数据，加载失败时显示默认的pic
                    Glide.with(this).load("" + Session.getInstance().getMembUser().getAvatar()).apply(options).into(profileImage);
                    //昵称
                    etName.setText("" + Session.getInstance().getMembUser().getNickName());
                    //生日
                    tvBirthday.setText("" + Session.getInstance().getMembUser().getBirthday());
                    //签名
                    tvSignature.setText("" + Session.getInstance().getMembUser().getCustomWord());
                    //性别
                    if (Session.getInstance().getMembUser().getSex() == 0) {

                        // Same mapping as the intent branch, but from the session user's numeric
                        // sex.
                        tvGender.setText("男");
                    } else if (Session.getInstance().getMembUser().getSex() == 1) {

                        tvGender.setText("女");
                    } else if (Session.getInstance().getMembUser().getSex() == 2) {

                        tvGender.setText("保密");
                    }
                    // String concatenation turns a null avatar into "null", which is what the back
                    // button would return as avatarurl.
                    avatarurl = Session.getInstance().getMembUser().getAvatar() + "";
                }
            }
        } else {
            //这里走用户信息
            if (Session.getInstance().getMembUser() != null) {
                //头像数据，加载失败时显示默认的pic
                Glide.with(this).load("" + Session.getInstance().getMembUser().getAvatar()).apply(options).into(profileImage);
                //昵称
                etName.setText("" + Session.getInstance().getMembUser().getNickName());
                //生日
                tvBirthday.setText("" + Session.getInstance().getMembUser().getBirthday());
                //签名
                tvSignature.setText("" + Session.getInstance().getMembUser().getCustomWord());
                //性别
                if (Session.getInstance().getMembUser().getSex() == 0) {

                    tvGender.setText("男");
                } else if (Session.getInstance().getMembUser().getSex() == 1) {

                    tvGender.setText("女");
                } else if (Session.getInstance().getMembUser().getSex() == 2) {

                    tvGender.setText("保密");
                }
                // Without a bundle, the session user is always the source; when it is null, all
                // fields keep their layout defaults.
                avatarurl = Session.getInstance().getMembUser().getAvatar() + "";
            }
        }
    }

    /**
     * Routes the six bound views to their handlers.
     */
    @OnClick({R.id.back, R.id.ll_save, R.id.rl_gender, R.id.rl_birthday, R.id.rl_signature, R.id.ll_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In intent mode, back returns whatever is on screen with result 10 even though
                // nothing was saved; otherwise it closes without a result.
                if (TextUtils.isEmpty(e_editnick)) {
                    // The initial 2 is always overwritten below. An empty or unknown label falls
                    // to the last branch and becomes 0, so a blank gender is returned as "0".
                    int sex = 2;
                    if (tvGender.getText().toString().equals("男")) {
                        sex = 0;
                    } else if (tvGender.getText().toString().equals("女")) {
                        sex = 1;
                    } else if (tvGender.getText().toString().equals("保密")) {
                        sex = 2;
                    } else {
                        sex = 0;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("nickname", "" + etName.getText().toString().trim());//存入昵称
                    intent.putExtra("avatarurl", avatarurl);//存入头像地址
                    intent.putExtra("sex", "" + sex);//存入性别
                    intent.putExtra("birthday", "" + tvBirthday.getText().toString().trim());//存入生日
                    intent.putExtra("customWord", "" + tvSignature.getText().toString().trim());//存入签名
                    // Result 10 uses the same five keys as the save path, so the caller reads both
                    // results the same way.
                    setResult(10, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.ll_pic:
                setUserHeadIcon();
                break;
            case R.id.ll_save:
                submintdata();
                break;
            case R.id.rl_gender:
                showPickerView();
                break;
            case R.id.rl_birthday:
                showBirthdayPickerView();

                break;
            case R.id.rl_signature:
                Bundle bundle = new Bundle();
                // Passes the signature stored in the session user, not the text shown on screen.
                // The session user must be set here, since getCustomWord is called on it directly.
                bundle.putString("customword", "" + Session.getInstance().getMembUser().getCustomWord());//存入签名
                // Request code 2 pairs with the resultCode 2 / requestCode 2 check at the end of
                // onActivityResult.
                JumpActivityUtils.gotoActivityForResult(PersonalDataActivity.this, SignatureActivity.class, bundle, 2);
                break;

        }
    }

    /***
     * 提交个人数据
     */
    private void submintdata() {
        // Checks run in the order nickname, gender, birthday. The first empty one shows a toast
        // and returns before the dialog or request. The signature may be empty.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入昵称", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(tvGender.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请选择性别", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请选择出生日期", Toast.LENGTH_LONG).show();
            return;
        }

        // Shown only if not already visible; both callbacks dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Converts the label back to its code, e.g. 保密 → 2, the same order the gender picker lists
        // them.
        if (tvGender.getText().toString().equals("男")) {
            gender = 0;
        } else if (tvGender.getText().toString().equals("女")) {
            gender = 1;
        } else if (tvGender.getText().toString().equals("保密")) {
            gender = 2;
        }

        // Request body keys are birthday, nickName, sex and customWord, all strings, so gender 1
        // is sent as "1".
        Map<String, String> paramsforID = new HashMap<>();
        paramsforID.put("birthday", "" + tvBirthday.getText().toString().trim());
        paramsforID.put("nickName", "" + etName.getText().toString().trim());
        paramsforID.put("sex", "" + gender);
        paramsforID.put("customWord", "" + tvSignature.getText().toString().trim());

        // 创建 Gson 对象
        Gson gson = new Gson();
        // Serialising with Gson and parsing with fastjson yields a map with the same string
        // entries, which is what the post method takes.
        String jsonForID = gson.toJson(paramsforID);
        Map<String, String> paramsIDGuest = (Map<String, String>) JSON.parse(jsonForID);

        // The token is sent as text; a null token becomes "null".
        MyOkHttp.get().post(this, ApiServer.USERSCURRENT, "" + Session.getInstance().getToken(), paramsIDGuest, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code field is compared as a string: "200" saves, "1004" means the login
                // expired, and anything else shows the server's msg.
                String success = response.getString("code");
                if (success.equals("200")) {
                    JSONObject userdata = response.getJSONObject("data");
                    Toast.makeText(getApplication(), "个人信息保存成功", Toast.LENGTH_SHORT).show();
                    // The session user is updated from the screen values, not from the response.
                    // It must be non-null here, since the setters are called on it directly.
                    Session.getInstance().getMembUser().setNickName("" + etName.getText().toString().trim());
                    Session.getInstance().getMembUser().setBirthday("" + tvBirthday.getText().toString().trim());
                    Session.getInstance().getMembUser().setCustomWord("" + tvSignature.getText().toString().trim());
                    Session.getInstance().getMembUser().setSex(gender);
                    // Stores avatarurl, which an earlier upload in this screen may already have
                    // replaced.
                    Session.getInstance().getMembUser().setAvatar(avatarurl);

                    //E_EDITNICK为空时回传个人数据，为"E_EDITNICK"时只回传成功标记
                    if (TextUtils.isEmpty(e_editnick)) {
                        Intent intent = new Intent();
                        intent.putExtra("nickname", userdata.getString("nickName"));//存入昵称
                        intent.putExtra("avatarurl", avatarurl);//存入头像地址
                        intent.putExtra("sex", userdata.getString("sex"));//存入性别
                        intent.putExtra("birthday", userdata.getString("birthday"));//存入生日
                        intent.putExtra("customWord", userdata.getString("customWord"));//存入签名
                        setResult(10, intent);
                        finish();
                    } else {
                        // Callers that pass "E_EDITNICK" only need to know the save worked, so
                        // they get "signin"="success" with result 15.
                        if ("E_EDITNICK".equals(e_editnick)) {
                            Intent intent3 = new Intent();
                            intent3.putExtra("signin", "success");
                            setResult(15, intent3);
                            finish();
                        } else {
                            // Any other non-empty E_EDITNICK value returns the full profile with
                            // result 10, as in intent mode.
                            Intent intent = new Intent();
                            intent.putExtra("nickname", userdata.getString("nickName"));//存入昵称
                            intent.putExtra("avatarurl", avatarurl);//存入头像地址
                            intent.putExtra("sex", userdata.getString("sex"));//存入性别
                            intent.putExtra("birthday", userdata.getString("birthday"));//存入生日
                            intent.putExtra("customWord", userdata.getString("customWord"));//存入签名
                            setResult(10, intent);
                            finish();

                        }

                    }

                } else if (success.equals("1004")) {
                    // The login screen is opened with isfinish "true"; this screen does not finish
                    // itself.
                    Toast.makeText(PersonalDataActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PersonalDataActivity.this, LoginActivity.class, paramsBundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network or parse failure, nothing is saved or returned; the dialog closes
                // and a generic toast appears.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /***
     * 出生日期选择器
     */
    @SuppressLint("SimpleDateFormat")
    private void showBirthdayPickerView() {

        // This pattern also produces the text written to tvBirthday, which submintdata sends as
        // birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from 1 February 1900 to 28
        // March 2050.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 2, 28);


        // Formatting and re-parsing drops the time of day: at 14:30 the calendar becomes 00:00 on
        // the same date. If parsing throws, the catch leaves it at the current moment. Either way
        // the picker opens on today, not on the birthday shown.
        try {
            long time = System.currentTimeMillis();
            String d = format.format(new Date(time));
            Date date2 = format.parse(d);
            calendar.setTime(date2);
        } catch (Exception e) {
        }
        // setType shows only the year, month and day wheels, so the hour, minute and second labels
        // never appear. isCyclic(false) stops the wheels from wrapping around.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the formatted date reaches the screen; the chosen time of day is discarded.
                String birth = format.format(date);//日期格式
                final long time = date.getTime();//时间戳
                tvBirthday.setText("" + birth);


            }
        }).setDate(calendar).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "时", "分", "秒").isCenterLabel(false).setDividerColor(0xFF000000).setCancelColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.c_07C7AD)).setTextColorCenter(getResources().getColor(R.color.c_07C7AD)).isCyclic(false).build();

        pvCustomTime.show();
    }

    /***
     * 选择性别
     */
    private void showPickerView() {// 弹出选择器
        // List order fixes the option indices: 0 男, 1 女, 2 保密. These are the same codes
        // submintdata and the back button derive from the label.
        final ArrayList<String> grade = new ArrayList<>();
        grade.add("男");
        grade.add("女");
        grade.add("保密");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(PersonalDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index picked in this one-level list; choosing 女 gives 1 and
                // shows 女, which submintdata later turns into gender 1.
                String gradeid = grade.get(options1);
                tvGender.setText(gradeid);
            }
        }).setTitleText("").setDividerColor(0xFF000000).setCancelColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.c_07C7AD)).setTextColorCenter(getResources().getColor(R.color.c_07C7AD)).setContentTextSize(20).build();
        pvOptions.setPicker(grade);//一级选择器
        pvOptions.show();
    }


    /**
     * 设置用户头像
     */
    private void setUserHeadIcon() {
        //设置contentView
        View dir_popview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_showavator, null);
        // Kept in fields so each row's listener can reset the other row's background.
        layout_choose = dir_popview.findViewById(R.id.layout_choose);
        layout_photo = dir_popview.findViewById(R.id.layout_photo);
        RelativeLayout layout_catory = dir_popview.findViewById(R.id.layout_dis);

        // Tapping this area closes the popup without starting either flow.
        layout_catory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });

        // 为拍照和相册设置监听
        layout_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the camera row and clears the gallery row. The popup closes right
                // after the permission check, whatever its outcome.
                layout_choose.setBackgroundColor(getResources().getColor(R.color.white));
                layout_photo.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg_press));
                //拍照
                autoObtainCameraPermission();
                avatorPop.dismiss();
            }
        });
        layout_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_photo.setBackgroundColor(getResources().getColor(R.color.white));
                // Gallery choice mirrors the camera row: highlight, check storage access, then
                // close.
                layout_choose.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg_press));
                //选择照片
                //选择照片的时候也一样，我们要判断一下有没有这个权限
                autoObtainStoragePermission();
                avatorPop.dismiss();
            }
        });


        avatorPop = new PopupWindow(dir_popview, mScreenWidth, 600);


        // 点击窗口外边时窗口消失
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });


        // Full-screen size replaces the width and 600-pixel height given to the constructor.
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setContentView(dir_popview);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        // With clipping off, the popup window may extend past the screen bounds.
        avatorPop.setClippingEnabled(false);
        int color = 0x00000000;
        // Adding 0x323232 to a zero alpha gives 0x00323232, which is fully transparent. The
        // BitmapDrawable set two lines below then replaces this background.
        avatorPop.setBackgroundDrawable(new ColorDrawable(color + 0x323232));
        // 防止虚拟软键盘被弹出菜单遮住
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the root layout at the bottom with no offset.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 自动获取相机权限
     */

    private void autoObtainCameraPermission() {


        // Both camera and storage-read access are needed. If either is missing, both are requested
        // together, and capture resumes from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //获得了相机和sd卡读取权限
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24, passing a file: Uri to another app throws
                    // FileUriExposedException, so a content Uri is used instead. The authority
                    // must match the FileProvider declared for the app.
                    imageUri = FileProvider.getUriForFile(this, "com.solraria.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！");
            }

        } else {

            // The rationale check is true after an earlier denial. It only adds a toast; the
            // request below is still made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtils.showShort(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 自动获取sd权限
     */
    private void autoObtainStoragePermission() {
        // The gallery needs only storage-read access; once granted, the picker opens straight
        // away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }


    //判断sdcard是否被挂载
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; a read-only mount or removed storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                //调用系统相机申请拍照权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.solraria.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }

                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Storage has a single entry, so grantResults[0] is its whole result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(this, "请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK enters the photo chain; cancelling the camera, gallery or crop does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // This local path hides the field of the same name, which holds the server
                        // path. When PhotoUtils cannot resolve the picked item, the case ends
                        // without cropping.
                        String path = PhotoUtils.getPath(this, data.getData());
                        if (path == null) {
                            break;
                        }
                        // Parsing a plain path gives a Uri with no scheme whose getPath is that
                        // path. On API 24+ it is rewrapped as a File for FileProvider; below that
                        // it is passed on unchanged.
                        Uri newUri = Uri.parse(path);
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, "com.solraria.fileprovider", new File(newUri.getPath()));
                        }
                        // Crop arguments: source, destination, aspect 1:1, output 360×360, with
                        // the result coming back as CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // Reuses the imageUri set before the capture; unlike the gallery case, there
                    // is no storage check here.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // The bitmap only confirms the crop output is readable; the upload uses the
                    // file path instead.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    String imagePath = PhotoUtils.getImagePath(this, cropImageUri);
                    if (bitmap != null) {

                        avatorimages(imagePath);
                    }
                    break;
                default:
                    break;
            }
        }


        // The signature screen returns resultCode 2, so this check sits outside the RESULT_OK
        // block. Empty text keeps the current signature, and data must not be null.
        if (resultCode == 2 && requestCode == 2) {
            String etSignaturecontext = data.getStringExtra("etSignaturecontext");
            if (!TextUtils.isEmpty(etSignaturecontext)) {
                tvSignature.setText("" + etSignaturecontext);
            }

        }
    }


    /**
     * 上传图片的接口
     */
    private void avatorimages(String imagePath) {
        // submintavatar shows the dialog again after this one is dismissed, so the two requests
        // show it one after the other.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // No extra form fields are sent; the image goes under the part name "file".
        Map<String, String> paramsForFinshIDCardPic = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        File defaultFile = new File(imagePath);
        // The compressed copy is uploaded, while the cropped original is left in place.
        File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(defaultFile);
        files.put("file", newFile);
        // 创建 Gson 对象
        Gson gson_customer2 = new Gson();
        String jsonForFinshIDCardPic = gson_customer2.toJson(paramsForFinshIDCardPic);
        Map<String, String> paramsIDLoginCustomer2 = (Map<String, String>) JSON.parse(jsonForFinshIDCardPic);

        MyOkHttp.get().upload1(PersonalDataActivity.this, ApiServer.USERSUPLOADBATCHIMAGES, "" + Session.getInstance().getToken(), paramsIDLoginCustomer2, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String success = response.getString("code");
                if (success.equals("200")) {

                    // data is an array and only its first entry is used: url for display, path for
                    // the profile update. An empty array leaves the avatar unchanged.
                    JSONArray userdata = response.getJSONArray("data");
                    List<PostReviewPicInfo> postReviewPicInfos = JSON.parseArray(userdata.toString(), PostReviewPicInfo.class);
                    if (postReviewPicInfos.size() > 0) {
                        avatarurl = postReviewPicInfos.get(0).getUrl();
                        path = postReviewPicInfos.get(0).getPath();
                        // Loaded without the placeholder options used in postOnCreate.
                        Glide.with(PersonalDataActivity.this).load(avatarurl).into(profileImage);
                        // Second request in the chain: it records the uploaded image as the user's
                        // avatar.
                        submintavatar();
                    }
                } else if (success.equals("1004")) {
                    Toast.makeText(PersonalDataActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PersonalDataActivity.this, LoginActivity.class, paramsBundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /***
     * 上传图片地址
     */
    private void submintavatar() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, String> paramsforID = new HashMap<>();
        // Only the avatar field is sent, set to the server path. Before any upload, "" + path
        // would give "null".
        paramsforID.put("avatar", "" + path);

        // 创建 Gson 对象
        Gson gson = new Gson();
        String jsonForID = gson.toJson(paramsforID);
        Map<String, String> paramsIDGuest = (Map<String, String>) JSON.parse(jsonForID);

        // Same endpoint as submintdata, but with just this one field; the other profile fields are
        // not part of this call.
        MyOkHttp.get().post(this, ApiServer.USERSCURRENT, "" + Session.getInstance().getToken(), paramsIDGuest, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String success = response.getString("code");
                if (success.equals("200")) {
                    // The session user gets avatarurl, the display URL, rather than anything from
                    // the response. The screen stays open so the user can keep editing.
                    JSONObject userdata = response.getJSONObject("data");
                    if (Session.getInstance().getMembUser() != null) {
                        Session.getInstance().getMembUser().setAvatar(avatarurl);
                    }
                } else if (success.equals("1004")) {
                    Toast.makeText(PersonalDataActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PersonalDataActivity.this, LoginActivity.class, paramsBundle);
                } else {

                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
