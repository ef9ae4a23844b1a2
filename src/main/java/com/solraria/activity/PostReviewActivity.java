/*
 * Runs the screen for reviewing one order. It loads the order by the launching "id" extra,
 * collects a star rating, up to 200 characters of text, any of ten fixed tags and up to three
 * images, then submits the review. Publishing posts directly when no image is selected. Otherwise
 * the images are compressed and uploaded first, and the returned paths are joined with commas and
 * passed to release. The steps share state through selectedNumber1, selectedItem1, selImageList
 * and myOrderDetails. Image picking goes through a storage permission request, a chooser dialog
 * and onActivityResult.
 */
package com.solraria.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.ui.ImageGridActivity;
import com.solraria.ImagePreview.ui.ImagePreviewDelActivity;
import com.solraria.R;
import com.solraria.adapter.ImagePickerAdapter;
import com.solraria.adapter.StringTagAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.interfaces.OnFlexboxSubscribeListener;
import com.solraria.model.MyOrderDetails;
import com.solraria.model.PostReviewPicInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.ListUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.GlideImageLoader;
import com.solraria.view.PictureChooseDialog;
import com.solraria.view.RatingBar;
import com.solraria.view.TagFlowLayout;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：发表评论
 */
public class PostReviewActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;//评星
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;//评价
    @BindView(R.id.et_review)
    EditText etReview;//编辑字符
    @BindView(R.id.tv_num)
    TextView tvNum;//字符数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.mult_flow_layout)
    TagFlowLayout multFlowLayout;
    @BindView(R.id.tv_release)
    TextView tvRelease;//发布
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.iv_ivProduct)
    CustomRoundAngleImageView ivIvProduct;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_organizationname)
    TextView tvOrganizationname;
    @BindView(R.id.ll_recyclerView)
    LinearLayout llRecyclerView;
    private CustomProgressDialog customProgressDialog;
    /**
     * 允许添加图片最大数
     */
    private int maxImgCount = 3;
    /**
     * Shows the selected images plus an add cell; its item clicks are routed to onItemClick.
     */
    private ImagePickerAdapter adapter;
    /**
     * Backing list handed to the adapter. Its size decides in onViewClicked whether an upload runs
     * before release, and in chooseImage how many more images may be picked.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Stays null until initData's request returns code "200"; release refuses to submit while it
     * is null.
     */
    private MyOrderDetails myOrderDetails;
    /**
     * Order id read from the launching Intent and sent as "orderId" by initData.
     */
    private String id;//id
    /**
     * Current star value; 0.0f means not yet rated and blocks both commentsimages and release. It
     * is truncated to int when sent as starLevel.
     */
    public  float selectedNumber1 = 0.0f;
    /**
     * Comma-joined selected tags, written by MyOnFlexboxSubscribeListener; stays "" when nothing
     * is chosen and is sent as "label".
     */
    public String selectedItem1 = "";
    /**
     * Position value for the add cell; onItemClick asks for storage permission on it instead of
     * opening the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes checked in onActivityResult together with the result codes 1004 and 1005.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    protected void postOnCreate() {
        // Created before initData runs, because initData shows it at once.
        customProgressDialog = CustomProgressDialog.createDialog(PostReviewActivity.this, false);
        StatusBarUtil.setColor(PostReviewActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before any use of the bound views below, including the rating listener
        // and the text watchers.
        ButterKnife.bind(this);
        // getExtras() must not be null, so the launching Intent has to carry an "id" extra.
        id = getIntent().getExtras().getString("id");
        // Configures the picker singleton before the grid exists; chooseImage later narrows the
        // select limit to the free slots.
        initImagePickerMulti();
        initView();
        // Stores every value and maps whole stars to a label and colour: 0 to 2 use c_9A9A9A, 3 to
        // 5 use c_F8AA1C. For example, 4.0f shows "非常满意" in c_F8AA1C. Exact float equality means a
        // fractional value is stored but leaves the label unchanged.
        ratingbar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChanged(float RatingCont, int tag) {
                selectedNumber1 = RatingCont;
                if (0.0f == RatingCont) {
                    tvTuijian.setText("差");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));
                } else if (1.0f == RatingCont) {
                    tvTuijian.setText("差");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));
                } else if (2.0f == RatingCont) {
                    tvTuijian.setText("一般");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));
                } else if (3.0f == RatingCont) {
                    tvTuijian.setText("满意");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));
                } else if (4.0f == RatingCont) {
                    tvTuijian.setText("非常满意");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));
                } else if (5.0f == RatingCont) {
                    tvTuijian.setText("强烈推荐");
                    tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));
                }
            }
        });
        // The ten fixed tags; multi-selection changes are reported as a list to
        // MyOnFlexboxSubscribeListener.
        List<String> tagNameList = new ArrayList<>();
        tagNameList.add("值得信赖");
        tagNameList.add("无附加费用");
        tagNameList.add("耐心尽责");
        tagNameList.add("医生专业");
        tagNameList.add("服务热情");
        tagNameList.add("环境优雅");
        tagNameList.add("卫生干净");
        tagNameList.add("体验很棒");
        tagNameList.add("无推销产品");
        tagNameList.add("术后恢复快");
        StringTagAdapter tagAdapter = new StringTagAdapter(this, tagNameList);
        multFlowLayout.setAdapter(tagAdapter);
        //标签多选监听器
        tagAdapter.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
        // Starts the asynchronous order fetch that fills the product views and myOrderDetails.
        initData();
       // TextChange toggles the publish button, and textWatcher below updates the counter; both
       // stay registered.
       TextChange textChange = new TextChange();
        etReview.addTextChangedListener(textChange);

        // 限定输入字符为最大长度
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        etReview.setFilters(filters);

        etReview.addTextChangedListener(textWatcher);
        // Publishing stays off until TextChange sees text. Whitespace alone still enables it, and
        // release then sends an empty content after trim().
        llRelease.setEnabled(false);
     }
    /**
     * Counter reads the whole field, e.g. 57 characters show "57/200".
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            String value = etReview.getText().toString();
            tvNum.setText(value.length() + "/" + 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Enables the publish row with colour c_08C7AD when the field is not empty; otherwise it
     * disables it and shows c_9A9A9A.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Checks the full field length after each edit, so deleting the last character
            // disables publishing again.
            boolean Sign = etReview.getText().length() > 0;
            if (Sign) {
                llRelease.setEnabled(true);
                tvRelease.setTextColor(getResources().getColor(R.color.c_08C7AD));
            } else {
                llRelease.setEnabled(false);
                tvRelease.setTextColor(getResources().getColor(R.color.c_9A9A9A));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_postreview;
    }

    /**
     * Back just finishes. Publish takes one of two paths depending on whether any image is
     * selected.
     */
    @OnClick({R.id.back, R.id.ll_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_release:
                // With no images, release("") sends an empty pics value. Otherwise the upload
                // runs, and release is reached only from its "200" response.
                if (selImageList.size() == 0) {
                    release("");
                } else {
                    commentsimages();
                }
                break;
            default:
                break;
        }
    }

    /***
     * 上传多张图片
     */
    private void commentsimages() {
        // The rating is checked before any file is compressed or sent.
        if (0.0f == selectedNumber1) {
            Toast.makeText(PostReviewActivity.this, "请您选择满意程度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (null != customProgressDialog || customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Files are keyed from 1, e.g. three images become "file1", "file2" and "file3". Each one
        // is compressed by CompressHelper before it is added.
        Map<String, File> files = new HashMap<String, File>();
        Map<String, Object> fileds = new HashMap<String, Object>();
        for (int i = 0; i < selImageList.size(); i++) {
            String imageUri = selImageList.get(i).path;
            File file = new File(imageUri);
            File file1 = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            files.put("file" + (i + 1), file1);
        }
        // fileds stays empty here, so the round trip through Gson and fastjson gives an empty
        // parameter map. Only the files and the token go with the upload.
        String JsonData = new Gson().toJson(fileds);
        Map<String, Object> paraMap = (Map<String, Object>) JSON.parse(String.valueOf(JsonData));
        // Prefixing with "" turns a null token into the text "null".
        MyOkHttp.get().upload1(PostReviewActivity.this, ApiServer.USERSUPLOADBATCHIMAGES, "" + Session.getInstance().getToken(), paraMap, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The server code is compared as a string. "200" continues to release, "1004"
                // opens login with isfinish "true", and any other code shows the server's msg.
                String code1 = response.getString("code");
                if (code1.equals("200")) {
                    JSONArray data = response.getJSONArray("data");
                    // Each path is prefixed with a comma, and the first character is removed
                    // afterward. For example, "a.jpg" and "b.jpg" give ",a.jpg,b.jpg", which
                    // becomes "a.jpg,b.jpg". An empty data array leaves "", and release still
                    // proceeds.
                    StringBuilder paths = new StringBuilder();
                    List<PostReviewPicInfo> result = JSON.parseArray(data.toString(), PostReviewPicInfo.class);
                    for (int i = 0; i < result.size(); i++) {
                        String path = result.get(i).getPath();
                        paths.append(",").append(path);
                    }
                    // 去掉开头多余的逗号
                    if (paths.length() > 0) {
                        paths.deleteCharAt(0);
                    }
                    release(paths.toString());
                } else if (code1.equals("1004")) {
                    Toast.makeText(PostReviewActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostReviewActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int code, String content) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 发布
     */
    private void release(String paths) {
        // Repeated here because release is also reached directly when no images are selected.
        if (0.0f == selectedNumber1) {
            Toast.makeText(PostReviewActivity.this, "请您选择满意程度", Toast.LENGTH_SHORT).show();
            return;
        }
        // The order must have loaded, because its project, order and organization fields go into
        // the body.
        if (null == myOrderDetails) {
            Toast.makeText(PostReviewActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shows the dialog only if it is hidden; on the upload path the upload's onSuccess has
        // already dismissed it.
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Body values are built with "" + concatenation, so a null field is sent as the text
        // "null". pics is passed as given, and starLevel is an int, e.g. 4.0f is sent as 4.
        // getMembUser() must return a user here.
        Map<String, Object> fileds = new HashMap<String, Object>();
        fileds.put("avatar", "" + Session.getInstance().getMembUser().getAvatar());
        fileds.put("content", "" + etReview.getText().toString().trim());
        fileds.put("itemId", "" + myOrderDetails.getProjectId());
        fileds.put("label", "" + selectedItem1);
        fileds.put("nickName", "" + Session.getInstance().getMembUser().getNickName());
        fileds.put("orderNo", "" + myOrderDetails.getOrderNo());
        fileds.put("organId", "" + myOrderDetails.getOrganizationId());
        fileds.put("pics", paths);
        fileds.put("starLevel", (int) selectedNumber1);
        fileds.put("userId", "" + Session.getInstance().getMembUser().getId());

        // Gson serializes the map, and fastjson parses it back into the Map that post receives.
        String JsonData = new Gson().toJson(fileds);
        Map<String, Object> paraMap = (Map<String, Object>) JSON.parse(String.valueOf(JsonData));
        MyOkHttp.get().post(PostReviewActivity.this, ApiServer.USERSORDERSUBMITCOMMENT, "" + Session.getInstance().getToken(), paraMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                // On "200" it opens MyOrderActivity, finishes with a slide transition and shows a
                // toast. On "400" it shows msg and finishes. On "1004" it opens login. Any other
                // code shows msg and keeps the screen open.
                if (code1.equals("200")) {
                    JumpActivityUtils.gotoActivity(PostReviewActivity.this, MyOrderActivity.class);
                    finish();
                    overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    Toast.makeText(PostReviewActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                } else if (code1.equals("400")) {
                    Toast.makeText(PostReviewActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code1.equals("1004")) {
                    Toast.makeText(PostReviewActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostReviewActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostReviewActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String content) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostReviewActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Sets up the shared picker: Glide loading, a camera entry, no cropping, rectangle saving and
     * multi-select limited to maxImgCount.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);                      //多选
    }

    private void initView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerview.setHasFixedSize(true);
        // Three columns, so all three allowed images fit in one row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        selImageList = new ArrayList<>();
        // The adapter receives selImageList itself and the same maximum count the picker uses.
        adapter = new ImagePickerAdapter(PostReviewActivity.this, selImageList, maxImgCount, true, recyclerview);
        adapter.setOnItemClickListener(this);
        // After a removal, the adapter's images are reapplied and copied back into selImageList.
        // This keeps the list used for upload and slot counting in step with the grid.
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any real image opens the delete-capable preview at that position. Its result comes back
        // under REQUEST_CODE_PREVIEW with result code 1005.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // The add cell requests storage read and write with code 300. Results go to the
            // methods on this object annotated @PermissionYes(300) and @PermissionNo(300).
            AndPermission.with(this)
                    //设置 RequestCode
                    .requestCode(300)
                    //需要权限，在此设置
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    //设置权限请求结果回调函数
                    .callback(this)
                    .start();
        }
    }

    /**
     * Checks again that the granted permissions are really held before opening the chooser; if
     * not, it offers the settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功时回调这个方法，grantedPermissions是已经被允许的权限。
        if (AndPermission.hasPermission(PostReviewActivity.this, grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(PostReviewActivity.this, 300).show();
        }
    }

    /**
     * Offers the settings dialog only while the denied permissions are still not held.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败时回调这个方法，deniedPermissions是被拒绝的权限。
        if (!AndPermission.hasPermission(PostReviewActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(PostReviewActivity.this, 300).show();
        }
    }

    /**
     * 显示图片选择对话框，style为transparentFrameWindowStyle
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!PostReviewActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Option 0 opens the picker with "TAKE" set to true, and option 1 opens the gallery grid. Both
     * set the select limit to the free slots, e.g. one image selected leaves a limit of 2. Both
     * return under REQUEST_CODE_SELECT.
     */
    private void chooseImage() {
        List<String> name = new ArrayList<>();
        name.add("拍照");
        name.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PostReviewActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(PostReviewActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 from the picker appends the new images. Result 1005 from the preview
        // replaces the list with the images that remain. Any other result code, such as a cancel,
        // changes nothing.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Fetches the order by id. On "200" it parses data into MyOrderDetails and fills the product
     * image, name, organization and pay date. "1004" opens login, and other codes show the
     * server's msg.
     */
    private void initData() {
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> fileds = new HashMap<String, Object>();
        fileds.put("orderId", id);
        String JsonData = new Gson().toJson(fileds);
        Map<String, Object> paraMap = (Map<String, Object>) JSON.parse(String.valueOf(JsonData));
        MyOkHttp.get().get(PostReviewActivity.this, ApiServer.GETORDERSUSERSORDERS, "" + Session.getInstance().getToken(), fileds, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                if (code1.equals("200")) {
                    JSONObject jsonArray = response.getJSONObject("data");
                    myOrderDetails = JSON.parseObject(jsonArray.toString(), MyOrderDetails.class);
                    // The values are joined with "", so a missing field shows the text "null"
                    // instead of throwing.
                    Glide.with(PostReviewActivity.this).load("" + myOrderDetails.getProjectPics()).into(ivIvProduct);
                    tvProjectname.setText("" + myOrderDetails.getProjectName());
                    tvOrganizationname.setText("" + myOrderDetails.getOrganizationName());
                    tvPaytime.setText("购买日期：" + myOrderDetails.getPayTime());

                } else if (code1.equals("1004")) {
                    Toast.makeText(PostReviewActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostReviewActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String content) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 标签多选监听器
     */
    private class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {
        @Override
        public void onSubscribe(List<String> list) {
            // Each change replaces the stored value with the full current selection joined by ','.
            selectedItem1 = ListUtils.listToString2(list, ',');

        }
    }

}
