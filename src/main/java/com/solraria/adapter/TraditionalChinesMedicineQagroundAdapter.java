/*
 * Fills question-and-answer list rows from FindQuestionsAndAnswersInfo items supplied through the
 * IDLAdapter data-source callbacks, and opens QuestionsAndAnswersDetailsActivity for a tapped row.
 * The constructor registers the adapter as its own data source, so loadData hands back the
 * internal list and getDataIndex maps positions one to one. setData replaces the list, addDatas
 * appends to it, and destroy clears it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.utils.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class TraditionalChinesMedicineQagroundAdapter extends IDLAdapter implements IDLAdapter.DataSource{

    private Activity activity;
    private List<String> images;
    /**
     * Starts empty, so loadData returns an empty list before any data is set.
     */
    private List<FindQuestionsAndAnswersInfo> data=new ArrayList<>();
    private final Context context;

    public TraditionalChinesMedicineQagroundAdapter(Context context,Activity activity){
        super(context,activity);
        this.context = context;
        this.activity=activity;
        // Registers this object as the source that IDLAdapter asks for the data, the indexes and
        // the row layout.
        setDataSource(this);

    }
    @Override
    public void refreshConvertViewWithData(int adapterPosition, View convertView, Object data) {

        // A null item leaves the row's views exactly as they were.
        if(data!=null) {
            final FindQuestionsAndAnswersInfo e= (FindQuestionsAndAnswersInfo) data;
            TextView title = (TextView)convertView.findViewById(R.id.tv_title);
            TextView creattime = (TextView)convertView.findViewById(R.id.tv_creattime);
            CustomRoundAngleImageView pic = (CustomRoundAngleImageView) convertView.findViewById(R.id.iv_pic);

            title.setText(""+e.getTitle());
            creattime.setText(""+e.getSendTime());

            // Fall back to the thumbnails when there are no images
            images=e.getImages();
            if(images.size()==0){
                images=e.getThumbs();
            }
            // When both lists are empty the picture is hidden. VISIBLE is set explicitly in the
            // other branch because a recycled row may have been hidden by an earlier item.
            if(images.size()==0){
                pic.setVisibility(View.GONE);
            }else {
                pic.setVisibility(View.VISIBLE);
                // Only the first image is shown.
                Glide.with(activity).load(images.get(0)).into(pic);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, QuestionsAndAnswersDetailsActivity.class);
                    intent.putExtra("id", ""+e.getId());
                    // Started for a result with request code 15, so the activity receives the
                    // reply under that code. overridePendingTransition must follow the start call
                    // to replace the default animation.
                    activity.startActivityForResult(intent, 15);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                }

            });
        }
    }

    @Override
    public int getDataIndex(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public int getLayoutResId(int adapterPosition) {
        // Every row uses the same layout.
        return R.layout.traditionalchinesmedicineqaground_listivew_item;
    }

    @Override
    public List<?> loadData(IDLAdapter idlAdapter) {

        return data;
    }

    /**
     * Clears the current list first, then keeps the caller's list itself rather than a copy, so
     * later addDatas calls append into that list. Passing null leaves the cleared list in place.
     */
    public void setData(List<FindQuestionsAndAnswersInfo> data) {
        this.data.clear();
        if(data!=null){
            this.data=data;
        }
    }
    public void addDatas(List<FindQuestionsAndAnswersInfo>  datas) {

        // A null batch is ignored.
        if(datas!=null){
            this.data.addAll(datas);
        }
    }
    @Override
    public void destroy() {
        super.destroy();
        // After destroy the field is null.
        if(data!=null){data.clear();data=null;}
    }

}
