/*
 * Reuses the parent binding unchanged, so NoticeFragment's layout must contain recycler,
 * activity_recycler_view and ll_empty.
 */
package com.solraria.fragment;

import android.view.View;

/**
 * 通知列表
 */
public class NoticeFragment_ViewBinding extends AttentionFindFragment_ViewBinding {

    public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
        super(target, source);
    }
}
