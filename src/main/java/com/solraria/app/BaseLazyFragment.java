package com.solraria.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its data only once its views exist and it is shown to the user.
 * Subclasses set mIsprepared once their views are bound (in onActivityCreated) and call
 * lazyLoad; the base calls lazyLoad again each time the fragment becomes visible (a page of a
 * ViewPager selected, or a hidden fragment shown). lazyLoad itself checks mIsprepared,
 * mIsVisible and mHasLoadedOnce.
 */
public abstract class BaseLazyFragment extends Fragment {

    /** The views are created and bound. */
    protected boolean mIsprepared;
    /** The fragment is currently visible to the user. */
    protected boolean mIsVisible;
    /** The data has been loaded and need not be loaded again. */
    protected boolean mHasLoadedOnce;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment added without a ViewPager never gets setUserVisibleHint; it is visible
        // unless hidden.
        mIsVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are gone until onCreateView runs again.
        mIsprepared = false;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Loads the fragment's data when mIsprepared and mIsVisible are both true.
     */
    protected abstract void lazyLoad();
}
