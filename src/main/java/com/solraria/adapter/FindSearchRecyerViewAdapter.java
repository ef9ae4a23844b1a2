/*
 * Lists hot-search strings together with their rank. Each row shows position + 1 in a badge. Ranks
 * 1 to 3 get their own badge drawable, white text and an icon, and later ranks get another icon
 * plus the badge look the layout gave them. Tapping a row hands its string to the FindSearch
 * callback, which must be set through setFindSearch before any tap.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：在发现中搜索（问答）热搜
 */

public class FindSearchRecyerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> list;
    private Activity activity;


    /**
     * Called directly from each row's click listener, with no null check.
     */
    private FindSearch findSearch;

    public FindSearch getfindSearch() {
        return findSearch;
    }

    public void setFindSearch(FindSearch findSearch) {
        this.findSearch = findSearch;
    }

    public FindSearchRecyerViewAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter, and must not pass null
     * because getItemCount calls size() on the list.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.findsearch_item_recycler, parent, false);
        final MyViewHolder vh = new MyViewHolder(view);
        //初始化并绑定
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder myviewhoder = (MyViewHolder) holder;
        if (list != null) {
            // The rank shown is one-based: position 0 shows "1" and position 3 shows "4".
            myviewhoder.tv_position.setText("" + (position + 1));
            myviewhoder.tv_name.setText("" + list.get(position));
            // Ranks 1 and 2 share the same icon and differ only in their badge drawable. Rank 3
            // has a third drawable and a different icon.
            if (position + 1 == 1) {
                myviewhoder.findiv.setBackgroundResource(R.mipmap.shang);
                myviewhoder.tv_position.setBackgroundResource(R.drawable.bt_ff0000_2_shape);
                myviewhoder.tv_position.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (position + 1 == 2) {
                myviewhoder.findiv.setBackgroundResource(R.mipmap.shang);
                myviewhoder.tv_position.setBackgroundResource(R.drawable.bt_ff3c00_2_shape);
                myviewhoder.tv_position.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (position + 1 == 3) {
                myviewhoder.findiv.setBackgroundResource(R.mipmap.ping);
                myviewhoder.tv_position.setBackgroundResource(R.drawable.bt_ff6000_2_shape);
                myviewhoder.tv_position.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                // From rank 4 on, the icon is set and the badge background and text colour go back
                // to the ones the layout gave this row.
                myviewhoder.findiv.setBackgroundResource(R.mipmap.xia);
                myviewhoder.tv_position.setBackground(myviewhoder.defaultPositionBackground);
                myviewhoder.tv_position.setTextColor(myviewhoder.defaultPositionTextColors);
            }
            // The listener reads the list at click time, using the position captured at bind. The
            // "" + prefix turns a null entry into the text "null".
            myviewhoder.ll_findsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String askLabel = "" + list.get(position);
                    findSearch.findSearch(askLabel);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_position, tv_name;
        public ImageView findiv;
        public LinearLayout ll_findsearch;
        /**
         * Badge background and text colours as inflated from the layout. They are captured in the
         * constructor before any bind changes them, so rows from rank 4 on can undo the styling a
         * recycled top-three holder left behind.
         */
        private Drawable defaultPositionBackground;
        private ColorStateList defaultPositionTextColors;


        public MyViewHolder(View view) {
            super(view);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            // Read right after findViewById, before any bind has run, so the layout's own values
            // are what gets stored.
            defaultPositionBackground = tv_position.getBackground();
            defaultPositionTextColors = tv_position.getTextColors();
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            findiv = (ImageView) view.findViewById(R.id.findiv);
            ll_findsearch = (LinearLayout) view.findViewById(R.id.ll_findsearch);
        }
    }

    /**
     * 功能：在发现中搜索（问答）
     * 接口回调
     */
    public interface FindSearch {
        //点击事件，传入参数
        void findSearch(String askLabel);
    }
}
