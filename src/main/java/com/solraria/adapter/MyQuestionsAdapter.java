/*
 * Binds a list of question-and-answer records into grid item views through the IDLAdapter
 * data-source callbacks. The constructor registers the adapter as its own data source, so
 * IDLAdapter gets the list from loadData and the layout from getLayoutResId, and has each view
 * filled by refreshConvertViewWithData. The list is replaced by setData or extended by addDatas.
 * After destroy the list is null, so neither can be called again. A tap on the delete label goes
 * to the MyQuestions callback, and a tap on the row opens the details screen.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.utils.GridVeiwCustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.TextViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private Activity activity;
    /**
     * Starts empty so loadData has a list to return before the first setData.
     */
    private List<FindQuestionsAndAnswersInfo> data = new ArrayList<>();

    public interface MyQuestions {
        void myquestions(FindQuestionsAndAnswersInfo find);
    }

    /**
     * Receives the record whose delete label was tapped; it must be set through setMyQuestions
     * before any row's delete label can be tapped.
     */
    private MyQuestions myquestions;

    public MyQuestionsAdapter.MyQuestions getMyQuestions() {
        return myquestions;
    }

    public void setMyQuestions(MyQuestionsAdapter.MyQuestions myquestions) {
        this.myquestions = myquestions;
    }

    public MyQuestionsAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        // Without this registration IDLAdapter would have no source for the list, the layout or
        // the per-view binding.
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(int dataIndex, View view, Object o) {
        // A null item leaves the view as it is.
        if (o != null) {
            FindQuestionsAndAnswersInfo findQuestionsAndAnswersInfo = (FindQuestionsAndAnswersInfo) o;
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            GridVeiwCustomRoundAngleImageView ivPic = (GridVeiwCustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            CircleImageView profileImage = (CircleImageView) view.findViewById(R.id.profile_image); //头像
            // Two option sets are built: the question picture uses myquestionsemtype while
            // loading, on a null model or on error, and the avatar uses pic.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.myquestionsemtype)
                    .fallback(R.mipmap.myquestionsemtype)
                    .error(R.mipmap.myquestionsemtype);
            RequestOptions requestOptions1 = new RequestOptions()
                    .placeholder(R.mipmap.pic)
                    .fallback(R.mipmap.pic)
                    .error(R.mipmap.pic);
            tvTitle.setText(findQuestionsAndAnswersInfo.getTitle());
            List<String> images = findQuestionsAndAnswersInfo.getImages();
            // The first attached image is preferred, and a record with no images shows its thumbs
            // value instead. The "" + prefix turns a null URL into the text "null", so such a load
            // ends in the error drawable, not the fallback.
            if (images.size() > 0) {
                Glide.with(context).load("" + images.get(0)).apply(requestOptions).into(ivPic);
            } else {
                Glide.with(context).load("" + findQuestionsAndAnswersInfo.getThumbs()).apply(requestOptions).into(ivPic);
            }
            Glide.with(context).load("" + findQuestionsAndAnswersInfo.getAvatar()).apply(requestOptions1).into(profileImage);
            // The name is the signed-in member's nickname from Session, so it is the same on every
            // row and not taken from the record.
            tvName.setText("" + Session.getInstance().getMembUser().getNickName());
            // Enlarges the tappable area around the small delete label by 30 on each side.
            TextViewUtils.addDefaultScreenArea(tvDelete, 30, 30, 30, 30);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed here; the record is handed to the callback, and the host
                    // does the deletion.
                    myquestions.myquestions(findQuestionsAndAnswersInfo);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    // The details screen is given the record id as a string under the key "id".
                    data.putString("id", "" + findQuestionsAndAnswersInfo.getId());
                    JumpActivityUtils.gotoBundleActivity(activity, QuestionsAndAnswersDetailsActivity.class, data);
                }
            });

        }
    }

    @Override
    public List<?> loadData(IDLAdapter idlAdapter) {
        return data;
    }


    @Override
    public int getDataIndex(int dataIndex) {
        return dataIndex;
    }

    @Override
    public int getLayoutResId(int dataIndex) {
        return R.layout.myquestions_gridview_item;
    }

    /**
     * Clears the current list and then adopts the caller's list itself, without copying it. Later
     * addDatas calls therefore append to the caller's list. With null, the emptied list stays.
     */
    public void setData(List<FindQuestionsAndAnswersInfo> list) {
        data.clear();
        if (list != null) {
            data = list;
        }
    }

    /**
     * Appends in place to whichever list is held; a null argument is ignored.
     */
    public void addDatas(List<FindQuestionsAndAnswersInfo> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    /**
     * Runs the base cleanup first, then empties and drops the list.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null != data) {
            data.clear();
            data = null;
        }
    }
}
