/*
 * Feeds LikeInteractionInfo records into IDLAdapter by acting as its own IDLAdapter.DataSource,
 * which the constructor registers with setDataSource. loadData hands over the held list, and
 * refreshConvertViewWithData fills one row from the object it receives. setData and addDatas
 * replace or extend that list, and destroy empties and drops it. Each row shows the avatar, an
 * optional first target image, the nickname, the raw creation time and either a like block or
 * plain content, and a click opens a details screen chosen by the type code.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.activity.CasesDetailsActivity;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.LikeInteractionInfo;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LikeInteractionAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private final RequestOptions options;
    private List<LikeInteractionInfo> data;
    private Activity activity;

    public LikeInteractionAdapter(Context context, Activity activity) {
        super(context, activity);
        data = new ArrayList<>();
        this.context = context;
        this.activity = activity;
        setDataSource(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }


    /**
     * Every position uses the same row layout, and getDataIndex passes the position through
     * unchanged.
     */
    @Override
    public int getLayoutResId(int position) {
        return R.layout.likeinteraction_listview_item;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    /**
     * Views are looked up with findViewById on every bind, and each visibility is set in both
     * branches so a reused row view does not carry over state from the item it showed before.
     */
    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        if (data != null) {
            final LikeInteractionInfo likeInteractionInfo = (LikeInteractionInfo) data;
            CircleImageView comment_item_logo = convertView.findViewById(R.id.comment_item_logo);
            CustomRoundAngleImageView iv_pic = convertView.findViewById(R.id.iv_pic);
            TextView comment_item_userName = convertView.findViewById(R.id.comment_item_userName);
            TextView tv_creattime = convertView.findViewById(R.id.tv_creattime);
            LinearLayout ll_zan = convertView.findViewById(R.id.ll_zan);
            TextView tv_zancontent = convertView.findViewById(R.id.tv_zancontent);
            TextView tv_content = convertView.findViewById(R.id.tv_content);
            Glide.with(activity).load("" + likeInteractionInfo.getAvatar())
                    .apply(options).into(comment_item_logo);
            // A null or empty target image hides the picture; otherwise only the first
            // comma-separated entry is loaded, without the shared RequestOptions, so this image
            // gets no placeholder from them.
            if ("".equals(likeInteractionInfo.getTargetImg())
                    || TextUtils.isEmpty(likeInteractionInfo.getTargetImg())) {
                iv_pic.setVisibility(View.GONE);
            } else {
                iv_pic.setVisibility(View.VISIBLE);
                List<String> stringList = Arrays.asList(likeInteractionInfo.getTargetImg().split(","));
                if (stringList.size() > 0) {
                    Glide.with(activity).load(stringList.get(0) + "").into(iv_pic);
                }
            }
            // Event type 2 shows the like block with the content followed by " >" and hides the
            // plain content; any other event type shows the content alone.
            if (2 == likeInteractionInfo.getEventType()) {
                ll_zan.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                tv_zancontent.setText(likeInteractionInfo.getContent() + " >");
            } else {
                ll_zan.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText("" + likeInteractionInfo.getContent());
            }

            comment_item_userName.setText("" + likeInteractionInfo.getNickName());
            // The creation time is shown as received, with no formatting, and a null prints as
            // "null".
            tv_creattime.setText("" + likeInteractionInfo.getCreateTime());

            // A new listener replaces the old one on each bind, so a reused row opens the item it
            // now shows. Types 3 and 4 open question-and-answer details, 7 case details and 8 post
            // details, each with toId as the "id" string; toId 42 gives "42". Other types do
            // nothing on click.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (4 == likeInteractionInfo.getType() || 3 == likeInteractionInfo.getType()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + likeInteractionInfo.getToId());
                        JumpActivityUtils.gotoBundleActivity(activity, QuestionsAndAnswersDetailsActivity.class, bundle);
                    } else if (7 == likeInteractionInfo.getType()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + likeInteractionInfo.getToId());
                        JumpActivityUtils.gotoBundleActivity(activity, CasesDetailsActivity.class, bundle);
                    } else if (8 == likeInteractionInfo.getType()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + likeInteractionInfo.getToId());
                        JumpActivityUtils.gotoBundleActivity(activity, PostDetailsActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    /**
     * 设置数据适配
     */
    public void setData(List<LikeInteractionInfo> data) {
        // Empties the previously held list, which may be one a caller passed in earlier, unless it
        // is the same list passed in now. The new
        // list is kept by reference, so later addDatas calls add into the caller's list. A null
        // argument leaves the old list held but empty.
        if (this.data != data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends to the held list, which must accept addAll; a null argument is ignored, and neither
     * this method nor setData calls any change notification.
     */
    public void addDatas(List<LikeInteractionInfo> data) {
        if (null != data) {
            this.data.addAll(data);
        }
    }

    /**
     * Because setData keeps the caller's list by reference, clearing here also empties that list;
     * the field is then null, so setData and addDatas must not be called again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }
}
