/*
 * Shows a list of overseas project items for one fixed country, topped by a banner, and lets the
 * user filter the list by a category picked from a drop-down grid popup. postOnCreate binds the
 * views and builds the popup once. It then sends three separate GET requests: banner images, the
 * item list for the current category id, and the category list that fills the popup. All three
 * share one progress dialog and treat response codes the same way: 200 carries data, 1004 sends
 * the user to the login screen, and any other code shows the server's msg. Picking a category
 * stores its id and index, closes the popup and reloads the list.
 */
package com.solraria.OverseasSpecial.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialProjectAdapter;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialProjectGridViewAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialProjectBannerInfo;
import com.solraria.OverseasSpecial.model.OverseasSpecialProjectGridViewInfo;
import com.solraria.OverseasSpecial.model.OverseasSpecialProjectInfo;
import com.solraria.OverseasSpecial.view.MyPopupWindow;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverseasSpecialProjectActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_zhankai)
    ImageView ivZhankai;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_quanbuproject)
    LinearLayout llQuanbuproject;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by all three requests. Each request shows it only if it is not already showing, and
     * each response, success or failure, dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    private CustomPopWindow mCustomPopWindow;
    private MyPopupWindow popupWindow;
    /**
     * Lives inside the popup's content view and is looked up once. Its adapter is rebuilt each
     * time the popup opens.
     */
    private GridView gridview;
    private OverseasSpecialProjectAdapter overseasSpecialProjectAdapter;
    /**
     * Stays null until the category request succeeds. If the popup is opened before then, no
     * adapter is set on the grid.
     */
    private List<OverseasSpecialProjectGridViewInfo> overseasSpecialProjectGridViewInfos;
    /**
     * The category id sent with the list request. It starts empty and is replaced by the id of
     * each category picked in the grid.
     */
    private String id="";
    /**
     * Index of the chosen category. It is passed to the grid adapter so the last pick stays
     * highlighted when the popup opens again.
     */
    private int position=199999;
    /**
     * True while the popup has been opened by the toggle. Every close path in the shown code sets
     * it back to false and restores the down arrow.
     */
    private boolean zhankai=false;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialproject;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before any @BindView field is used. The next lines use listview and ivZhankai.
        ButterKnife.bind(this);

        overseasSpecialProjectAdapter = new OverseasSpecialProjectAdapter(this, this);
        listview.setAdapter(overseasSpecialProjectAdapter);

        ivZhankai.setBackgroundResource(R.mipmap.overseasspecial_xiangxia);
        // The popup's content is inflated once, with no parent, and reused every time the popup
        // opens.
        View contentView = getLayoutInflater().inflate(R.layout.pop_overseasspecialproject, null);
         gridview = (GridView) contentView.findViewById(R.id.gridview);
        LinearLayout ll_dis = (LinearLayout) contentView.findViewById(R.id.ll_dis);
        // The dismiss area closes the popup the same way the toggle does. It resets the flag and
        // the arrow so the next toggle tap opens the popup again.
        ll_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhankai=false;
                popupWindow.dismiss();
                ivZhankai.setBackgroundResource(R.mipmap.overseasspecial_xiangxia);
            }
        });
        // Outside touches and focus are turned off, so closing is left to the explicit paths that
        // also reset zhankai and the arrow icon.
        popupWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The dismiss listener only writes a log line and changes no state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("============","----------------");
            }
        });

        // All three requests are sent without waiting for each other, so their responses may
        // arrive in any order.
        initData();
        initOrganItems(id);
        initProject();
    }

    /**
     * Loads the banner items for the fixed country id into the XBanner.
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("countryId", 5003+ "");
        final Map<String, Object> map2 = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().get(this, ApiServer.FOREIGNITEMQUERYCATEGORYBANNERBYCOUNTRYID, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    JSONArray objects = jsonObject.getJSONArray("data");
                    List<OverseasSpecialProjectBannerInfo> overseasSpecialProjectBannerInfos = JSON.parseArray(objects.toString(), OverseasSpecialProjectBannerInfo.class);
                    // Auto-play is on only when there is more than one banner. For example, a
                    // single banner stays still and two or more rotate.
                    banner.setAutoPlayAble(overseasSpecialProjectBannerInfos.size() > 1);
                    banner.setBannerData(R.layout.layout_fresco_zhi_imageview, overseasSpecialProjectBannerInfos);
                    // Called after the data is set, to attach the image loader and the click
                    // handler.
                    initBanner(banner);
                } else if (code.equals("1004")) {
                    // Code 1004 shows a toast asking the user to log in again. It then opens the
                    // login screen with an isfinish bundle entry.
                    Toast.makeText(OverseasSpecialProjectActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialProjectActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests page 1 with up to 300 records for the given category. No later pages are requested
     * here.
     */
    private void initOrganItems(String id) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("countryId", 5003+ "");
        map.put("categoryId", id);
        map.put("current",1 );
        map.put("size", "300");
        final Map<String, Object> map2 = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().get(this, ApiServer.ORGANITEMS, Session.getInstance().getToken() + "",  map,new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    JSONObject objects =jsonObject.getJSONObject("data");
                    JSONArray jsonarray = objects.getJSONArray("records");
                    List<OverseasSpecialProjectInfo> overseasSpecialProjectInfos = JSON.parseArray(jsonarray.toString(), OverseasSpecialProjectInfo.class);
                    // A null or empty result hides the list and shows the empty view. The adapter
                    // keeps its earlier data, which stays hidden.
                    if (overseasSpecialProjectInfos!=null&&overseasSpecialProjectInfos.size()>0){
                        listview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // The adapter's data is replaced, then notifyDataSetChanged redraws the
                        // list.
                        overseasSpecialProjectAdapter.setData(overseasSpecialProjectInfos);
                        overseasSpecialProjectAdapter.notifyDataSetChanged();
                    }else {
                        listview.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }


                } else if (code.equals("1004")) {
                    Toast.makeText(OverseasSpecialProjectActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialProjectActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only stores the category list. The grid adapter is built later, each time the popup is
     * opened.
     */
    private void initProject() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("countryId", 5003+ "");
        final Map<String, Object> map2 = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().get(this, ApiServer.FOREIGNITEMQUERYCATEGORYCOUNTRYID, Session.getInstance().getToken() + "",  map,new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = jsonObject.getString("code");
                if (code.equals("200")) {
                    JSONArray objects =jsonObject.getJSONArray("data");
                    // Replaces any earlier list. Later grid clicks index into this field.
                    overseasSpecialProjectGridViewInfos = JSON.parseArray(objects.toString(), OverseasSpecialProjectGridViewInfo.class);

                } else if (code.equals("1004")) {
                    Toast.makeText(OverseasSpecialProjectActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialProjectActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sets up the banner's item-click handler and image loader. The loader draws each page from
     * its model's icon URL.
     */
    private void initBanner(final XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Assumes the banner item layout's root view is an ImageView. Otherwise this cast
                // throws.
                ImageView img = (ImageView) view;
                OverseasSpecialProjectBannerInfo entity = (OverseasSpecialProjectBannerInfo) model;
                String share_icon = entity.getIcon();
                // Glide is tied to this activity, so loads for the banner follow the activity's
                // lifecycle.
                Glide.with(OverseasSpecialProjectActivity.this).load(share_icon).into(img);

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Dismisses a showing popup before destruction so its window is not left attached to the
        // activity being destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * One handler for both bound clicks, chosen by the view id. back finishes the activity.
     * ll_quanbuproject opens or closes the category popup.
     */
    @OnClick({R.id.back, R.id.ll_quanbuproject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_quanbuproject:

                // Toggles the popup. Closing it resets the flag and the down arrow. Opening it
                // swaps in the up arrow and shows the popup under the project row.
                if (zhankai){
                    zhankai=false;
                    popupWindow.dismiss();
                    ivZhankai.setBackgroundResource(R.mipmap.overseasspecial_xiangxia);
                }else {
                    zhankai=true;
                    ivZhankai.setBackgroundResource(R.mipmap.overseasspecial_xiangshang);
                    popupWindow.showAsDropDown(llProject,0,0);
                    // The adapter is rebuilt only when categories have loaded, with the current
                    // position so the last pick is highlighted. Otherwise the grid keeps whatever
                    // adapter it had before.
                    if (overseasSpecialProjectGridViewInfos!=null&&overseasSpecialProjectGridViewInfos.size()>0){
                        OverseasSpecialProjectGridViewAdapter overseasSpecialProjectGridViewAdapter=new OverseasSpecialProjectGridViewAdapter(this,this,overseasSpecialProjectGridViewInfos,position);
                        gridview.setAdapter(overseasSpecialProjectGridViewAdapter);
                        // Here position and id are the click's own parameters and hide the
                        // activity's fields of the same names, so the fields are written through
                        // OverseasSpecialProjectActivity.this.
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Example: tapping the third cell gives position 2. That
                                // category's id becomes the filter, the cell is highlighted, the
                                // stored index becomes 2, the popup closes, and the header shows
                                // the category's name.
                                String name=overseasSpecialProjectGridViewInfos.get(position).getName();
                                OverseasSpecialProjectActivity.this.id=overseasSpecialProjectGridViewInfos.get(position).getId();
                                overseasSpecialProjectGridViewAdapter.setDefSelect(position);
                                OverseasSpecialProjectActivity.this.position=position;
                                zhankai=false;
                                popupWindow.dismiss();
                                ivZhankai.setBackgroundResource(R.mipmap.overseasspecial_xiangxia);
                                tvName.setText(""+name);
                                // Reloads the list for the new category. The result replaces the
                                // list or shows the empty view.
                                initOrganItems(""+OverseasSpecialProjectActivity.this.id);
                            }
                        });
                    }
                }
                break;
        }
    }

}
