/*
 * Supplies String tags to the generic TagAdapter. It tells the base class how to compare a tag
 * view with a string and which strings count as empty, and it builds one styled StringTagView per
 * string. The two-argument constructor passes null as the selected items.
 */
package com.solraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.solraria.view.StringTagView;

import java.util.List;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> datas) {
        this(context, datas, null);
    }

    public StringTagAdapter(Context context, List<String> datas, List<String> selectDatas) {
        super(context, datas, selectDatas);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView itemView, String data) {
        // TextUtils.equals treats two nulls as equal and otherwise compares the contents.
        return TextUtils.equals(itemView.getItem(), data);
    }

    @Override
    protected boolean checkIsItemNull(String data) {
        // Both null and a zero-length string count as empty.
        return TextUtils.isEmpty(data);
    }

    @Override
    protected StringTagView addTag(String data) {
        StringTagView itemView = new StringTagView(getContext());
        // Padding is given in raw pixels: 25 left and right, 5 top and bottom.
        itemView.setPadding(25, 5, 25, 5);
        TextView textView = itemView.getTextView();
        // The text size is 11 in dip units, so it scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        textView.setGravity(Gravity.CENTER);
        itemView.setLeft(15);
        itemView.setTop(15);
        // The drawables and colours are inherited TagAdapter fields read at creation time, so each
        // tag takes the values set before it was added.
        itemView.setItemDefaultDrawable(itemDefaultDrawable);
        itemView.setItemSelectDrawable(itemSelectDrawable);
        itemView.setItemDefaultTextColor(itemDefaultTextColor);
        itemView.setItemSelectTextColor(itemSelectTextColor);
        itemView.setItem(data);
        return itemView;
    }
}
