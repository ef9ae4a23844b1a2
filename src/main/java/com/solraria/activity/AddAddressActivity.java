/*
 * Shows a form for one delivery address and creates, updates or deletes it through the server API,
 * depending on the "tag" extra the screen was started with. postOnCreate styles the status bar and
 * loads the province, city and area lists from province.json into three parallel lists. It then
 * either fills the form from the passed AddressListInfo or clears it. The area picker writes the
 * chosen names into opt1tx, opt2tx and opt3tx, and the toggle keeps ifDefault in step; save and
 * delete read those fields and send the request with the session token. Each request shows the
 * progress dialog, and on server code 200 opens the address list and finishes.
 */
package com.solraria.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.AddressListInfo;
import com.solraria.model.JsonBean;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.GetJsonDataUtil;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Filled by AddAddressActivity_ViewBinding from the ids in the annotations; clicks on back,
     * ll_add_address, tv_deleteaddress and rl_area are routed to onViewClicked.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailedaddress)
    EditText etDetailedaddress;
    @BindView(R.id.mTogBtn)
    ToggleButton mTogBtn;
    @BindView(R.id.tv_deleteaddress)
    TextView tvDeleteaddress;
    /**
     * Shown together with the delete button in edit mode and hidden with it when adding.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    /**
     * Intent extra "tag": "2" fills the form for editing, and save posts a new address only when
     * it equals "1".
     */
    private String tag;
    /**
     * Only set in edit mode; update and delete both take the address id from it.
     */
    private AddressListInfo addressListInfo;
    /**
     * Created once in postOnCreate and shared by the three requests; each request shows it only if
     * it is not already showing, and each callback dismisses it.
     */
    private CustomProgressDialog customProgressDialog;




    /**
     * Parallel picker data filled by initJsonData: index i of all three lists is the same
     * province, options2Items.get(i) holds its city names and options3Items.get(i).get(c) the area
     * names of its city c.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Province, city and area names sent on save, set by the picker or, in edit mode, from the
     * stored address. Adding clears tvArea and save rejects an empty area, so a new address is
     * only sent after the picker has set these.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;

    /**
     * Starts at 1 and is kept in step with mTogBtn by the listener in initData; sent unchanged as
     * the ifDefault request parameter.
     */
    private int ifDefault =1 ;// 是否是默认地址 0：不是 1：是

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(AddAddressActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(AddAddressActivity.this); // 设置状态栏暗色调

        // Binds the @BindView fields and the @OnClick handler before initData touches them; the
        // view fields are null until this runs.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this,false);

        // Must run before the picker can open, since showPickerView hands the lists built here to
        // the picker.
        initJsonData();//省市区
        initData();

    }

    private void initData() {
        // A missing title extra is shown as the text "null" because of the string concatenation
        // below.
        String strtitle = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");
        title.setText(strtitle+"");//标题

        if ("2".equals(tag)) {//修改收货地址
            // In edit mode the caller must pass this extra, since the following lines and the
            // update and delete requests dereference it.
            addressListInfo = (AddressListInfo) getIntent().getExtras().get("addressListInfo");
            etName.setText(addressListInfo.getAddressName() + "");//地址对应的人
            etPhone.setText(addressListInfo.getAddressMobile() + "");//联系电话
            // Names are joined without separators here, whereas the picker joins them with two
            // spaces; only the opt fields are sent, so the display form does not reach the
            // request.
            tvArea.setText(addressListInfo.getProvince() + addressListInfo.getCity() + addressListInfo.getArea());//地区
            etDetailedaddress.setText(addressListInfo.getAddressDetail() + "");//详细地址
            tvDeleteaddress.setVisibility(View.VISIBLE);//显示删除地址
            view.setVisibility(View.VISIBLE);

            // Preloading the names lets a save without reopening the picker resend the stored
            // province, city and area.
            opt1tx = addressListInfo.getProvince();
            opt2tx = addressListInfo.getCity();
            opt3tx = addressListInfo.getArea();

            // Any value other than 0 counts as default. ifDefault is set by hand because the
            // checked-change listener is attached only after these setChecked calls and so does
            // not fire for them.
            if (addressListInfo.getIfDefault() == 0) {//0：不是 1：是
                mTogBtn.setChecked(false);
                ifDefault = 0;
            }else {
                mTogBtn.setChecked(true);
                ifDefault = 1;
            }
        }else{//添加收货地址
            etName.setText("");//地址对应的人
            etPhone.setText("");//联系电话
            tvArea.setText("");//地区
            etDetailedaddress.setText("");//详细地址
            etDetailedaddress.setText("");//详细地址
            tvDeleteaddress.setVisibility(View.GONE);//隐藏删除地址
            view.setVisibility(View.GONE);
            // A new address starts as default.
            mTogBtn.setChecked(true);//默认选中
            ifDefault = 1;
        }

        //设置状态监听
        mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    System.out.println("选中了");
                    ifDefault = 1;
                } else {
                    System.out.println("关闭了");
                    ifDefault = 0;
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.ll_add_address, R.id.rl_area,R.id.tv_deleteaddress})
    public void onViewClicked(View view) {
        // The cases match the four ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_add_address://保存收货地址
                // Only tag "1" posts a new address; any other value, null included, sends an
                // update for addressListInfo.
                if ("1".equals(tag)) {//1 添加、2修改
                    addusersaddresses();

                } else {
                    modifyusersaddresses();
                }
                break;
            case R.id.tv_deleteaddress://删除地址
                // The confirm label sits on the negative button and is the one that runs
                // deleteaddress; the cancel label on the positive button only dismisses.
                final AlertDialog alertDialog0 = new AlertDialog(this).builder();
                alertDialog0.setGone().setCancelable(false).setTitle("提示").setMsg("您确定删除收货地址?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog0.dismiss();
                                deleteaddress();

                            }
                        })
                        .setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog0.dismiss();
                            }
                        }).show();
                break;
            case R.id.rl_area://地区选择器
                // Hides the soft keyboard so it does not stay open over the picker.
                hideInput();//关闭键盘
                //选择城市以及城市地区
                showPickerView();
                break;
        }
    }

    /**
     * 删除地址
     */
    private void deleteaddress() {

        // The callbacks below dismiss the dialog before reading the response.
        if (customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }

        // The delete sends an empty parameter map; the address is chosen by appending its id to
        // the DELETEUSERSADDRESSES path.
        HashMap<String, Object> paramsmap = new HashMap<>();
        // The round trip through Gson and fastjson turns the HashMap into the Map passed to
        // MyOkHttp; the update and add requests build their parameters the same way.
        String jsonOrderinfo= new Gson().toJson(paramsmap);//解析实体类为json串
        Map<String,Object> map_deleteoffline= (Map<String, Object>) com.alibaba.fastjson.JSON.parse(jsonOrderinfo);//json串转换成map

        MyOkHttp.get().delete(this, ApiServer.DELETEUSERSADDRESSES+""+addressListInfo.getId(), ""+ Session.getInstance().getToken(), map_deleteoffline, new JsonResponseHandler(){

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                // If the response has no "code" key, getString throws and none of the branches
                // below run.
                String code = response.getString("code");
                // Server codes: 200 opens a new AddressListActivity and closes this screen, 400
                // shows msg and closes, 1004 opens LoginActivity with isfinish set to "true" while
                // this screen stays open, and any other code only shows msg.
                if (code.equals("200")) {//请求成功
                    JumpActivityUtils.gotoActivity(AddAddressActivity.this, AddressListActivity.class);
                    finish();
                    // Called after finish so the exit uses the slide animations.
                    overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    Toast.makeText(AddAddressActivity.this, "收货地址删除成功", Toast.LENGTH_SHORT).show();

                } else if (code.equals("400")) {//请求失败
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code.equals("1004")) {//登录失效
                    Toast.makeText(AddAddressActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AddAddressActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network or handler failure the dialog closes and a generic error toast
                // appears; the form keeps its contents so the user can retry.
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                Toast.makeText(AddAddressActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改地址
     */
    private void modifyusersaddresses() {

        // Checks run in this order, and the first failure shows a long toast and returns before
        // the progress dialog appears; the add request uses the same checks.
        if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        // The trimmed phone must be exactly 11 characters and its characters are not checked; e.g.
        // the 10-digit "1380013800" is rejected, while any 11-character text passes.
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(AddAddressActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etDetailedaddress.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入详细地址", Toast.LENGTH_LONG).show();
            return;
        }
        // tvArea is only tested for text; the names actually sent come from opt1tx, opt2tx and
        // opt3tx.
        if (TextUtils.isEmpty(tvArea.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请选择省市区", Toast.LENGTH_LONG).show();
            return;
        }

        if (customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }

        // Every field is sent as a string except ifDefault, which goes as an int, and id, which
        // names the address being changed.
        HashMap<String, Object> paramsmap = new HashMap<>();
        paramsmap.put("addressName",""+etName.getText().toString().trim());
        paramsmap.put("province",""+opt1tx);
        paramsmap.put("city",""+opt2tx);
        paramsmap.put("area",""+opt3tx);
        paramsmap.put("addressMobile",""+etPhone.getText().toString().trim());
        paramsmap.put("addressDetail",""+etDetailedaddress.getText().toString().trim());
        paramsmap.put("ifDefault",ifDefault);
        paramsmap.put("id",addressListInfo.getId());

        String jsonOrderinfo= new Gson().toJson(paramsmap);//解析实体类为json串
        Map<String,Object> map_deleteoffline= (Map<String, Object>) com.alibaba.fastjson.JSON.parse(jsonOrderinfo);//json串转换成map

        // The update is a PUT to the fixed PUTUSERSADDRESSES endpoint with the id in the body,
        // unlike the delete, which puts the id in the path.
        MyOkHttp.get().put(this, ApiServer.PUTUSERSADDRESSES, ""+ Session.getInstance().getToken(), map_deleteoffline, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // Same code handling as deleteaddress, with its own success message.
                if (code.equals("200")) {//请求成功
                    JumpActivityUtils.gotoActivity(AddAddressActivity.this, AddressListActivity.class);
                    finish();
                    overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    Toast.makeText(AddAddressActivity.this, "收货地址更改成功", Toast.LENGTH_SHORT).show();

                } else if (code.equals("400")) {//请求失败
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code.equals("1004")) {//登录失效
                    Toast.makeText(AddAddressActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AddAddressActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                Toast.makeText(AddAddressActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加地址
     */
    private void addusersaddresses() {

        if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(AddAddressActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etDetailedaddress.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请输入详细地址", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(tvArea.getText().toString().trim())) {
            Toast.makeText(AddAddressActivity.this, "请选择省市区", Toast.LENGTH_LONG).show();
            return;
        }

        if (customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }

        // Same body as the update, but id is sent as an empty string.
        HashMap<String, Object> paramsmap = new HashMap<>();
        paramsmap.put("addressName",""+etName.getText().toString().trim());
        paramsmap.put("province",""+opt1tx);
        paramsmap.put("city",""+opt2tx);
        paramsmap.put("area",""+opt3tx);
        paramsmap.put("addressMobile",""+etPhone.getText().toString().trim());
        paramsmap.put("addressDetail",""+etDetailedaddress.getText().toString().trim());
        paramsmap.put("ifDefault",ifDefault);
        paramsmap.put("id","");

        String jsonOrderinfo= new Gson().toJson(paramsmap);//解析实体类为json串
        Map<String,Object> map_deleteoffline= (Map<String, Object>) com.alibaba.fastjson.JSON.parse(jsonOrderinfo);//json串转换成map

        // A POST to POSTUSERSADDRESSES creates the address; responses are handled as in the
        // update.
        MyOkHttp.get().post(this, ApiServer.POSTUSERSADDRESSES, "" + Session.getInstance().getToken(), map_deleteoffline, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {//请求成功
                    JumpActivityUtils.gotoActivity(AddAddressActivity.this, AddressListActivity.class);
                    finish();
                    overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    Toast.makeText(AddAddressActivity.this, "地址添加成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {//请求失败
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {//登录失效
                    Toast.makeText(AddAddressActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AddAddressActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(AddAddressActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(AddAddressActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 关闭键盘
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window's decor has not been created yet, so the hide
        // call is skipped then instead of failing.
        View v = getWindow().peekDecorView();
        if (null != v) {
            // Flag 0 hides the keyboard however it was opened.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * 选择城市以及城市地区
     */
    private void showPickerView() {// 弹出选择器

        // The listener receives the selected index in each of the three columns and maps them back
        // through the parallel lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            // For example options1=2, options2=0, options3=1 gives the third province, its first
            // city and that city's second area. Each level falls back to an empty string when its
            // list is empty.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // The names are joined by two spaces, e.g. A, B and C display as "A  B  C"; this
                // text is what save checks for emptiness.
                String tx = opt1tx + "  " + opt2tx + "  " + opt3tx;
                tvArea.setText(tx);
            }
        }).setTitleText("").setDividerColor(Color.BLACK).setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.c_07C7AD)).setTextColorCenter(getResources().getColor(R.color.c_07C7AD))
                .setContentTextSize(15).build();

        // All three levels are passed so the picker links its columns: changing the province
        // refills the city and area columns from the same indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // If the file text cannot be parsed, parseData returns only what it managed to convert, so
        // the picker lists may be empty.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each pass appends one city list and one list of area lists, keeping index i aligned
        // across options1Items, options2Items and options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // addAll copies the area names into this city's own list rather than sharing the
                // bean's list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());//获取该城市的所有地区
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }


            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Converts JSON array text into JsonBean objects one element at a time with Gson. Any
     * exception, such as text that is not a JSON array or an element Gson cannot map, is printed
     * and ends the loop, and the beans converted before it are returned; the result is never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and calling
                // toString on that null throws, which ends the loop.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 重写获取布局文件的方法
     */
    @Override
    protected int getLayoutResId() {
        // The layout must contain every id bound by AddAddressActivity_ViewBinding, since a
        // missing one makes findRequiredView throw.
        return R.layout.activity_addaddress;
    }


}
