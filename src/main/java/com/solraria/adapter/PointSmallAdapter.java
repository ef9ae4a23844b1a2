/*
 * Grid adapter for points-mall products, built on IDLAdapter and acting as its own data source.
 * IDLAdapter gets the list from loadData and the row layout from getLayoutResId, then binds each
 * item through refreshConvertViewWithData. Binding fills in the name, the cost followed by 积分 and
 * the thumbnail. setData replaces the list, addDatas appends to it, and destroy releases it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.IntegralInfo;
import com.solraria.utils.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品列表适配器
 */

public class PointSmallAdapter extends IDLAdapter implements IDLAdapter.DataSource{

	private List<IntegralInfo> data = new ArrayList<>();
	private final Context context;
	private Activity activity;

	public PointSmallAdapter(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
		setDataSource(this);
	}

	@Override
	public void refreshConvertViewWithData(int index, View view, Object data) {

		// A null item leaves the row's views as they were.
		if (data == null) {
			return;
		}

		final IntegralInfo integralInfo = (IntegralInfo) data;

		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_sum = (TextView) view.findViewById(R.id.tv_sum);
		CustomRoundAngleImageView iv_product = (CustomRoundAngleImageView) view.findViewById(R.id.iv_product);

		tv_name.setText(integralInfo.getName());
		tv_sum.setText(integralInfo.getCost() + "积分");
		Glide.with(context).load("" + integralInfo.getThumbUrl()).into(iv_product);
	}

	@Override
	public List<?> loadData(IDLAdapter paramIDLAdapter) {
		return data;
	}

	/**
	 * A different list clears the current one first; the same list is neither cleared nor
	 * replaced. A non-null argument is then kept by reference, so later addDatas calls append to
	 * the caller's list. A null argument leaves an empty list.
	 */
	public void setData(List<IntegralInfo> data) {
		if (this.data != data) {
			this.data.clear();
		}
		if (data != null) {
			this.data = data;
		}
	}

	/**
	 * Appends to the current list; a null argument is ignored.
	 */
	public void addDatas(List<IntegralInfo> datas) {
		if (datas != null) {
			data.addAll(datas);
		}
	}

	/**
	 * Leaves data null afterwards; call setData with a non-null list before the adapter is used
	 * again.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (data != null) {
			data.clear();
			data = null;
		}
	}

	/**
	 * Each position maps directly to the same index in data.
	 */
	@Override
	public int getDataIndex(int i) {
		return i;
	}

	@Override
	public int getLayoutResId(int paramInt) {
		return R.layout.pointsmall_gridview_item;
	}

}
