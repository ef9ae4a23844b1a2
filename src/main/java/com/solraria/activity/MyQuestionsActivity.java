/*
 * Shows the signed-in user's profile header and a paged grid of that user's own questions, with
 * pull-down refresh, pull-up load-more, a delete confirmation and two screens opened for a result.
 * postOnCreate fills the header from the Session user, wires up the adapter and loads page 1.
 * initRefresh then routes each pull into initData, which posts the query and either replaces or
 * appends the adapter's data. The fields current and pages are shared between the pull callbacks
 * and the response handler, and they change only when a server reply arrives. Deleting a question,
 * a successful release and a pull-down each reload from page 1.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.adapter.MyQuestionsAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问题
 */
public class MyQuestionsActivity extends BaseActivity implements MyQuestionsAdapter.MyQuestions{
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_releasequestions)
    TextView tvReleasequestions;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_personaldata)
    LinearLayout rlPersonaldata;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Created as non-cancelable in postOnCreate. It is shown before each list or delete request
     * and dismissed in every response callback.
     */
    private CustomProgressDialog customProgressDialog;
    private MyQuestionsAdapter adapter;
    /**
     * The page number the server last returned. Load-more asks for current+1 and stops once
     * current equals pages.
     */
    private int current;
    private int pages;
    /**
     * Shared Glide options, so the first header load and the reload in onActivityResult use the
     * same placeholder, fallback and error image.
     */
    private RequestOptions options;
    /**
     * avatarurl and birthday hold profile values the header does not display. They are passed to
     * the personal-data screen and replaced by its result.
     */
    private String avatarurl;
    private String birthday;
    @Override
    protected void postOnCreate() {
        // Binding must happen first: every view field used below, including rlTitle for the
        // status-bar padding, is null until ButterKnife fills it.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        customProgressDialog = CustomProgressDialog.createDialog(this,false);
        //头像默认值，加载中和加载失败后显示的图片,这里尽量将缩略图先行加载出来，否则占位图会变形拉伸。
        options = new RequestOptions().placeholder(R.mipmap.pic).fallback(R.mipmap.pic).error(R.mipmap.pic);
        //头像
        Glide.with(MyQuestionsActivity.this).load(""+ Session.getInstance().getMembUser().getAvatar()).apply(options).into(profileImage);
        // Concatenating with an empty string turns a null nickname or signature into the text
        // "null" instead of throwing.
        tvName.setText(""+Session.getInstance().getMembUser().getNickName());
        tvSignature.setText(""+Session.getInstance().getMembUser().getCustomWord());
        // Sex codes 0, 1 and 2 map to the male, female and private labels. Any other value leaves
        // the label as the layout set it, and the click handler later reads this label back into a
        // code.
        if(Session.getInstance().getMembUser().getSex() == 0){
            tvSex.setText("男");
        }else if(Session.getInstance().getMembUser().getSex() == 1){
            tvSex.setText("女");
        }else if(Session.getInstance().getMembUser().getSex() == 2){
            tvSex.setText("保密");
        }
        //ALL传值用的
        avatarurl = Session.getInstance().getMembUser().getAvatar();
        // Uses the same concatenation as above, so a null birthday is stored as the text "null".
        birthday = ""+Session.getInstance().getMembUser().getBirthday();
        adapter = new MyQuestionsAdapter(MyQuestionsActivity.this,this);
        gridview.setAdapter(adapter);
        // The activity is passed both to the constructor and to setMyQuestions, so delete taps in
        // the grid call back into myquestions.
        adapter.setMyQuestions(this);
        current = 1;
        // Loads page 1 before the pull handler is installed. The reply sets current and pages for
        // later load-more calls.
        initData(current);
        initRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myquestions;
    }

    @OnClick({R.id.back, R.id.tv_releasequestions, R.id.rl_personaldata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_releasequestions:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","2");
                // Opens the release screen with type "2" and request code 15. onActivityResult
                // reloads page 1 when it comes back with result code 15 and success "true".
                JumpActivityUtils.gotoActivityForResult(this,PubReleaseQuestionsActivity.class,bundle1,15);
                break;
            case R.id.rl_personaldata:  //个人资料
                Bundle bundle = new Bundle();
                bundle.putString("nickname",tvName.getText().toString().trim());
                bundle.putString("signature",tvSignature.getText().toString().trim());
                bundle.putString("avatarurl",avatarurl);
                bundle.putString("birthday",birthday);
                // Turns the displayed label back into its 0/1/2 code. If the label matches none of
                // the three, no "sex" extra is sent.
                if("男".equals(tvSex.getText().toString())){
                    bundle.putString("sex","0");
                }else  if("女".equals(tvSex.getText().toString())){
                    bundle.putString("sex","1");
                }else  if("保密".equals(tvSex.getText().toString())){
                    bundle.putString("sex","2");
                }

                // Changes made on the personal-data screen come back through onActivityResult
                // under result code 10.
                JumpActivityUtils.gotoActivityForResult(MyQuestionsActivity.this,PersonalDataActivity.class,bundle,10);
                break;
        }
    }
    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with current 3 and pages 3, the pull ends with a toast and no request.
                // With current 2, it requests page 3, and current becomes 3 only when that reply
                // arrives.
                if (current==pages){
                    // refreshComplete is needed here because no response handler will run to end
                    // the pull.
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(MyQuestionsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }else {
                    initData(current+1);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // current is reset before the request, so a pull-down always asks for page 1. The
                // reply's current of 1 then makes the handler replace the data rather than append
                // it.
                current = 1;
                initData(current);
            }
        });

    }
    /**
     * 列表
     * @param num
     */
    private void initData(int num){
        // The dialog is shown only if it is not already visible, so overlapping requests do not
        // show it twice.
        if(customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }
        //查询列表
        Map<String,Object> query=new HashMap<>();
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            // The body becomes {"q":{"onlySelf":"1"},"current":num,"size":pagessize}. json2 is
            // filled after it is put into json, and this works because json keeps a reference to
            // that same object and is serialized only further down.
            json.put("q",json2);
            json.put("current", num);
            json.put("size", ApiServer.pagessize);
            //查询自己的
            json2.put("onlySelf", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // fastjson re-parses the serialized text into a Map, which is the form the post helper
        // takes; q stays a nested object inside it.
        Map<String, Object> stringObjectMap = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(this, ApiServer.QUESTIONLIST + "", Session.getInstance().getToken() + "", stringObjectMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A successful HTTP call is not enough on its own. The body's code field decides
                // between reading data, handling an expired login (1004) and showing the server's
                // message.
                String code = response.getString("code");
                if (code.equals("200") ) {
                    JSONObject object = response.getJSONObject("data");
                    List<FindQuestionsAndAnswersInfo> indexNewInforms = JSON.parseArray(object.getJSONArray("records").toString(), FindQuestionsAndAnswersInfo.class);
                    // The empty view appears only when page 1 comes back empty. An empty later
                    // page falls through to the else branch and appends nothing.
                    if (indexNewInforms.size() == 0 && num == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                    } else{
                        llEmpty.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        // current is taken from the reply rather than from num, so the paging
                        // state follows the page the server actually returned.
                        current = object.getInt("current");
                        pages = object.getInt("pages");
                        // A reply for page 1 (from a refresh, a delete or a release) replaces the
                        // adapter's data. Any later page is appended.
                        if (current==1){
                            adapter.setData(indexNewInforms);

                        }else {
                            adapter.addDatas(indexNewInforms);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else if(code.equals("1004")){
                    // On an expired login, the login screen opens with isfinish "true". This
                    // activity itself is not finished here.
                    Toast.makeText(MyQuestionsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();;
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(MyQuestionsActivity.this,LoginActivity.class,bundle);
                }else {
                    Toast.makeText(MyQuestionsActivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Ends the pull animation in every code branch; the failure callback does the
                // same.
                fragmentPtrHomePtrFrame.refreshComplete();
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                fragmentPtrHomePtrFrame.refreshComplete();
                Toast.makeText(MyQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==15){
            Bundle extras = data.getExtras();
            if("true".equals(extras.getString("success"))){
                //更新数据
                current=1;
                initData(current);
            }
        }else if(resultCode==10){
                Bundle extras = data.getExtras();
                if(extras!=null){
                    //更新数据
                    String nickname = extras.getString("nickname");
                    avatarurl = extras.getString("avatarurl");
                    String sex = extras.getString("sex");
                    String customWord = extras.getString("customWord");
                    birthday = extras.getString("birthday");
                    // Reloads the avatar with the shared options, then updates the name and
                    // signature text.
                    Glide.with(MyQuestionsActivity.this).load(""+avatarurl).apply(options).into(profileImage);
                    tvName.setText(""+nickname);
                    tvSignature.setText(""+customWord);
                    // A sex value outside "0" to "2" leaves the previous label unchanged.
                    if(sex.equals("0")){
                        tvSex.setText("男");
                    }else if(sex.equals("1")){
                        tvSex.setText("女");
                    }else if(sex.equals("2")){
                        tvSex.setText("保密");
                    }
                }
        }
    }
    /**
     * 删除点击
     * @param findQuestionsAndAnswersInfo
     */
    @Override
    public void myquestions(FindQuestionsAndAnswersInfo findQuestionsAndAnswersInfo) {

        // Back presses and outside taps cannot close this dialog. The negative button, labelled
        // confirm, runs the delete; the positive button, labelled cancel, only closes the dialog.
        final AlertDialog alertDialog = new AlertDialog(MyQuestionsActivity.this).builder();
        alertDialog.setGone().setCancelable(false).setTitle("提示")
                .setMsg("您确定要删除吗?").setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求删除接口
                alertDialog.dismiss();
                // The item's id is turned into a string, and initDelete appends it to the delete
                // URL as a path segment.
                initDelete(""+findQuestionsAndAnswersInfo.getId());

            }
        }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        }).show();
    }
    /**
     * Sends an HTTP DELETE to QUESTIONDELETE/{id} with an empty parameter map and the session
     * token. On code 200 the progress dialog is dismissed, then shown again by initData for the
     * reload.
     */
    private void initDelete(String id) {
        if(customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }
        //删除问题
        Map<String,Object> query=new HashMap<>();
        String url = ApiServer.QUESTIONDELETE+"/"+id;
        MyOkHttp.get().delete(this, url, Session.getInstance().getToken() + "", query, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200") ) {
                    // After a delete, page 1 is fetched again and replaces the list.
                    current = 1;
                    initData(current);

                }else if(code.equals("1004")){
                    Toast.makeText(MyQuestionsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();;
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(MyQuestionsActivity.this,LoginActivity.class,bundle);
                }else {
                    Toast.makeText(MyQuestionsActivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // When the delete fails, the list is left as it was.
                Toast.makeText(MyQuestionsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
