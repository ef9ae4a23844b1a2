/*
 * Shows one question with its answers: the "id" extra from the launching intent drives a detail
 * GET that fills the header (title, content, author, up to three images, follow state) and a paged
 * answer POST that fills the RecyclerView, both started back to back without waiting for each
 * other. Pull-up load-more asks for the next page until the server-reported current page equals
 * the page count. The follow and unfollow buttons share one handler that picks its request from
 * isAttention and swaps the visible button on success. Adapter callbacks arrive in
 * questionsAndAnswers: a tap opens the answer's detail screen, and a long press opens a bottom
 * popup that deletes the user's own answer. A child result with code 12 and success "true" resets
 * paging to page 1 and reloads both header and answers.
 */
package com.solraria.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.adapter.QuestionsAndAnswersRecyerViewAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.AnswerInfo;
import com.solraria.model.QuestionsAndAnswersDetailsHeadInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.GetWidthUtil;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's QuestionsAndAnswers callback so that row taps and long presses come
 * back here with the row's AnswerInfo, a type string and its adapter position.
 */
public class QuestionsAndAnswersDetailsActivity extends BaseActivity implements QuestionsAndAnswersRecyerViewAdapter.QuestionsAndAnswers {
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_delete_attention)
    TextView tvDeleteAttention;
    @BindView(R.id.tv_submit_attention)
    TextView tvSubmitAttention;
    @BindView(R.id.tv_sendtime)
    TextView tvSendtime;
    @BindView(R.id.tv_hits)
    TextView tvHits;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_pic)
    CustomRoundAngleImageView ivPic;
    @BindView(R.id.iv_pic1)
    CustomRoundAngleImageView ivPic1;
    @BindView(R.id.iv_pic2)
    CustomRoundAngleImageView ivPic2;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_postanswer)
    TextView tvPostanswer;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;

    /**
     * Question id from the intent extras. It is appended to the detail URL and sent as parentId in
     * the answer query. The delete helpers take their own id parameter, which shadows this field
     * inside them.
     */
    private String id;
    /**
     * Page number last reported by the server. It starts at 1 before the first answer request and
     * is then overwritten from the response's "current" field.
     */
    private int current;
    /**
     * Total page count from the last non-empty answer response. It stays 0 until one arrives, and
     * loadMore compares it with current to decide whether another page exists.
     */
    private int pages;
    /**
     * All answers loaded so far across pages. It is cleared when page 1 comes back and appended to
     * for later pages. The same list is handed to the adapter, so removing an item here changes
     * what the adapter shows once it is notified.
     */
    private List<AnswerInfo> datalist = new ArrayList<>();
    private QuestionsAndAnswersRecyerViewAdapter questionsAndAnswersRecyerViewAdapter;
    private RequestOptions options;
    /**
     * Null until the detail request returns code 200. The post-answer button checks it, while the
     * follow requests and the tap callback read it directly.
     */
    private QuestionsAndAnswersDetailsHeadInfo questionsAndAnswersDetailsHeadInfo;
    /**
     * Follow state copied from the header. Only "0" counts as not following; any other value,
     * including null before the header loads, sends a button click to deleteattention.
     */
    private String isAttention;
    private CustomProgressDialog customProgressDialog;
    /**
     * Screen width in pixels, used as the popup's initial width before setWidth replaces it.
     */
    private int mScreenWidth;
    /**
     * Holds the most recently built delete popup, because its own click and touch listeners
     * dismiss it through this field.
     */
    private PopupWindow avatorPop;

    /**
     * Layout resource for this screen, supplied through the BaseActivity hook.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_questionsandanswersdetails;
    }


    @Override
    protected void postOnCreate() {
        // Binding must come first, because every later step touches the @BindView fields and would
        // hit null views without it.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // One non-cancelable progress dialog serves every request on this screen. Each response
        // handler dismisses it, so when the detail and answer requests are both in flight,
        // whichever response arrives first hides it.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        // These placeholder, fallback and error images apply only to the avatar load; the
        // question's thumbnails are loaded without them.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//加载成功之前占位图
                .fallback(R.mipmap.pic)//url为空的时候,显示的图片
                .error(R.mipmap.pic);//加载失败之后,默认显示的图片

        // The adapter gets this activity as both context and callback. The setter call below
        // registers the same callback again.
        questionsAndAnswersRecyerViewAdapter = new QuestionsAndAnswersRecyerViewAdapter(this, this);
        recycler.setAdapter(questionsAndAnswersRecyerViewAdapter);

        // Fixed size lets RecyclerView skip re-measuring itself on adapter changes. Turning nested
        // scrolling off keeps the list from consuming scroll gestures, so the enclosing
        // pull-to-refresh layout receives them.
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        //item 动画
        recycler.setItemAnimator(new DefaultItemAnimator());
        // item 管理器
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(mManager);
        questionsAndAnswersRecyerViewAdapter.setQuestionsAndAnswers(this);

        // Without extras, no request is made: id stays null and the screen stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            initData();
            // Paging is set to page 1 before the first answer request; the response then replaces
            // current with the server's value.
            current = 1;
            initAnswer(current);
        }

        // Pull-down refresh is disabled, and the refresh callback only disables it again, so
        // pull-up load-more is the only gesture this layout acts on.
        activityRecyclerView.setCanRefresh(false);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                activityRecyclerView.setCanRefresh(false);
            }

            @Override
            public void loadMore() {
                // The load-more indicator is stopped at once; initAnswer's handlers stop it again
                // when the next page arrives. Example: pages = 3 and current = 2 requests page 3,
                // that response sets current to 3, and the next pull shows the "no more data"
                // toast and turns load-more off until onActivityResult turns it back on.
                activityRecyclerView.finishLoadMore();
                // Equality is the only stop condition. Before any non-empty page has arrived,
                // current is 1 and pages is 0, so a pull requests page 2.
                if (current == pages) {
                    Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initAnswer(current + 1);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_delete_attention, R.id.tv_submit_attention, R.id.tv_postanswer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent1 = new Intent();
                intent1.putExtra("success", "true");
                // Hands result code 15 and success "true" back to the screen that started this one
                // for a result, then closes.
                setResult(15, intent1);
                finish();
                break;
            case R.id.tv_delete_attention:
            case R.id.tv_submit_attention:
                // Both follow buttons reach here. With an empty token the user is sent to the
                // login screen with isfinish "true" instead of toggling anything. Otherwise
                // isAttention, not the tapped button, decides the direction.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(this, LoginActivity.class, bundle);
                } else if ("0".equals(isAttention)) {
                    submitattention();
                } else {
                    deleteattention();
                }
                break;
            case R.id.tv_postanswer:
                // Nothing happens until the header has loaded, since the post-answer screen needs
                // the question's title and id.
                if (questionsAndAnswersDetailsHeadInfo == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "" + questionsAndAnswersDetailsHeadInfo.getTitle());
                bundle1.putString("id", "" + questionsAndAnswersDetailsHeadInfo.getId());
                // Request code 12 starts the post-answer screen. onActivityResult reacts to a
                // result code of 12, not to this request code.
                JumpActivityUtils.gotoActivityForResult(this, PostAnswerActivity.class, bundle1, 12);
                break;
        }
    }


    /**
     * Issues a GET to QUESTIONDETAIL plus "/" plus id with an empty parameter map. The token is
     * prefixed with "", so a null token is sent as the text "null".
     */
    private void initData() {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        MyOkHttp.get().get(this, ApiServer.QUESTIONDETAIL + "/" + id, "" + Session.getInstance().getToken(),
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        // The response code is compared as a string. "200" fills the header,
                        // "1004" is handled as an expired login, and anything else shows the
                        // server's msg.
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            // fastjson maps the "data" object onto the header model, which the
                            // follow, post-answer and tap handlers read later.
                            questionsAndAnswersDetailsHeadInfo = JSON.parseObject(data.toString(), QuestionsAndAnswersDetailsHeadInfo.class);
                            tvTitle.setText(StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getTitle()));
                            // Content is hidden when StringEmpty returns "" for it; otherwise it
                            // is shown and filled with that same value.
                            if ("".equals(StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getContent()))) {
                                tvContent.setVisibility(View.GONE);
                            } else {
                                tvContent.setVisibility(View.VISIBLE);
                                tvContent.setText(StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getContent()));
                            }
                            Glide.with(QuestionsAndAnswersDetailsActivity.this)
                                    .load("" + StringUtil.StringEmpty(questionsAndAnswersDetailsHeadInfo.getAvatar()))
                                    .apply(options).into(profileImage);
                            tvAuthor.setText(StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getAuthor()));
                            tvSendtime.setText("发布：" + StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getSendTime()));
                            tvHits.setText(StringUtil.StringEmpty("" + questionsAndAnswersDetailsHeadInfo.getHits()));
                            // The follow state is kept in isAttention so clicks can choose between
                            // follow and unfollow without re-reading the header.
                            isAttention = questionsAndAnswersDetailsHeadInfo.getIsAttention();
                            if ("0".equals(isAttention)) {
                                tvSubmitAttention.setVisibility(View.VISIBLE);
                                tvDeleteAttention.setVisibility(View.GONE);
                            } else {
                                tvSubmitAttention.setVisibility(View.GONE);
                                tvDeleteAttention.setVisibility(View.VISIBLE);
                            }

                            List<String> images = questionsAndAnswersDetailsHeadInfo.getImages();

                            // One square size from GetWidthUtil is applied to all three image
                            // slots, whatever the image count.
                            int imageWidth = GetWidthUtil.getImageWidth(QuestionsAndAnswersDetailsActivity.this);

                            //第一张
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                                    ivPic.getLayoutParams();
                            layoutParams.height = imageWidth;
                            layoutParams.width = imageWidth;
                            ivPic.setLayoutParams(layoutParams);

                            //第二张
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)
                                    ivPic1.getLayoutParams();
                            layoutParams1.height = imageWidth;
                            layoutParams1.width = imageWidth;
                            // Only the middle slot gets a 10-pixel right margin, separating it
                            // from the third.
                            layoutParams1.setMargins(0, 0, 10, 0);
                            ivPic1.setLayoutParams(layoutParams1);

                            //第三张
                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                                    ivPic2.getLayoutParams();
                            layoutParams2.height = imageWidth;
                            layoutParams2.width = imageWidth;
                            ivPic2.setLayoutParams(layoutParams2);

                            // The image count picks how many slots are visible and loaded.
                            // Example: with five URLs, the three slots show images 0, 1 and 2,
                            // while the viewer opened by a tap still gets all five.
                            if (images.size() == 0) {
                                ivPic.setVisibility(View.GONE);
                                ivPic1.setVisibility(View.GONE);
                                ivPic2.setVisibility(View.GONE);
                                llPic.setVisibility(View.GONE);
                            } else if (images.size() == 1) {
                                llPic.setVisibility(View.VISIBLE);
                                ivPic.setVisibility(View.VISIBLE);
                                ivPic1.setVisibility(View.GONE);
                                ivPic2.setVisibility(View.GONE);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(0)).into(ivPic);
                            } else if (images.size() == 2) {
                                llPic.setVisibility(View.VISIBLE);
                                ivPic.setVisibility(View.VISIBLE);
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.GONE);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(0)).into(ivPic);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(1)).into(ivPic1);
                            } else if (images.size() >= 3) {
                                llPic.setVisibility(View.VISIBLE);
                                ivPic.setVisibility(View.VISIBLE);
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.VISIBLE);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(0)).into(ivPic);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(1)).into(ivPic1);
                                Glide.with(QuestionsAndAnswersDetailsActivity.this).load(images.get(2)).into(ivPic2);
                            }

                            // Each slot opens the full-screen viewer on the whole list at its own
                            // index (0, 1 or 2), with an indicator and vertical orientation. These
                            // listeners are attached even to slots that stay hidden.
                            ivPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageViewer
                                            .load(images)
                                            .selection(0)
                                            .indicator(true)
                                            .imageLoader(new GlideImageLoader())
                                            .theme(R.style.ImageViewerTheme)
                                            .orientation(OrientationHelper.VERTICAL)
                                            .start(QuestionsAndAnswersDetailsActivity.this, v);
                                }
                            });
                            ivPic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageViewer
                                            .load(images)
                                            .selection(1)
                                            .indicator(true)
                                            .imageLoader(new GlideImageLoader())
                                            .theme(R.style.ImageViewerTheme)
                                            .orientation(OrientationHelper.VERTICAL)
                                            .start(QuestionsAndAnswersDetailsActivity.this, v);
                                }
                            });
                            ivPic2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageViewer
                                            .load(images)
                                            .selection(2)
                                            .indicator(true)
                                            .imageLoader(new GlideImageLoader())
                                            .theme(R.style.ImageViewerTheme)
                                            .orientation(OrientationHelper.VERTICAL)
                                            .start(QuestionsAndAnswersDetailsActivity.this, v);
                                }
                            });


                        } else if (code.equals("1004")) {
                            // Code 1004 shows an expired-login toast and opens the login screen
                            // with isfinish "true"; this screen itself stays open.
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(QuestionsAndAnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            // Other codes surface the server's msg text, prefixed with "" so that
                            // a null value still yields a string.
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On transport failure the dialog is closed and a generic data-error toast
                        // appears; the header keeps whatever it showed before.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Requests answer page c for this question. It builds
     * {"q":{"parentId":id},"current":c,"size":pagessize}, converts it to a Map and POSTs it to
     * QAGROUND. Example: c = 2 with id "7" sends current 2 and parentId "7".
     */
    private void initAnswer(int c) {
        // The dialog is shown only if it is not already up, because initData may have opened it
        // for the same screen load.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // The nested object is stored before its parentId is filled in. org.json keeps the
            // reference, so the later put still ends up inside "q".
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", c);
            jsonObject.put("size", ApiServer.pagessize);
            jsonObject1.put("parentId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The org.json object is serialized to text and parsed by fastjson into the Map form that
        // MyOkHttp.post takes.
        Map map1 = (Map) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(this, "" + ApiServer.QAGROUND, "" + Session.getInstance().getToken(),
                map1, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            List<AnswerInfo> list = JSON.parseArray(data.getJSONArray("records").toString(), AnswerInfo.class);
                            // An empty records array shows the empty view and hides the list
                            // without touching current, pages or datalist. The check runs on every
                            // response, whatever page was asked for.
                            if (list.size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);

                                // The server's current and pages replace the local values;
                                // loadMore decides on the next request from them.
                                current = data.getInt("current");
                                pages = data.getInt("pages");
                                // Page 1 replaces the accumulated answers, so a reload after
                                // posting starts fresh. Any other page is appended.
                                if (current == 1) {
                                    datalist.clear();
                                    datalist.addAll(list);
                                } else {
                                    datalist.addAll(list);
                                }
                                // The adapter is given the same datalist reference and then told
                                // to redraw everything.
                                questionsAndAnswersRecyerViewAdapter.setList(datalist);
                                questionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(QuestionsAndAnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        // Both indicators are stopped after every successful HTTP response,
                        // whatever the code, so the layout never stays stuck in loading.
                        activityRecyclerView.finishLoadMore();
                        activityRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // Failure also stops both indicators, leaving the loaded answers and
                        // paging state unchanged.
                        activityRecyclerView.finishLoadMore();
                        activityRecyclerView.finishRefresh();
                        Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 关注
     */
    private void submitattention() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The body is {"id": author id, "type": "99"}, round-tripped through Gson text and
        // fastjson into a Map for the POST.
        Map<String, Object> map = new HashMap<>();
        // It is the question's author who gets followed, read from the header, so this call needs
        // initData to have succeeded.
        map.put("id", "" + questionsAndAnswersDetailsHeadInfo.getAuthorId());
        map.put("type", "99");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map map1 = (Map) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(this, ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(),
                map1, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // Local state and buttons flip only on code 200; on any other code or
                            // a failure the visible button stays as it was.
                            isAttention = "1";
                            tvSubmitAttention.setVisibility(View.GONE);
                            tvDeleteAttention.setVisibility(View.VISIBLE);
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(QuestionsAndAnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void deleteattention() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Builds the same author id and type body as the follow request, but sends it to the
        // unfollow endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("id", "" + questionsAndAnswersDetailsHeadInfo.getAuthorId());
        map.put("type", "99");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map map1 = (Map) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(this, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(),
                map1, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // Resetting to "0" routes the next button click back to
                            // submitattention.
                            isAttention = "0";
                            tvSubmitAttention.setVisibility(View.VISIBLE);
                            tvDeleteAttention.setVisibility(View.GONE);
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(QuestionsAndAnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //删除回答
    private void setanswerdelete(String id, String id2, int position) {
        // Builds a bottom popup from the comment-options layout. The reply row is hidden, so only
        // delete and cancel remain.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_circledetailscomment, null);
        TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
        TextView tv_dis = (TextView) popupView.findViewById(R.id.tv_dis);
        LinearLayout ll_huifu = (LinearLayout) popupView.findViewById(R.id.ll_huifu);
        LinearLayout ll_delete = (LinearLayout) popupView.findViewById(R.id.ll_delete);
        ll_huifu.setVisibility(View.GONE);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                // Deletion goes ahead only when the logged-in user's numeric id equals the
                // answer's author id parsed from its string form; otherwise a "can only delete
                // your own" toast appears.
                if (Session.getInstance().getMembUser().getId() == Integer.valueOf(id2).intValue()) {
                    // The row position captured at long-press time is passed on and used to remove
                    // the item once the server confirms.
                    deletefindQuestionsAndAnswers(id, position);
                } else {
                    Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "只能删除自己的哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        //第一、2个参数：布局和弹窗的宽高；
        avatorPop = new PopupWindow(popupView, mScreenWidth, 600);
        // Touches outside the popup close it and are consumed; every other touch passes through to
        // the popup's own views.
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
        avatorPop.setClippingEnabled(false);//设置PopupWindow尺寸是否可以超出窗口大小
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置宽度
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置高度
        avatorPop.setTouchable(true); // 设置PopupWindow可触摸
        avatorPop.setFocusable(true); //设置PopupWindow可获得焦点
        avatorPop.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框setBackgroundDrawable
        ColorDrawable dw = new ColorDrawable(0x323232);
        avatorPop.setBackgroundDrawable(dw);
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to the root layout and aligned to the bottom of the window.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除回答
     */
    private void deletefindQuestionsAndAnswers(String id, int position) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // An empty map is serialized and parsed back, so the POST carries an empty body; the
        // answer id travels in the URL path.
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map map1 = (Map) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(this, ApiServer.QUESTIONSQAGROUNDDELETE + "/" + id,
                "" + Session.getInstance().getToken(), map1, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // The answer is removed by its captured position from the list the
                            // adapter shares, then the adapter redraws.
                            datalist.remove(position);
                            questionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("400")) {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (code.equals("1004")) {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(QuestionsAndAnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(QuestionsAndAnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. PostAnswerActivity and AnswersDetailsActivity are both
        // started with request code 12, and either one returning result code 12 with success
        // "true" triggers the reload.
        if (resultCode == 12) {
            if ("true".equals(data.getExtras().getString("success"))) {
                // Paging is reset and load-more re-enabled, since reaching the last page turned it
                // off. Both requests then run again, and page 1 clears datalist before refilling
                // it.
                current = 1;
                activityRecyclerView.setCanLoadMore(true);
                initData();
                initAnswer(current);
            }
        }
    }

    @Override
    public void questionsAndAnswers(AnswerInfo answerInfo, String type, int position) {
        // The adapter reports a plain tap as "正常" and a long press as "长按删除"; any other type
        // string is ignored.
        if ("正常".equals(type)) {
            String id1 = "" + answerInfo.getId();
            // The question's id goes along as parentId, so this path reads the header and assumes
            // initData has succeeded.
            String id2 = "" + questionsAndAnswersDetailsHeadInfo.getId();
            Intent intent = new Intent(QuestionsAndAnswersDetailsActivity.this, AnswersDetailsActivity.class);
            intent.putExtra("id", "" + id1);
            intent.putExtra("parentId", "" + id2);
            // Request code 12 ties the answer-detail screen to the same reload-on-result path as
            // posting an answer, and the slide animation plays on entry.
            startActivityForResult(intent, 12);
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        } else if ("长按删除".equals(type)) {
            // The answer id and its author's id are passed as strings for the popup's ownership
            // check, together with the row position used for removal.
            setanswerdelete("" + answerInfo.getId(), "" + answerInfo.getAuthorId(), position);
        }
    }
}
