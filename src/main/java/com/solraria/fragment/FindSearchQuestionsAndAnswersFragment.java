/*
 * Lists question-and-answer search results passed in through the fragment arguments, opens a
 * question's details on a tap and offers deletion on a long press. lazyLoad, started from
 * onActivityCreated once the inherited flags allow it, reads the list, toggles the empty
 * placeholder, records the screen width and wires a vertical RecyclerView to the adapter, with
 * this fragment as its callback. The adapter reports both gestures through
 * findQuestionsAndAnswers, which either starts the details activity or builds a bottom popup. The
 * popup's delete row checks authorship; deletefindQuestionsAndAnswers then calls the client's
 * delete method and, on a "200" code, removes the entry from questionListRecords and refreshes the
 * adapter.
 */
package com.solraria.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.adapter.FindSearchQuestionsAndAnswersRecyerViewAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.FindSearchInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.DragFloatActionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindSearchQuestionsAndAnswersFragment extends BaseLazyFragment implements FindSearchQuestionsAndAnswersRecyerViewAdapter.FindQuestionsAndAnswers {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    private Unbinder unbinder;
    private View view;
    private Activity activity;
    private List<FindSearchInfo.QuestionListBean.RecordsBean> questionListRecords;
    private FindSearchQuestionsAndAnswersRecyerViewAdapter findSearchQuestionsAndAnswersRecyerViewAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the popup shown most recently. Each long press replaces it, and the popup's listeners
     * dismiss whatever this field holds when they run.
     */
    private PopupWindow avatorPop;
    /**
     * Screen width in pixels, set in lazyLoad and read when the popup is built.
     */
    private int mScreenWidth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_findsearch_questionsandanswers, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset let onDestroyView run again without a second unbind, which
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;//初始化
        lazyLoad();//加载数据
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            // Expects the arguments to hold a serializable list under "questionListRecords"; the
            // empty placeholder shows only when it has no entries.
            questionListRecords = (List<FindSearchInfo.QuestionListBean.RecordsBean>) getArguments().getSerializable("questionListRecords");
            if (questionListRecords.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
            mHasLoadedOnce = false;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            customProgressDialog = CustomProgressDialog.createDialog(activity, false);
            findSearchQuestionsAndAnswersRecyerViewAdapter = new FindSearchQuestionsAndAnswersRecyerViewAdapter(activity, activity);
            recycler.setAdapter(findSearchQuestionsAndAnswersRecyerViewAdapter);
            recycler.setHasFixedSize(true);
            recycler.setItemAnimator(new DefaultItemAnimator());
            // The list is vertical and not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            // The callback is set before the list, so gestures on any row reach
            // findQuestionsAndAnswers.
            findSearchQuestionsAndAnswersRecyerViewAdapter.setFindQuestionsAndAnswers(this);
            findSearchQuestionsAndAnswersRecyerViewAdapter.setList(questionListRecords);
            findSearchQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds and shows a full-screen popup for one question. id is used in the delete URL,
     * authorId is the author's id as a decimal string, and position is the row index passed on to
     * the delete request.
     */
    private void setfindQuestionsAndAnswersdelete(String id, String authorId, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_circledetailscomment, null);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvDis = view.findViewById(R.id.tv_dis);
        LinearLayout llHuifu = view.findViewById(R.id.ll_huifu);
        LinearLayout llDelete = view.findViewById(R.id.ll_delete);
        // Hides the reply row of the inflated layout, leaving only the delete and tvDis rows
        // active.
        llHuifu.setVisibility(View.GONE);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                // A delete is sent only when a user is logged in and their id equals authorId
                // parsed as an integer; for example, "17" matches user 17. Otherwise a toast says
                // that only one's own entries can be deleted.
                if (Session.getInstance().getMembUser() != null && Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                    deletefindQuestionsAndAnswers(id, position);
                } else {
                    Toast.makeText(activity, "只能删除自己的哦~", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        avatorPop = new PopupWindow(view,
                mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup and is consumed; other touches return false
                // and reach the popup's own views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setClippingEnabled(false);
        // These MATCH_PARENT sizes replace the screen width and 600-pixel height given to the
        // constructor.
        avatorPop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x00323232));
        avatorPop.setSoftInputMode(16);
        // This BitmapDrawable replaces the ColorDrawable set just above as the popup's background.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    private void deletefindQuestionsAndAnswers(String id, int position) {
        // The progress dialog is shown only if it exists and isn't already showing; both response
        // paths dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> mapTopic = new HashMap<>();
        Gson gson = new Gson();
        // An empty map goes through Gson to "{}" and is parsed back by fastjson, so the request
        // sends an empty parameter map. The id goes in the path: id 8 gives QUESTIONDELETE + "/8".
        String stringTopic = gson.toJson(mapTopic);
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.parse(stringTopic);
        MyOkHttp.get().delete(activity, ApiServer.QUESTIONDELETE + "/" + id, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The server's code field is a string. On "200" the row is removed. On "400" the
                // message is shown. On "1004" the login has
                // expired and the login screen opens with isfinish "true". Any other code only
                // shows the message.
                String code = response.getString("code");
                if (code.equals("200")) {
                    // position must still point at the same entry. For example, removing position
                    // 1 from three entries leaves two, and notifyDataSetChanged then redraws every
                    // row.
                    questionListRecords.remove(position);
                    findSearchQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed call only dismisses the dialog and shows a generic data-error toast;
                // the list stays as it was.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void findQuestionsAndAnswers(String tag, FindSearchInfo.QuestionListBean.RecordsBean model, int position) {
        // An empty tag is a plain tap: it opens the details screen with the id as a string, under
        // request code 15. The long-press-delete tag opens the popup, and any other tag is
        // ignored.
        if ("".equals(tag)) {
            Intent intent = new Intent(activity, QuestionsAndAnswersDetailsActivity.class);
            intent.putExtra("id", "" + model.getId());
            startActivityForResult(intent, 15);
            activity.overridePendingTransition(R.anim.activity_enter_from_right,
                    R.anim.activity_exit_to_left);
        } else if ("长按删除".equals(tag)) {
            // Both ids become strings here; the author id is parsed back to an integer only when
            // delete is pressed.
            setfindQuestionsAndAnswersdelete("" + model.getId(), "" + model.getAuthorId(), position);
        }
    }
}
