/*
 * Lets the user write a timeline post with text, up to six images and an optional tag, then
 * submits it to the server. On start it loads tag categories into timelineTags, which the tag
 * popup reads; a tapped tag is held in selectcircletag. Images chosen on the ImagePicker screens
 * come back through onActivityResult into selImageList, which is shared with the grid's
 * ImagePickerAdapter. The publish button stays disabled until the text is non-empty. Publishing
 * calls release at once when there are no images; otherwise commentsimages uploads compressed
 * copies first and passes the returned URLs to release.
 */
package com.solraria.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.ui.ImageGridActivity;
import com.solraria.ImagePreview.ui.ImagePreviewDelActivity;
import com.solraria.R;
import com.solraria.adapter.ImagePickerAdapter;
import com.solraria.adapter.PostTopicMenuAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PostReviewPicInfo;
import com.solraria.model.PostTopicSelectCircleInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click callback so that taps on image cells and on the add cell come
 * back to onItemClick below.
 */
public class PostTopicActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.layout_all)
    RelativeLayout layoutAll;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_posttopic)
    EditText etPosttopic;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_recyclerView)
    LinearLayout llRecyclerView;
    @BindView(R.id.ll_selectcircle)
    LinearLayout llSelectcircle;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;
    @BindView(R.id.tv_posttopicselect)
    TextView tvPosttopicselect;
    /**
     * Width passed to the PopupWindow constructor in setselectcircle. setWidth(MATCH_PARENT)
     * replaces it right after, so it does not set the popup's final width.
     */
    private int mScreenWidth;
    /**
     * Tag popup. setselectcircle builds a new one on every call, and its confirm, close,
     * outside-touch and back actions dismiss it.
     */
    private PopupWindow avatorPop;
    /**
     * Tag categories, each with a list of child tag strings. The field is null until
     * initSelectCircleData gets a "200" response, and setselectcircle does nothing while it is
     * null or empty.
     */
    private List<PostTopicSelectCircleInfo.TimeLineJsonObjectBean.TimelineTagsBean> timelineTags;
    /**
     * Topic names with a "#" prefix. Only initData fills this list.
     */
    private List<String> selectcircle = new ArrayList<>();

    /**
     * Position the adapter reports when the add cell is tapped. onItemClick compares against it to
     * choose between preview and permission request.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request code for ImageGridActivity picks; onActivityResult only takes them with result code
     * 1004.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Request code for ImagePreviewDelActivity; onActivityResult only takes it with result code
     * 1005, and the returned list replaces the current selection.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Total image cap. Each picker launch gets only the remaining room, for example 6 - 2 already
     * chosen = 4.
     */
    private int maxImgCount = 6;// 允许选择图片最大数
    /**
     * Working image list. It is created in initView, handed to the adapter, and read when
     * uploading and when working out the picker limit.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Tag chosen for the post; "" means no tag. Label clicks set it, several close or clear
     * actions reset it, and release removes its "#" characters before sending.
     */
    private String selectcircletag = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_posttopic;
    }


    /**
     * The progress dialog has to exist before initSelectCircleData runs, because that call shows
     * it. initView has to run before selImageList is read by clicks or results.
     */
    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        // Sets up the shared ImagePicker once here; chooseImage later only changes its select
        // limit.
        initImagePickerMulti();
        initView();
        etPosttopic.setFocusable(true);
        etPosttopic.setFocusableInTouchMode(true);
        // Puts focus in the text box and asks for the soft keyboard so the user can type straight
        // away.
        etPosttopic.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPosttopic, 0);
        DisplayMetrics metric = new DisplayMetrics();
        mScreenWidth = metric.widthPixels;
        // Starts the tag-category request. Until it succeeds, tapping the tag row opens no popup.
        initSelectCircleData();
        TextWatcher textWatcher = new TextChange();
        etPosttopic.addTextChangedListener(textWatcher);
        // Publish starts disabled; TextChange turns it on once the text box holds at least one
        // character.
        llFabu.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.ll_photo, R.id.ll_fabu, R.id.tv_posttopicselect, R.id.ll_selectcircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_photo:
                chooseImage();
                break;
            case R.id.ll_fabu:

                // With no images the upload step is skipped and release sends an empty images
                // list. Otherwise release is only called from the upload's success callback, once
                // image URLs are known.
                if (selImageList.size() == 0) {
                    release(new ArrayList<>());
                } else {
                    commentsimages();
                }
                break;
            case R.id.tv_posttopicselect:
                // Tapping the tag chip removes the tag, so a later release sends an empty tag.
                selectcircletag = "";
                tvPosttopicselect.setVisibility(View.GONE);
                break;
            case R.id.ll_selectcircle:
                setselectcircle();
                break;
        }
    }

    /**
     * Fetches the topic dictionary with a GET request and adds each returned string to
     * selectcircle with a "#" prefix. Response codes are handled the same way as in the other
     * requests: "200" succeeds, "1004" sends the user to login, and anything else shows the server
     * msg.
     */
    private void initData() {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Turns the map into JSON with Gson and parses it back with fastjson to get the Map type
        // the HTTP helper expects; for this empty map the result is an empty map.
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));

        MyOkHttp.get().get(this, ApiServer.TIMELINEQUERYTOPICDICT, Session.getInstance().getToken() + "", paramss, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is put at index 0 and the list is reversed afterwards.
                        // Starting from an empty list, data ["a","b"] becomes [#b,#a] and then
                        // [#a,#b], the server's order.
                        selectcircle.add(0, "#" + (String) jsonArray.get(i));
                    }
                    Collections.reverse(selectcircle);

                } else if (code.equals("400")) {
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostTopicActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // The "isfinish" extra set to "true" is passed to LoginActivity, which is
                    // opened whenever the server answers "1004".
                    JumpActivityUtils.gotoBundleActivity(PostTopicActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostTopicActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads tag categories with a POST request. Only the timeline tags of the parsed response are
     * kept, in timelineTags, which is what setselectcircle uses. The dialog is shown only if it is
     * not already showing.
     */
    private void initSelectCircleData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();


        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));

        MyOkHttp.get().post(this, ApiServer.SHOPEXHOME, Session.getInstance().getToken() + "", paramss, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // fastjson maps the data object onto PostTopicSelectCircleInfo;
                    // getTimeLineJsonObject must return a non-null object for the next line to
                    // work.
                    PostTopicSelectCircleInfo info = JSON.parseObject(jsonObject.toString(), PostTopicSelectCircleInfo.class);

                    //获取标签
                    timelineTags = info.getTimeLineJsonObject().getTimelineTags();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostTopicActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostTopicActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostTopicActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads all selected images in one multipart request, then submits the post with the URLs
     * the server returns.
     */
    private void commentsimages() {
        if (customProgressDialog != null || customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();
        String path = "";
        Map<String, File> mapFile = new HashMap<String, File>();
        // Each image is compressed on the calling thread before upload and stored under the key
        // "file" + (i + 1). Three images give file1, file2 and file3.
        for (int i = 0; i < selImageList.size(); i++) {
            path = selImageList.get(i).path;
            File file = new File(path);
            File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
            mapFile.put("file" + (i + 1), newFile);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));

        MyOkHttp.get().upload1(PostTopicActivity.this, ApiServer.USERSUPLOADBATCHIMAGES, Session.getInstance().getToken() + "", paramss, mapFile, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    JSONArray jsonArray = response.getJSONArray("data");

                    List<PostReviewPicInfo> userorder = JSON.parseArray(jsonArray.toString(), PostReviewPicInfo.class);
                    List<String> img = new ArrayList<String>();
                    // URLs are collected in the order of the response's data array, and that order
                    // becomes the images list sent by release.
                    for (int i = 0; i < userorder.size(); i++) {
                        img.add(userorder.get(i).getUrl());
                    }
                    // The upload callback has already closed the dialog; release opens it again
                    // for the submit request.
                    release(img);
                } else if (code.equals("1004")) {
                    Toast.makeText(PostTopicActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostTopicActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostTopicActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the post with the trimmed text, the tag and the image URLs passed in. Img is an
     * empty list when the post has no pictures.
     */
    private void release(List<String> Img) {
        String tagStr = "";
        if ("".equals(selectcircletag) && TextUtils.isEmpty(selectcircletag)) {
            tagStr = "";
        } else {
            // Removes every "#" from the tag, so "#travel" is sent as "travel".
            tagStr = selectcircletag.replace("#", "");
        }
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> new_params = new HashMap<String, Object>();
        // The submit request uses post type "3".
        new_params.put("type", "3");
        new_params.put("content", "" + etPosttopic.getText().toString().trim());
        new_params.put("tag", "" + tagStr + "");
        new_params.put("images", Img);

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Map<String, Object> paramss = (Map) JSON.parse(String.valueOf(gson.toJson(new_params)));

        MyOkHttp.get().post(this, ApiServer.TIMELINESUBMITTIMELINE, Session.getInstance().getToken() + "", paramss, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    Bundle bundle = new Bundle();
                    // The extras jumptype "findfragment" and type "2" are what MainActivity
                    // receives after a successful post; this screen then finishes.
                    bundle.putString("jumptype", "findfragment");
                    bundle.putString("type", "2");
                    JumpActivityUtils.gotoBundleActivity(PostTopicActivity.this, MainActivity.class, bundle);
                    finish();
                    Toast.makeText(PostTopicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    // A "400" response shows the server message and closes the screen, so the
                    // draft is discarded. For other non-200 codes the screen stays open and the
                    // user can try again.
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostTopicActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostTopicActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostTopicActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PostTopicActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds and shows the tag popup. The left list holds categories and the labels area holds the
     * tags of the selected category. Nothing is shown until timelineTags is loaded and
     * non-empty.
     */
    private void setselectcircle() {
        if (timelineTags == null || timelineTags.isEmpty()) {
            return;
        }
        View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_selectcircle, null);
        ListView lvMenu = (ListView) popView.findViewById(R.id.lv_menu);
        LabelsView labels = (LabelsView) popView.findViewById(R.id.labels);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_tag = (TextView) popView.findViewById(R.id.tv_tag);
        LinearLayout ll_dis = (LinearLayout) popView.findViewById(R.id.ll_dis);
        LinearLayout ll_submint = (LinearLayout) popView.findViewById(R.id.ll_submint);
        PostTopicMenuAdapter postTopicMenuAdapter = new PostTopicMenuAdapter(PostTopicActivity.this, timelineTags);
        lvMenu.setAdapter(postTopicMenuAdapter);
        // The popup first shows the labels of the first category; its menu list has no selected
        // item set in this method.
        List<String> ss = timelineTags.get(0).getChildren();

        labels.setLabels(ss, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return "" + ss.get(position);
            }
        });


        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String tag = ss.get(position) + "";
                selectcircletag = tag;
                tv_select.setVisibility(View.VISIBLE);
                tv_select.setText(tag + " X");
                tv_tag.setText("已添加标签");
            }
        });
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                postTopicMenuAdapter.setSelectItem(i);
                postTopicMenuAdapter.notifyDataSetInvalidated();

                List<String> s = timelineTags.get(i).getChildren();

                labels.setLabels(s, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return "" + s.get(position);
                    }
                });


                labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {
                        String tag = s.get(position) + "";
                        selectcircletag = tag;
                        tv_select.setVisibility(View.VISIBLE);
                        tv_select.setText(tag + " X");
                        tv_tag.setText("已添加标签");

                    }
                });

            }
        });


        ll_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this way clears the pending tag and hides tvPosttopicselect.
                selectcircletag = "";
                tvPosttopicselect.setVisibility(View.GONE);
                avatorPop.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectcircletag = "";
                tv_select.setVisibility(View.GONE);
                tv_tag.setText("选择一个您感兴趣的标签");
            }
        });
        ll_submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if ("".equals(selectcircletag)) {
                    tvPosttopicselect.setVisibility(View.GONE);
                } else {
                    tvPosttopicselect.setVisibility(View.VISIBLE);
                    tvPosttopicselect.setText(selectcircletag + "  X");
                }

                avatorPop.dismiss();
            }
        });
        // The constructor's width and a height of 600 are replaced right after by MATCH_PARENT in
        // both directions.
        avatorPop = new PopupWindow(popView, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {  //点击弹窗以外的区域时弹窗消失
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Handles touches outside the popup by dismissing it; setOutsideTouchable(true)
                // below is what makes ACTION_OUTSIDE events arrive.
                if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {   //如果点击到非弹窗区域，弹窗消失
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setContentView(popView);
        avatorPop.setTouchable(true);
        // A focusable popup takes key and touch input away from the activity while it is open.
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setClippingEnabled(false);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    //解决顶起pop
        // This background replaces the ColorDrawable set two lines above, so only the
        // BitmapDrawable is applied.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to the root layout at the bottom of the screen.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets up the shared picker: camera entry shown, no cropping, multiple selection, and an
     * initial limit of maxImgCount. chooseImage lowers the limit before each launch.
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
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerview.setHasFixedSize(true);
        // Shows the chosen images in a four-column grid; the adapter gets selImageList and the
        // same cap of maxImgCount.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, false, recyclerview);
        adapter.setOnItemClickListener(this);
        // After the adapter removes an image, selImageList is rebuilt from the adapter's list.
        // This keeps the upload list and the remaining-room count in step with what the grid
        // shows.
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


        // Tapping an image cell opens the preview/delete screen with all current images and the
        // tapped position. Its result comes back as result code 1005 in onActivityResult.
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            return;
        } else {
            // Tapping the add cell asks for storage read/write permissions with request code 300.
            // AndPermission routes the answer to the @PermissionYes(300) or @PermissionNo(300)
            // method in this class.
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this).start();

        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }

    }

    //显示dialog
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Both options first limit the picker to the space left: with 4 of 6 images
                // already chosen, at most 2 more can be picked. Option 0 also passes TAKE=true so
                // ImageGridActivity opens the camera directly.
                switch (position) {
                    case 0:
                        // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PostTopicActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(PostTopicActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);

                        break;

                }
            }
        }, names);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only two combinations are handled, picks (1004 with REQUEST_CODE_SELECT) and previews
        // (1005 with REQUEST_CODE_PREVIEW). Any other result, or a null intent, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Picked images are added after the current ones rather than replacing them;
                    // the limit set in chooseImage keeps the total within maxImgCount.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                    etPosttopic.setFocusable(true);
                    etPosttopic.setFocusableInTouchMode(true);
                    etPosttopic.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPosttopic, 0);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview screen returns the full list that remains after its deletions,
                    // so this list replaces the selection instead of being added to it.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                    etPosttopic.setFocusable(true);
                    etPosttopic.setFocusableInTouchMode(true);
                    etPosttopic.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPosttopic, 0);
                }
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views once BaseActivity's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Turns publishing on or off as the text changes; only onTextChanged does any work.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            // Reads the length of the whole field, not the changed part, so text made only of
            // spaces still enables publishing even though release trims it before sending.
            boolean isStatu = etPosttopic.getText().length() > 0;
            if (isStatu) {
                llFabu.setEnabled(true);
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
