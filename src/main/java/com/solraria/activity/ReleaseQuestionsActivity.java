/*
 * Runs a screen for posting a question made of a title, a body, one category picked from a fixed
 * label grid, and up to three images. The release button is enabled only while both text fields
 * hold text. Tapping release calls release directly with an empty URL list when no image is
 * selected. Otherwise it calls commentsimages, which compresses and uploads the images and then
 * passes the returned URLs to release. selImageList is shared by the picker adapter,
 * onActivityResult and the upload code, and categoryId is shared by the grid click and release.
 * postOnCreate binds the views before anything else touches them.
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
 * Implements the adapter's click listener, so taps on the image grid, both the add tile and the
 * picked images, arrive in onItemClick.
 */
public class ReleaseQuestionsActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{


    /**
     * These view fields are assigned by ReleaseQuestionsActivity_ViewBinding and set back to null
     * by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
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
    /**
     * Shown while a network request is running and dismissed in both the failure and the success
     * callback of that request.
     */
    private CustomProgressDialog customProgressDialog;

    /**
     * The value onItemClick compares the position against to tell the add tile apart from the
     * index of an already picked image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The request code checked in onActivityResult together with result code 1004, the picker's
     * return.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * The request code checked in onActivityResult together with result code 1005, the preview
     * screen's return.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    /**
     * The same list instance is given to the adapter in initView. The remove callback and
     * onActivityResult change it in place. onViewClicked reads its size to choose the release
     * path, and commentsimages reads its file paths.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Caps the picker and the adapter. chooseImage subtracts the current count, so with 1 image
     * already picked the picker allows 2 more.
     */
    private int maxImgCount = 3;           //允许选择图片最大数
    /**
     * Starts at 1, the id of the first label in the grid, so a question sent without tapping the
     * grid uses that category. It holds a label id, not a grid position.
     */
    private int categoryId=1; // 当前选中的分类id

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before initView and the listener setup below, which all dereference bound
        // views.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        initImagePickerMulti();
        initView();
        // The 200-character cap matches the "/200" counter that textWatcher writes into tvNum.
        etReleasequestionsTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Title changes go to two watchers: textWatcher updates the counter, and the shared
        // TextChange re-checks whether release can be enabled.
        etReleasequestionsTitle.addTextChangedListener(textWatcher);
        TextChange textChange = new TextChange();
        etReleasequestionsTitle.addTextChangedListener(textChange);
        etReleasequestionsContent.addTextChangedListener(textChange);
        // Starts disabled because both fields are empty at this point, and TextChange only updates
        // it when text changes.
        llRelease.setEnabled(false);

