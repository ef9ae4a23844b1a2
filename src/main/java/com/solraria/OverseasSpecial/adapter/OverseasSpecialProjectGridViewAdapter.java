/*
 * Builds the label cells of a grid and highlights one of them. The position given to the
 * constructor is highlighted first; once setDefSelect stores a value other than -1, that value
 * wins, because the later block restyles every cell. For example, built with position 2 and then
 * setDefSelect(5), cell 2 goes back to the plain style and cell 5 gets the selected style.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.OverseasSpecial.model.OverseasSpecialProjectGridViewInfo;
import com.solraria.R;
import com.solraria.app.BaseActivityAdapter;

import java.util.List;

public class OverseasSpecialProjectGridViewAdapter extends BaseActivityAdapter {

	private int position1;
	private Activity activity;
	/**
	 * -1 means setDefSelect has not chosen a cell, so the constructor position decides the
	 * highlight.
	 */
	private int defItem = -1;
	private List<OverseasSpecialProjectGridViewInfo> list1;
	public OverseasSpecialProjectGridViewAdapter(Context context, Activity activity, List<OverseasSpecialProjectGridViewInfo> list, int position) {
		super(context, activity, list);
		this.list1 = list;
		this.activity = activity;
		this.position1 = position;
	}

	public void setDefSelect(int position) {
		this.defItem = position;
		// Redraws the grid so every cell is restyled against the new selection.
		this.notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so each cell starts
		// from the layout's default state.
		View contentView = View.inflate(context, R.layout.classificationlabel_gridview_item, null);

		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		tv_name.setText(""+list1.get(position).getName());

		if (position == position1){//判断两相等，设置为选中状态
			tv_name.setBackgroundResource(R.drawable.categoriesdetailed_selete_shape);
			tv_name.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			tv_name.setBackgroundResource(R.drawable.overseasspecialcases_shape);
			tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
		}


		/**
		 * 在这里控制默认的状态
		 */
		if (defItem != -1) {
			if (defItem == position) {
				tv_name.setBackgroundResource(R.drawable.categoriesdetailed_selete_shape);
				tv_name.setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				tv_name.setBackgroundResource(R.drawable.overseasspecialcases_shape);
				tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
			}
		}


		return contentView;

	}



}
