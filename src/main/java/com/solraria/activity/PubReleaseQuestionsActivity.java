/*
 * Screen for writing and posting a question: a title capped at 20 characters, a body capped at
 * 100, a category picked from a fixed grid of eight labels, and up to three images. Adding images
 * goes through a storage-permission request, a camera-or-gallery dialog and the image picker
 * screens. Their results come back in onActivityResult and are merged into selImageList, which the
 * grid adapter also displays. Tapping release either posts the question straight away with no
 * images, or first uploads the compressed images and then posts with the URLs the server returns.
 * After a successful post the screen either opens MainActivity or returns result 15 to its caller,
 * depending on the "type" extra.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.ui.ImageGridActivity;
import com.solraria.ImagePreview.ui.ImagePreviewDelActivity;
import com.solraria.R;
import com.solraria.adapter.ClassificationLabelAdapter;
import com.solraria.adapter.ImagePickerAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.ClassificationLabelInfo;
import com.solraria.model.PostReviewPicInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.GlideImageLoader;
import com.solraria.view.PictureChooseDialog;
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
 * 发布问题
 */
public class PubReleaseQuestionsActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as the add-image tile rather than an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult tell a picker result (REQUEST_CODE_SELECT) from a
     * preview-and-delete result (REQUEST_CODE_PREVIEW).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_releasequestions_title)
    EditText etReleasequestionsTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_releasequestions_content)
    EditText etReleasequestionsContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.ll_recyclerView)
    LinearLayout llRecyclerView;
    @BindView(R.id.tv_releasequestions_content_num)
    TextView tvReleasequestionsContentNum;
    private ImagePickerAdapter adapter;
    /**
     * Shared with the adapter; its size decides whether release uploads images first and how many
     * more the picker may return.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Taken from the launching intent's "type" extra; the value "1" makes a successful post open
     * MainActivity instead of returning a result.
     */
    private String type;
    /**
     * Default 1 matches the first label in the grid built in postOnCreate, so posting without
     * tapping a label sends category 1.
     */
    private int categoryId = 1;//分类ID：1-康养旅游 2远程会诊 4医学美容 5高端体检 6高端疫苗 7健康养生 65中医疗养 0其他
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        // Reads the "type" extra, so the launching intent must carry an extras bundle.
        type = getIntent().getExtras().getString("type");
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Configures the shared ImagePicker, then builds the image grid and its adapter around
        // selImageList.
        initImagePickerMulti();
        initView();
        // Length filters cap input at 20 and 100 characters, so the counters below top out at
        // 20/20 and 100/100.
        etReleasequestionsTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etReleasequestionsContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // The title gets two watchers: one updates the counter, the other (TextChange) switches
        // the release button on and off.
        etReleasequestionsTitle.addTextChangedListener(textWatcher);
        etReleasequestionsContent.addTextChangedListener(textWatcher1);
        TextChange textChange = new TextChange();
        etReleasequestionsTitle.addTextChangedListener(textChange);
        // Release stays disabled until TextChange sees a title with at least one character.
        llRelease.setEnabled(false);
        // Labels are built locally in grid order with ids 1, 2, 4, 5, 6, 7, 65 and 0; a tapped
        // grid position indexes this list, so reordering the adds changes which id each tile
        // sends.
        List<ClassificationLabelInfo> labellist = new ArrayList<>();
        ClassificationLabelInfo item = new ClassificationLabelInfo();
        item.setId(1);
        item.setIsDel(false);
        item.setName("康养旅游");
        labellist.add(item);
        ClassificationLabelInfo item2 = new ClassificationLabelInfo();
        item2.setId(2);
        item2.setIsDel(false);
        item2.setName("远程会诊");
        labellist.add(item2);
        ClassificationLabelInfo item3 = new ClassificationLabelInfo();
        item3.setId(4);
        item3.setIsDel(false);
        item3.setName("医学美容");
        labellist.add(item3);
        ClassificationLabelInfo item4 = new ClassificationLabelInfo();
        item4.setId(5);
        item4.setIsDel(false);
        item4.setName("高端体检");
        labellist.add(item4);
        ClassificationLabelInfo item7 = new ClassificationLabelInfo();
        item7.setId(6);
        item7.setIsDel(false);
        item7.setName("高端疫苗");
        labellist.add(item7);
        ClassificationLabelInfo item5 = new ClassificationLabelInfo();
        item5.setId(7);
        item5.setIsDel(false);
        item5.setName("健康养生");
        labellist.add(item5);
        ClassificationLabelInfo item6 = new ClassificationLabelInfo();
        item6.setId(65);
        item6.setIsDel(false);
        item6.setName("中医疗养");
        labellist.add(item6);
        ClassificationLabelInfo item8 = new ClassificationLabelInfo();
        item8.setId(0);
        item8.setIsDel(false);
        item8.setName("其他");
        labellist.add(item8);
        ClassificationLabelAdapter classificationLabelAdapter = new ClassificationLabelAdapter(PubReleaseQuestionsActivity.this, this, labellist);
        gridview.setAdapter(classificationLabelAdapter);
        // A tap stores that label's id (for example, position 6 gives categoryId 65) and asks the
        // adapter to highlight that position.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryId = labellist.get(position).getId();
                classificationLabelAdapter.setDefSelect(position);
            }
        });
    }

    //标题字数统计
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the length back from the field rather than from s; for example, five typed
            // characters show "5/20".
            tvNum.setText(etReleasequestionsTitle.getText().toString().length()+"/20");
        }
    };

    /**
     * Body counter: after each edit it shows the body length over 100, for example "42/100".
     */
    private TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvReleasequestionsContentNum.setText(etReleasequestionsContent.getText().toString().length() + "/100");
        }
    };

    @OnClick({R.id.back, R.id.ll_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Release branches on selImageList: if it is empty it posts at once with an empty
            // image list, otherwise commentsimages uploads first and calls release itself on
            // success.
            case R.id.ll_release:
                //发布
                if (selImageList.size() == 0) {
                    List<String> images = new ArrayList<>();
                    release(images);
                } else {
                    commentsimages();//上传图片
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void commentsimages() {
        if (customProgressDialog != null || customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Files go into fileparams, while params is only passed through the JSON conversion below.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> fileparams = new HashMap<>();
        //筛选出图片文件列表
        for (int i = 0; i < selImageList.size(); i++) {
            String picpath = selImageList.get(i).path;
            File file = new File(picpath);
            // Each selected file is compressed with CompressHelper, and the compressed file is
            // what gets uploaded.
            File newfile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            // Keys follow selection order, starting at 1; for example, two images are sent as
            // file1 and file2.
            fileparams.put("file" + (i + 1), newfile);
        }
        // The map is turned into JSON with Gson and parsed back with fastjson to get the raw Map
        // that upload1 takes alongside the files.
        Gson gson = new Gson();
        String str = gson.toJson(params);
        Map jsonObject = (Map) JSON.parse(String.valueOf(str));
        MyOkHttp.get().upload1(PubReleaseQuestionsActivity.this, ApiServer.USERSUPLOADBATCHIMAGES, Session.getInstance().getToken() + "", jsonObject, fileparams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int objectCode, JSONObject response) throws JSONException {
                // The dialog is dismissed here; release shows it again, because its show call only
                // runs when the dialog is not already showing.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // Code "200": the data array is mapped to PostReviewPicInfo objects, and their
                // URLs, in the order received, become the images list passed to release.
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    StringBuilder stringBuilder = new StringBuilder();
                    List<PostReviewPicInfo> postReviewPicInfolist = JSON.parseArray(jsonArray.toString(), PostReviewPicInfo.class);
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < postReviewPicInfolist.size(); i++) {
                        images.add(postReviewPicInfolist.get(i).getUrl());
                    }
                    release(images);
                } else if (code.equals("1004")) {
                    // Code "1004" is handled as an expired session: a toast, then LoginActivity
                    // opens with isfinish "true" in its bundle.
                    Toast.makeText(PubReleaseQuestionsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PubReleaseQuestionsActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text, and no post is attempted.
                    Toast.makeText(PubReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int objectCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed request shows only a generic toast, and release is not called.
                Toast.makeText(PubReleaseQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发布问题
     */
    private void release(List<String> images) {
        // Guarded show, so a call while the dialog is already visible does not show it a second
        // time.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The request body holds the trimmed title and content, categoryId as a string, and images
        // as a list of URLs (empty when nothing was attached).
        Map<String, Object> params = new HashMap<>();
        params.put("title", "" + etReleasequestionsTitle.getText().toString().trim());
        params.put("content", "" + etReleasequestionsContent.getText().toString().trim());
        params.put("categoryId", "" + categoryId);
        params.put("images", images);
        // Same Gson-to-fastjson round trip as in commentsimages, producing the Map that post
        // sends.
        Gson gson = new Gson();
        String str = gson.toJson(params);
        Map jsonObject = (Map) JSON.parse(String.valueOf(str));
        MyOkHttp.get().post(PubReleaseQuestionsActivity.this, ApiServer.SUBMITSUBMIT, Session.getInstance().getToken() + "", jsonObject, new JsonResponseHandler() {
            @Override
            public void onSuccess(int objectCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    //发布成功
                    if ("1".equals(type)) {
                        // Launched with type "1": opens MainActivity with jumptype "findfragment"
                        // and type "0" in the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("jumptype", "findfragment");
                        bundle.putString("type", "0");
                        JumpActivityUtils.gotoBundleActivity(PubReleaseQuestionsActivity.this, MainActivity.class, bundle);
                        Toast.makeText(PubReleaseQuestionsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other type returns result code 15 with success "true" to the caller
                        // and closes this screen.
                        Intent intent = new Intent();
                        intent.putExtra("success", "true");
                        setResult(15, intent);
                        finish();
                        Toast.makeText(PubReleaseQuestionsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (code.equals("400")) {
                    // Code "400": shows the server message and closes the screen without setting a
                    // result.
                    Toast.makeText(PubReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    // Same expired-session handling as in the upload callback.
                    Toast.makeText(PubReleaseQuestionsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PubReleaseQuestionsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PubReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int objectCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed request leaves the form as it was and shows a generic toast.
                Toast.makeText(PubReleaseQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pubreleasequestions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets up the app-wide ImagePicker singleton: Glide loading, a camera button, no cropping,
     * rectangular save, multi-select, and a starting limit of maxImgCount (3).
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    /**
     * Three-column grid whose adapter gets selImageList and maxImgCount; the remove callback
     * copies the adapter's images back so both lists stay in step.
     */
    private void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));     //每行3张
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, true, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After a removal the adapter's list is reapplied and the grid refreshed, then
                // selImageList is rebuilt from it so later size checks see the new count.
                List<ImageItem> imageItems = adapter.getImages();
                adapter.setImages(imageItems);
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD goes through the permission request before picking; any other position
        // opens ImagePreviewDelActivity on all current images at that position, and its answer
        // arrives with result code 1005.
        switch (position) {
            case IMAGE_ITEM_ADD:
                requestBasePermission();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    // 判断是否有读写内存权限
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 权限申请成功回调。
        // 这里的300就是requestCode，用来区分不同的权限，适用于一个页面多个权限申请。
        boolean flag = AndPermission.hasPermission(this, grantedPermissions);
        // Granted callback for request 300: it checks again that the permissions are held, and
        // only then shows the camera/gallery dialog; otherwise it offers the settings dialog.
        if (flag) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(PubReleaseQuestionsActivity.this, 300).show();
        }
    }

    /**
     * Denied callback for request 300: if the permissions are still not held, opens the settings
     * dialog with the same request code.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 权限申请失败回调。
        boolean flag = AndPermission.hasPermission(this, deniedPermissions);
        if (!flag) {
            // 打开权限设置页。
            AndPermission.defaultSettingDialog(PubReleaseQuestionsActivity.this, 300).show();
        }
    }

    /**
     * 弹出窗口
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener selectDialogListener, List<String> names) {
        // The dialog is only shown while the activity is not finishing, but it is returned either
        // way.
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, selectDialogListener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * On every title change, including deleting back to empty: any character enables release and
     * colours its label c_08C7AD; an empty title disables it and uses c_9A9A9A.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean Sign = etReleasequestionsTitle.getText().length() > 0;
            if (Sign) {
                llRelease.setEnabled(true);
                tvRelease.setTextColor(PubReleaseQuestionsActivity.this.getResources().getColor(R.color.c_08C7AD));
            } else {
                llRelease.setEnabled(false);
                tvRelease.setTextColor(PubReleaseQuestionsActivity.this.getResources().getColor(R.color.c_9A9A9A));
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 拍照弹窗
     */
    private void chooseImage() {
        // List order matters: in the switch below, position 0 is the camera and position 1 is the
        // gallery.
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");

        showDialog(new PictureChooseDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch (position) {
                    // The limit is the number of slots left; for example, one image already chosen
                    // allows two more.
                    case 0:
                        //每次选择图片的时候，都设置能选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        intent = new Intent(PubReleaseQuestionsActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);  //是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    // Gallery path: same remaining limit, without the TAKE flag.
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        intent = new Intent(PubReleaseQuestionsActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }

            }
        }, names);
    }

    private void requestBasePermission() {
        AndPermission.with(this).requestCode(300)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1004 and 1005 come back from the picker and preview screens, and each is
        // accepted only with its matching request code.
        if (resultCode == 1004) {//添加图片返回
            // Appends picker results, because the picker was limited to the remaining slots in
            // chooseImage; for example, one kept image plus two picked gives three.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {//删除图片返回
            // A preview result replaces the whole selection with the images the preview screen
            // kept, then pushes the list to the adapter.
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
}
