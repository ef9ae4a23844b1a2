/*
 * Builds the tag views of a TagFlowLayout and keeps a multi-choice selection. The constructor
 * copies the preselection and prepares default drawables and text colours in protected fields for
 * subclasses; this class itself only toggles View.setSelected. bindView rebuilds every child:
 * addTag makes the view, checkIsItemSame against selectDatas decides whether it starts selected,
 * and a preselected copy equal by that test is swapped for the list's own instance so the
 * equals-based remove and contains calls later find it. Each click flips the view and the
 * selection together, then reports getSelectDatas. Drawables and colours set through the setters
 * affect only views built by later bindView calls that read them.
 */
package com.solraria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.solraria.R;
import com.solraria.interfaces.OnFlexboxSubscribeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器：为 TagFlowLayout 生成标签视图并管理选中状态（多选）。
 * Subclasses build one view per item in addTag. Selection is shown through View.setSelected, and
 * after each tap the listener receives the current selection in item order.
 */
public abstract class TagAdapter<V extends View, T> {

    private final Context context;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<T> datas;
    /**
     * The adapter's own copy; before bindView it may hold instances that are not in datas.
     */
    private final List<T> selectDatas;
    /**
     * Views from the last bindView, cleared on each rebind.
     */
    private final List<V> itemViews = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor;
    protected int itemSelectTextColor;

    public TagAdapter(Context context, List<T> datas, List<T> selectDatas) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.selectDatas = new ArrayList<>();
        if (selectDatas != null) {
            this.selectDatas.addAll(selectDatas);
        }
        // 默认样式：未选中灰框，选中主题色底
        float radius = 30 * context.getResources().getDisplayMetrics().density;
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(radius);
        defaultDrawable.setColor(0xFFFFFFFF);
        // setStroke takes pixels, so the border stays 1 px on every screen while the radius scales
        // with density: at density 3 it is 30 × 3 = 90 px.
        defaultDrawable.setStroke(1, context.getResources().getColor(R.color.c_9A9A9A));
        GradientDrawable selectDrawable = new GradientDrawable();
        selectDrawable.setCornerRadius(radius);
        selectDrawable.setColor(context.getResources().getColor(R.color.c_08C7AD));
        itemDefaultDrawable = defaultDrawable;
        itemSelectDrawable = selectDrawable;
        itemDefaultTextColor = context.getResources().getColor(R.color.c_333333);
        itemSelectTextColor = context.getResources().getColor(R.color.white);
    }

    /**
     * Decides both which views start selected and which preselected entries a list item replaces.
     */
    protected abstract boolean checkIsItemSame(V itemView, T data);

    /**
     * Items for which this returns true get no view and so can never be selected by tapping.
     */
    protected abstract boolean checkIsItemNull(T data);

    protected abstract V addTag(T data);

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The result follows datas order, not tap order, and leaves out selected entries absent from
     * datas: datas [a, b, c] with c then a selected gives [a, c].
     */
    public List<T> getSelectDatas() {
        List<T> result = new ArrayList<>();
        for (T data : datas) {
            if (selectDatas.contains(data)) {
                result.add(data);
            }
        }
        return result;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    public void setItemDefaultDrawable(Drawable itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
    }

    public void setItemSelectDrawable(Drawable itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
    }

    /**
     * Called by TagFlowLayout.setAdapter: replaces the layout's children with one tag per item.
     * Null items are skipped.
     */
    public void bindView(ViewGroup rootView) {
        // Clearing both first keeps repeated bindView calls from piling up duplicate views.
        rootView.removeAllViews();
        itemViews.clear();
        for (final T data : datas) {
            if (checkIsItemNull(data)) {
                continue;
            }
            final V itemView = addTag(data);
            // Matched by the subclass test, not equals, so a preselected copy still marks its tag.
            boolean selected = isSelected(itemView);
            if (selected && !selectDatas.contains(data)) {
                // 预选项可能是不同实例：用列表中的数据替换，以便上报与取消选中
                for (int i = selectDatas.size() - 1; i >= 0; i--) {
                    T select = selectDatas.get(i);
                    // Entries that are themselves in datas stay; the loop runs backwards so
                    // remove(i) does not shift entries not yet checked.
                    if (checkIsItemSame(itemView, select) && !datas.contains(select)) {
                        selectDatas.remove(i);
                    }
                }
                selectDatas.add(data);
            }
            itemView.setSelected(selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by the view's state; remove drops the first entry equal to this
                    // item.
                    if (itemView.isSelected()) {
                        selectDatas.remove(data);
                        itemView.setSelected(false);
                    } else {
                        selectDatas.add(data);
                        itemView.setSelected(true);
                    }
                    if (onSubscribeListener != null) {
                        // The listener gets a new list in item order after every tap.
                        onSubscribeListener.onSubscribe(getSelectDatas());
                    }
                }
            });
            itemViews.add(itemView);
            rootView.addView(itemView);
        }
    }

    /**
     * An empty selection gives false, so every tag starts unselected.
     */
    private boolean isSelected(V itemView) {
        for (T select : selectDatas) {
            if (checkIsItemSame(itemView, select)) {
                return true;
            }
        }
        return false;
    }
}
