/*
 * Fills the reply rows under a comment: the adapter is its own IDLAdapter.DataSource, so
 * IDLAdapter asks it for the list, the item index, the row layout and the binding. setList copies
 * the replies into a private list and refreshes. Each row binds one ReplyListBean into a single
 * TextView. The composed sentence, the replied-to name and a colour resource are handed to
 * TextShowUtil, and the result becomes the row's text. destroy drops both the data source and the
 * list, after which the adapter reports no rows.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TextShowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论下的回复列表（CommentAdapter 每行显示前几条回复）。
 * Each row reads "nickName 回复 fromNickName : content" with the replied-to name highlighted.
 */
public class CommentHuiFuAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private final Context context;
    private Activity activity;
    /**
     * Starts empty so getCount is 0 before the first setList.
     */
    private List<QuestionsAndAnswersDetailsInfo.ReplyListBean> list = new ArrayList<>();

    public CommentHuiFuAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    /**
     * Null leaves an empty list. Refreshes the rows.
     */
    public void setList(List<QuestionsAndAnswersDetailsInfo.ReplyListBean> list) {
        // A fresh copy, so later changes to the caller's list stay unseen until setList is called
        // again.
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        // IDLAdapter.getItem passes null when the index falls outside the list; the row is then
        // left untouched.
        if (item != null) {
            QuestionsAndAnswersDetailsInfo.ReplyListBean replyBean = (QuestionsAndAnswersDetailsInfo.ReplyListBean) item;
            TextView comment_item_content = convertView.findViewById(R.id.comment_item_content);
            // Held in a variable because the same string is embedded in the sentence and passed as
            // the part to colour, so both must match exactly; nickName "A", fromNickName "B",
            // content "hi" gives "A 回复 B : hi" with "B" passed.
            String fromNickName = StringUtil.StringEmpty(replyBean.getFromNickName());
            comment_item_content.setText(TextShowUtil.TextShowUtil(StringUtil.StringEmpty(replyBean.getNickName())
                            + " 回复 " + fromNickName + " : " + StringUtil.StringEmpty(replyBean.getContent()),
                    fromNickName, activity.getResources().getColor(R.color.c_08C7AD)));
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return list;
    }

    @Override
    public int getDataIndex(int position) {
        // Identity mapping: row 0 shows list index 0.
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        // One layout for every row, so IDLAdapter can reuse any recycled row without inflating.
        return R.layout.commenthuifu_item_layout;
    }

    @Override
    public void destroy() {
        // Clearing the data source first makes getCount return 0 without calling loadData, so the
        // nulled list is never read.
        super.destroy();
        if (list != null) {
            list.clear();
            list = null;
        }
    }
}