        // Builds a fixed list of category labels whose ids are not contiguous (1, 2, 4, 5, 6, 7,
        // 65, 0). The click handler stores the id at the tapped position, so tapping position 6
        // sets categoryId to 65, not 6.
        List<ClassificationLabelInfo> labellist = new ArrayList<>();
        ClassificationLabelInfo classificationLabelInfo1=new ClassificationLabelInfo();
        classificationLabelInfo1.setId(1);
        classificationLabelInfo1.setIsDel(false);
        classificationLabelInfo1.setName("康养旅游");
        labellist.add(classificationLabelInfo1);
        ClassificationLabelInfo classificationLabelInfo2=new ClassificationLabelInfo();
        classificationLabelInfo2.setId(2);
        classificationLabelInfo2.setIsDel(false);
        classificationLabelInfo2.setName("远程会诊");
        labellist.add(classificationLabelInfo2);
        ClassificationLabelInfo classificationLabelInfo4=new ClassificationLabelInfo();
        classificationLabelInfo4.setId(4);
        classificationLabelInfo4.setIsDel(false);
        classificationLabelInfo4.setName("医学美容");
        labellist.add(classificationLabelInfo4);
        ClassificationLabelInfo classificationLabelInfo5=new ClassificationLabelInfo();
        classificationLabelInfo5.setId(5);
        classificationLabelInfo5.setIsDel(false);
        classificationLabelInfo5.setName("高端体检");
        labellist.add(classificationLabelInfo5);
        ClassificationLabelInfo classificationLabelInfo6=new ClassificationLabelInfo();
        classificationLabelInfo6.setId(6);
        classificationLabelInfo6.setIsDel(false);
        classificationLabelInfo6.setName("高端疫苗");
        labellist.add(classificationLabelInfo6);
        ClassificationLabelInfo classificationLabelInfo7=new ClassificationLabelInfo();
        classificationLabelInfo7.setId(7);
        classificationLabelInfo7.setIsDel(false);
        classificationLabelInfo7.setName("健康养生");
        labellist.add(classificationLabelInfo7);
        ClassificationLabelInfo classificationLabelInfo65=new ClassificationLabelInfo();
        classificationLabelInfo65.setId(65);
        classificationLabelInfo65.setIsDel(false);
        classificationLabelInfo65.setName("中医疗养");
        labellist.add(classificationLabelInfo65);
        ClassificationLabelInfo classificationLabelInfo0=new ClassificationLabelInfo();
        classificationLabelInfo0.setId(0);
        classificationLabelInfo0.setIsDel(false);
        classificationLabelInfo0.setName("其他");
        labellist.add(classificationLabelInfo0);
        ClassificationLabelAdapter classificationLabelAdapter=new ClassificationLabelAdapter(this,ReleaseQuestionsActivity.this,labellist);
        gridview.setAdapter(classificationLabelAdapter);
        // Records the tapped label's id for release and tells the adapter which position to draw
        // as selected.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录当前选中的标签
                categoryId=labellist.get(position).getId();
                //刷新adapter
                classificationLabelAdapter.setDefSelect(position);
            }
        });
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_releasequestions;
    }

    /**
     * One handler serves the back button and the release button. The binding class routes both
     * views here.
     */
    @OnClick({R.id.back, R.id.ll_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_release:
                // With no images, the upload step is skipped and release still gets an empty list,
                // so the request always carries an "images" entry.
                if (selImageList.size() == 0) {
                    List<String> list=new ArrayList<>();
                    release(list);
                } else {
                   commentsimages();
                }
                break;
        }
    }

    /**
     * Compresses each selected image, uploads all of them in one multipart request, and on success
     * submits the question through release with the returned URLs.
     */
    private void commentsimages() {
        if (customProgressDialog != null || customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // No text parameters go with the upload. The map is built empty, so only the files carry
        // data.
        HashMap<String, String> hashMapParams = new HashMap<>();
        HashMap<String, File> hashMapfile = new HashMap<>();
        for (int i = 0; i < selImageList.size(); i++) {
            String str = selImageList.get(i).path;
            File originalFile = new File(str);
            // The compressed copy, not the original file, is what gets uploaded.
            File compressedImageFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(originalFile);
            // Part names follow list order starting at 1, e.g. the second picked image is sent as
            // "file2".
            hashMapfile.put("file" + (i + 1), compressedImageFile);
        }
        String paramsJson = new Gson().toJson(hashMapParams);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(paramsJson));
        MyOkHttp.get().upload1(this, ApiServer.USERSUPLOADBATCHIMAGES, Session.getInstance().getToken() + "", params, hashMapfile, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ReleaseQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The response code is compared as a string. "200" continues to release, "1004"
                // means the login has expired and opens LoginActivity with an isfinish flag, and
                // anything else shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each item of the data array is parsed as PostReviewPicInfo, and only its url
                    // is kept, in the order the server returned.
                    List<PostReviewPicInfo> list = JSON.parseArray(jsonArray.toString(), PostReviewPicInfo.class);
                    List<String> ImageList = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        ImageList.add(list.get(i).getUrl());
                    }
                    // The question is submitted only here, after the upload has succeeded. On any
                    // upload failure nothing is posted and the screen stays open.
                    release(ImageList);
                } else if (code.equals("1004")) {
                    Toast.makeText(ReleaseQuestionsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ReleaseQuestionsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 发布提问
     */

    private void release(List<String> imagesList) {
        // The dialog is shown only if it is not already visible. When called from the upload
        // callback, it was dismissed just before, so it is shown again here.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The title and content are trimmed, categoryId is sent as a string, and images is the URL
        // list, which is empty when no picture was chosen.
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("title", etReleasequestionsTitle.getText().toString().trim() + ""); //咨询标题
        hashMapParams.put("content", etReleasequestionsContent.getText().toString().trim() + ""); //咨询详细描述
        hashMapParams.put("categoryId", categoryId + ""); //分类id
        hashMapParams.put("images", imagesList); //图片

        // The map is turned into Gson JSON and parsed back with fastjson to get the Map<String,
        // Object> that post accepts. The URL list ends up there as a JSON array.
        String paramsJson = new Gson().toJson(hashMapParams);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(paramsJson));
        MyOkHttp.get().post(this, ApiServer.QAGROUNDSUBMITQUESTION, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ReleaseQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // Success returns result code 15 with a "success" extra of "true" to the launching
                // screen, then closes this one.
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("success", "true");
                    setResult(15, intent);
                    finish();
                    Toast.makeText(ReleaseQuestionsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    Toast.makeText(ReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(ReleaseQuestionsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ReleaseQuestionsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ReleaseQuestionsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Rewrites the counter after every title edit, e.g. a 37-character title shows "37/200".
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

            tvNum.setText(etReleasequestionsTitle.getText().toString().length() + "/200");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 多图选择
     */
    private void initImagePickerMulti() {
        // ImagePicker is a shared instance, so these settings apply to the ImageGridActivity
        // launches in chooseImage, which later replaces the selection limit with the number of
        // free slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    private void initView() {
        recyclerView.setHasFixedSize(true);
        // Three columns, so the three allowed images fit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        selImageList = new ArrayList<ImageItem>();
        // The adapter shares selImageList and is given the same maximum, so the grid and the
        // picker agree on how many images fit.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, true, recyclerView);
        adapter.setOnItemClickListener(this);
        // After the adapter removes an image, its list is copied back into selImageList, so the
        // size checked by onViewClicked and chooseImage matches what is displayed.
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The add tile starts a storage permission request with code 300. AndPermission reports
        // the outcome to the methods annotated with 300 on this object.
        if (position == IMAGE_ITEM_ADD) {
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .start();
        } else {
            // Tapping a picked image opens the preview screen with the current list and the tapped
            // index. Any deletions made there come back through onActivityResult under result code
            // 1005.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }


    /**
     * Called when permission is reported granted. It checks again that the permissions are held
     * before opening the chooser, and otherwise offers the settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Called on denial. The settings dialog appears only when the permissions are still not held.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * The dialog is shown only if the activity is not finishing, but it is returned either way.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers two choices: index 0 opens the picker straight into the camera through the TAKE
     * extra, and index 1 opens the gallery grid. Both set the limit to the free slots, e.g. 3 - 2
     * selected = 1.
     */
    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                switch (index) {
                    case 0:
                        // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(ReleaseQuestionsActivity.this, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // 打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(ReleaseQuestionsActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the picker's return, whose items are appended to the selection. 1005 is the
        // preview screen's return, whose list replaces the selection so that deletions made there
        // take effect.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The new items are appended to the existing ones, and the adapter is handed
                    // the same list again to redraw it.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview result is the full remaining list, so the selection is cleared
                    // first rather than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


    /**
     * Shared by both text fields. It enables release and turns its text teal only when the title
     * and the content are both non-empty, and greys it out otherwise.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 监听文字框完成条件
            boolean Sign1 = etReleasequestionsTitle.getText().length() > 0;
            boolean Sign2 = etReleasequestionsContent.getText().length() > 0;
            // The non-short-circuit & evaluates both flags. The button is enabled only when both
            // are true.
            if ((Sign1 & Sign2) == true) {
                llRelease.setEnabled(true);
                tvRelease.setTextColor(getResources().getColor(R.color.c_08C7AD));
            } else {
                llRelease.setEnabled(false);
                tvRelease.setTextColor(getResources().getColor(R.color.c_9A9A9A));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
