/*
 * Binds MicrocommunityInfo items into grid cells for the IDLAdapter base class, which gets the
 * rows through loadData because the constructor registers this adapter as its own DataSource. Each
 * cell shows a thumbnail loaded through Glide, with one logo image used as placeholder, fallback
 * and error image, plus the title and hit count. A click on a cell hands its item to the
 * Microcommunity callback set through setMicrocommunity. setData replaces the list, addDatas
 * extends it, and destroy empties it and drops it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.MicrocommunityInfo;
import com.solraria.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MicrocommunityAdapter extends IDLAdapter implements IDLAdapter.DataSource  {

    private List<MicrocommunityInfo> data = new ArrayList<MicrocommunityInfo>();
    private final Context context;
    /**
     * Receives the tapped item from each cell's click listener. The listener calls it without a
     * null check, so setMicrocommunity must be called before any cell is clicked.
     */
    private Microcommunity microcommunity;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private final RequestOptions options;
    public MicrocommunityAdapter(Context context, Activity activity) {
        super(context,activity);
        this.context=context;
        this.activity=activity;
        customProgressDialog=CustomProgressDialog.createDialog(activity, false);
        setDataSource(this);
        // Built once and shared by every Glide request this adapter makes.
        options=new RequestOptions()
                .placeholder(R.mipmap.microcommunitylogo)//图片加载出来前，显示的图片
                .fallback(R.mipmap.microcommunitylogo) //url为空的时候,显示的图片
                .error(R.mipmap.microcommunitylogo);//图片加载失败后，显示的图片
    }


    public interface Microcommunity {
        public void microcommunity(MicrocommunityInfo microcommunityInfo);
    }

    public Microcommunity getMicrocommunity () {
        return microcommunity;
    }

    public void setMicrocommunity (Microcommunity microcommunity) {
        this.microcommunity = microcommunity;
    }


    @Override
    public int getLayoutResId(int position) {
        return R.layout.microcommunity_gridview_item;
    }
    @Override
    public void refreshConvertViewWithData(int index, View convertView,
                                           Object data) {
        if(data== null)
            return;
        final MicrocommunityInfo microcommunityInfo=(MicrocommunityInfo)data;
        ImageView iv_pic=(ImageView)convertView.findViewById(R.id.iv_pic);
        TextView tv_title=(TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_hit=(TextView) convertView.findViewById(R.id.tv_hit);
        Glide.with(context)
                .load(microcommunityInfo.getThumb())
                .apply(options)
                .into(iv_pic);
        // Appending an empty string turns the title and the numeric hit count into text, giving
        // "null" for a null value.
        tv_title.setText(microcommunityInfo.getTitle()+"");
        tv_hit.setText(microcommunityInfo.getHits()+"");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                microcommunity.microcommunity(microcommunityInfo);
            }
        });

    }
    @Override
    public List<?> loadData(IDLAdapter paramIDLAdapter) {
        return data;
    }
    /**
     * Clears the current list first, then adopts the given list itself rather than a copy. With
     * null, the adapter is left holding the emptied list.
     */
    public void setData(List<MicrocommunityInfo> newData) {
        this.data.clear();
        if (newData != null) {
            this.data = newData;
        }
    }

    public void addDatas(List<MicrocommunityInfo> newDatas) {
        if (newDatas != null) {
            this.data.addAll(newDatas);
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if(this.data != null){
            data.clear();
            this.data =null;
        }
    }

    /**
     * Positions map one to one onto list indices.
     */
    @Override
    public int getDataIndex(int paramInt) {
        return paramInt;
    }

}
