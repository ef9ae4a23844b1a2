/*
 * Composes an answer to a question, with optional pictures. The publish button is enabled only
 * while the text box holds text. Pictures enter selImageList from the picker screen, which adds to
 * it, or from the preview/delete screen, which replaces it. Before each pick the shared
 * ImagePicker limit is set to the free slots left. Publishing without pictures goes straight to
 * release. Otherwise commentsimages compresses the files, uploads them and passes the returned
 * URLs to release. Both requests treat code 1004 as an expired login.
 */
package com.solraria.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.google.gson.GsonBuilder;
import com.nanchen.compresshelper.CompressHelper;
import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.ui.ImageGridActivity;
import com.solraria.ImagePreview.ui.ImagePreviewDelActivity;
import com.solraria.R;
import com.solraria.adapter.ImagePickerAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PostReviewPicInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.GlideImageLoader;
import com.solraria.view.PictureChooseDialog;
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
 * 回答问题（extras "title" 问题标题, "id" 问题 id），可附最多 maxImgCount 张图片。
 * With images, publishing uploads them first and then submits the answer; on success it answers
 * the caller with result 12 and "success"="true".
 */
public class PostAnswerActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_posttopic)
    EditText etPosttopic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ll_recyclerView)
    LinearLayout llRecyclerView;
    @BindView(R.id.tv_posttopicselect)
    TextView tvPosttopicselect;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.layout_all)
    RelativeLayout layoutAll;

    /**
     * Position value that onItemClick treats as the add tile. Any other position opens the preview
     * screen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the picker screen, whose result is handled with result code 1004.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview/delete screen, whose result is handled with result code 1005.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Used as the adapter's maximum and, minus the pictures already chosen, as the picker limit.
     */
    private int maxImgCount = 3;// 允许选择图片最大数
    /**
     * The same list object is given to the adapter in initView and read when publishing.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private CustomProgressDialog customProgressDialog;
    // 问题 id
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_postanswer;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. The id is later sent as parentId.
        id = extras.getString("id");
        tvTitle.setText("" + extras.getString("title"));
        // The topic-selection label is not used on this screen.
        tvPosttopicselect.setVisibility(View.GONE);
        // The picker is configured before initView builds the adapter that opens it.
        initImagePickerMulti();
        initView();
        etPosttopic.setFocusable(true);
        etPosttopic.setFocusableInTouchMode(true);
        etPosttopic.requestFocus();
        etPosttopic.addTextChangedListener(new TextChange());
        // Publishing stays disabled until TextChange sees text.
        llFabu.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.ll_photo, R.id.ll_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_photo:
                chooseImage();
                break;
            case R.id.ll_fabu:
                // With no pictures the upload is skipped, and the answer is sent with an empty
                // images list.
                if (selImageList.size() == 0) {
                    release(new ArrayList<String>());
                } else {
                    commentsimages();
                }
                break;
        }
    }

    /**
     * Compresses and uploads the chosen images in one request, then submits with their URLs.
     */
    private void commentsimages() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();
        Map<String, File> mapFile = new HashMap<String, File>();
        // Each picture is compressed and keyed file1, file2, … in selection order. Example: two
        // pictures become file1 and file2.
        for (int i = 0; i < selImageList.size(); i++) {
            File file = new File(selImageList.get(i).path);
            File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            mapFile.put("file" + (i + 1), newFile);
        }
        Gson gson = new GsonBuilder().create();
        // new_params is empty, so the upload carries only the files along with the token.
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));
        MyOkHttp.get().upload1(PostAnswerActivity.this, ApiServer.USERSUPLOADBATCHIMAGES, Session.getInstance().getToken() + "", paramss, mapFile, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Each entry of data supplies one URL through getUrl, and the URLs keep the
                    // order of the response array.
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<PostReviewPicInfo> pics = JSON.parseArray(jsonArray.toString(), PostReviewPicInfo.class);
                    List<String> img = new ArrayList<String>();
                    for (int i = 0; i < pics.size(); i++) {
                        img.add(pics.get(i).getUrl());
                    }
                    // release shows the dialog again, because it was just dismissed above.
                    release(img);
                } else if (code.equals("1004")) {
                    Toast.makeText(PostAnswerActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostAnswerActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostAnswerActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostAnswerActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交回答: {parentId, content, images}
     */
    private void release(List<String> img) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();
        new_params.put("parentId", "" + id);
        // The answer text is trimmed before sending.
        new_params.put("content", "" + etPosttopic.getText().toString().trim());
        // The list is serialized as a JSON array and comes back from the Gson/fastjson round trip
        // as a fastjson array.
        new_params.put("images", img);
        Gson gson = new GsonBuilder().create();
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));
        MyOkHttp.get().post(this, ApiServer.QAGROUNDSUBMIT, Session.getInstance().getToken() + "", paramss, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("success", "true");
                    // The result is set before finish so the caller receives code 12 with the
                    // extra.
                    setResult(12, intent);
                    finish();
                    Toast.makeText(PostAnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostAnswerActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostAnswerActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostAnswerActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostAnswerActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Settings are applied to the shared ImagePicker instance. chooseImage later changes the
     * select limit on that same instance.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(true);
    }

    private void initView() {
        recyclerview.setHasFixedSize(true);
        // Thumbnails are laid out four per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, false, recyclerview);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After a removal the grid is redrawn, and selImageList is refilled from the
                // adapter's images, which the remaining-slot count and publishing read.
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
        // Tapping a picture opens the preview/delete screen with all pictures and the tapped
        // position. Its answer comes back under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // Tapping the add tile asks for storage read and write access under request code 300.
            // callback(this) routes the outcome to the two methods annotated with 300 below.
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this).start();
        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Checks again that the granted permissions are actually held. If they are not, the
        // settings dialog is offered instead of the picker.
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // The settings dialog appears only if the denied permissions are still missing.
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The limit is set to the remaining slots. Example: with 3 allowed and 1
                        // chosen, the picker accepts 2 more. Choice 0 also sets TAKE so the camera
                        // opens directly.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PostAnswerActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // The album choice sets the same remaining limit but leaves out TAKE.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(PostAnswerActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
        // The dialog is not shown once the activity is finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> images = null;
        // Result 1004 from the picker appends the new pictures. Result 1005 from the preview
        // replaces the whole list, for example 3 pictures with one deleted become 2.
        if (resultCode == 1004 && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                selImageList.addAll(images);
            }
        } else if (resultCode == 1005 && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                selImageList.clear();
                selImageList.addAll(images);
            }
        }
        // This runs only when one of the branches above read a non-null list. It redraws the grid,
        // then returns focus and the keyboard to the answer box.
        if (images != null) {
            adapter.setImages(selImageList);
            // The grid is hidden once every picture has been removed.
            recyclerview.setVisibility(selImageList.size() > 0 ? View.VISIBLE : View.GONE);
            etPosttopic.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPosttopic, 0);
        }
    }

    /**
     * Only onTextChanged acts. It enables the publish button and colours its label according to
     * whether the box holds any text.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // 回答内容不为空时才可发布
            if (etPosttopic.getText().length() > 0) {
                llFabu.setEnabled(true);
                // The label colour marks the publish button as active or inactive.
                tvFabu.setTextColor(getResources().getColor(R.color.c_08C7AD));
            } else {
                llFabu.setEnabled(false);
                tvFabu.setTextColor(getResources().getColor(R.color.c_666666));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
