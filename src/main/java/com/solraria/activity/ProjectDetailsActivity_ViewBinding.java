/*
 * Binds ProjectDetailsActivity's fields to views in its layout. Each view is found by id, checked
 * against its declared class and stored on the activity. Ten of them also get a debounced click
 * listener that hands the clicked view to the activity's onViewClicked. References to those ten
 * views stay in this object until unbind, which clears the activity's fields, detaches the
 * listeners and refuses a second call. Binding has to happen once the layout is in place, because
 * every lookup here is required and fails loudly.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; unbind treats null as a sign that it already ran.
     */
    private ProjectDetailsActivity target;

    /**
     * One saved reference per view with a click listener, matching the setOnClickListener calls
     * below. unbind reaches each view through these because the matching activity fields are
     * nulled first.
     */
    private View backView;
    private View llContactagencyView;
    private View tvBuynowView;
    private View llCollectsView;
    private View tvMapView;
    private View tvSubmitAttentionView;
    private View tvDeleteAttentionView;
    private View rlCommentView;
    private View llShareurlView;
    private View llOrganView;

    /**
     * The decor view root covers the whole window, so ids anywhere in the content view resolve,
     * but only after the activity's layout has been inflated.
     */
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs top to bottom in layout-field order. If any view is missing or of the wrong
     * class, IllegalStateException stops binding there, with earlier fields already set and no
     * listeners attached to the views after it.
     */
    public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
        this.target = target;

        View view;
        // loading and the photo pager views are typed bindings with no listener, so a single
        // findRequiredViewAsType call is enough.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
        target.pointGroup = Utils.findRequiredViewAsType(source, R.id.pointGroup, "field 'pointGroup'", LinearLayout.class);
        target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'photoNum'", TextView.class);
        target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
        // Views with a click handler take the two-step path: find untyped, keep that reference for
        // unbind, then cast it into the typed field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // While one debounced click is being handled, other debounced clicks are ignored until the
        // library's posted re-enable runs. This also covers clicks on different views here, such
        // as tv_buynow and ll_collects in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvLineateprice = Utils.findRequiredViewAsType(source, R.id.tv_lineateprice, "field 'tvLineateprice'", TextView.class);
        target.tvSaledcnt = Utils.findRequiredViewAsType(source, R.id.tv_saledcnt, "field 'tvSaledcnt'", TextView.class);
        target.tvRelatedevaluation = Utils.findRequiredViewAsType(source, R.id.tv_relatedevaluation, "field 'tvRelatedevaluation'", TextView.class);
        // The type check uses the CircleImageView library class, so the layout must declare that
        // class under this id.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvMechanismname = Utils.findRequiredViewAsType(source, R.id.tv_mechanismname, "field 'tvMechanismname'", TextView.class);
        // ll_contactagency is a LinearLayout bound for both a field and a click; its clicks reach
        // the same onViewClicked as every other listener here.
        view = Utils.findRequiredView(source, R.id.ll_contactagency, "field 'llContactagency' and method 'onViewClicked'");
        target.llContactagency = Utils.castView(view, R.id.ll_contactagency, "field 'llContactagency'", LinearLayout.class);
        llContactagencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same id and field name as on the confirm-order screen, but it is bound to this
        // activity's own handler.
        view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onViewClicked'");
        target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
        tvBuynowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrganintro = Utils.findRequiredViewAsType(source, R.id.tv_organintro, "field 'tvOrganintro'", TextView.class);
        target.tvOrganType = Utils.findRequiredViewAsType(source, R.id.tv_organType, "field 'tvOrganType'", TextView.class);
        target.tvOragnaddress = Utils.findRequiredViewAsType(source, R.id.tv_oragnaddress, "field 'tvOragnaddress'", TextView.class);
        // ll_collects takes clicks; the favorites icon bound a little further down is a separate
        // plain ImageView with no listener.
        view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
        target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
        llCollectsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ll_ and ll_ll_ ids are separate views, each bound on its own as a LinearLayout;
        // neither has a listener.
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.llAnnouncements = Utils.findRequiredViewAsType(source, R.id.ll_announcements, "field 'llAnnouncements'", LinearLayout.class);
        target.llContext = Utils.findRequiredViewAsType(source, R.id.ll_context, "field 'llContext'", LinearLayout.class);
        target.llFlow = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'llFlow'", LinearLayout.class);
        target.llTravelrecommend = Utils.findRequiredViewAsType(source, R.id.ll_travelrecommend, "field 'llTravelrecommend'", LinearLayout.class);
        target.llSuitable = Utils.findRequiredViewAsType(source, R.id.ll_suitable, "field 'llSuitable'", LinearLayout.class);
        target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
        target.llLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_ll_group, "field 'llLlGroup'", LinearLayout.class);
        target.llLlSuitable = Utils.findRequiredViewAsType(source, R.id.ll_ll_suitable, "field 'llLlSuitable'", LinearLayout.class);
        target.llLlContext = Utils.findRequiredViewAsType(source, R.id.ll_ll_context, "field 'llLlContext'", LinearLayout.class);
        target.llLlFlow = Utils.findRequiredViewAsType(source, R.id.ll_ll_flow, "field 'llLlFlow'", LinearLayout.class);
        target.llLlTravelrecommend = Utils.findRequiredViewAsType(source, R.id.ll_ll_travelrecommend, "field 'llLlTravelrecommend'", LinearLayout.class);
        target.llLlAnnouncements = Utils.findRequiredViewAsType(source, R.id.ll_ll_announcements, "field 'llLlAnnouncements'", LinearLayout.class);
        // On this screen layout_all is checked as a FrameLayout, so layouts shared with other
        // screens must use the class this binding expects.
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.ivProjectdetailsfavorites = Utils.findRequiredViewAsType(source, R.id.iv_projectdetailsfavorites, "field 'ivProjectdetailsfavorites'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
        target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
        tvMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both attention views get their own listener and saved reference, even though they share
        // onViewClicked. Each is detached individually in unbind.
        view = Utils.findRequiredView(source, R.id.tv_submit_attention, "field 'tvSubmitAttention' and method 'onViewClicked'");
        target.tvSubmitAttention = Utils.castView(view, R.id.tv_submit_attention, "field 'tvSubmitAttention'", TextView.class);
        tvSubmitAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_attention, "field 'tvDeleteAttention' and method 'onViewClicked'");
        target.tvDeleteAttention = Utils.castView(view, R.id.tv_delete_attention, "field 'tvDeleteAttention'", TextView.class);
        tvDeleteAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This RatingBar is the app's own class from com.solraria.view, not the platform widget,
        // and the type check uses that class.
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.tvCommentnum = Utils.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tvCommentnum'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        // Bound only as a RecyclerView; the activity has to attach its adapter and layout manager.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llCases = Utils.findRequiredViewAsType(source, R.id.ll_cases, "field 'llCases'", LinearLayout.class);
        target.tvPrefectrate = Utils.findRequiredViewAsType(source, R.id.tv_prefectrate, "field 'tvPrefectrate'", TextView.class);
        // rl_comment is a RelativeLayout with a click listener; the comment text views above it
        // are bound without listeners.
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ll_shareurl container takes the click, while the shareurl image inside the same area
        // is bound next as a plain field.
        view = Utils.findRequiredView(source, R.id.ll_shareurl, "field 'llShareurl' and method 'onViewClicked'");
        target.llShareurl = Utils.castView(view, R.id.ll_shareurl, "field 'llShareurl'", LinearLayout.class);
        llShareurlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shareurl = Utils.findRequiredViewAsType(source, R.id.shareurl, "field 'shareurl'", ImageView.class);
        // ll_organ is the last binding, so a failure here leaves every other field and listener
        // already installed.
        view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
        target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
        llOrganView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the activity's references can be cleared after this
        // object's own target is nulled.
        ProjectDetailsActivity target = this.target;
        // Guards against a second unbind; without it, the listener removal below would hit null
        // saved references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer keeps views alive, and any later access
        // from the activity sees null.
        target.loading = null;
        target.vpPhoto = null;
        target.pointGroup = null;
        target.photoNum = null;
        target.photoCount = null;
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.tvPrice = null;
        target.tvLineateprice = null;
        target.tvSaledcnt = null;
        target.tvRelatedevaluation = null;
        target.profileImage = null;
        target.tvMechanismname = null;
        target.llContactagency = null;
        target.tvBuynow = null;
        target.scrollview = null;
        target.ivBack = null;
        target.tvName = null;
        target.tvOrganintro = null;
        target.tvOrganType = null;
        target.tvOragnaddress = null;
        target.llCollects = null;
        target.llGroup = null;
        target.tvIntroduction = null;
        target.llAnnouncements = null;
        target.llContext = null;
        target.llFlow = null;
        target.llTravelrecommend = null;
        target.llSuitable = null;
        target.llIntroduction = null;
        target.llLlGroup = null;
        target.llLlSuitable = null;
        target.llLlContext = null;
        target.llLlFlow = null;
        target.llLlTravelrecommend = null;
        target.llLlAnnouncements = null;
        target.layoutAll = null;
        target.tvStar = null;
        target.ivProjectdetailsfavorites = null;
        target.tvMap = null;
        target.tvSubmitAttention = null;
        target.tvDeleteAttention = null;
        target.ratingbar = null;
        target.tvCommentnum = null;
        target.tvNickname = null;
        target.tvLabel = null;
        target.tvContent = null;
        target.llComment = null;
        target.recyclerView = null;
        target.llCases = null;
        target.tvPrefectrate = null;
        target.rlComment = null;
        target.llShareurl = null;
        target.shareurl = null;
        target.llOrgan = null;

        // Each listener holds the activity through the captured target, so detaching it through
        // the saved view is what breaks that link. The saved view is then dropped as well.
        backView.setOnClickListener(null);
        backView = null;
        llContactagencyView.setOnClickListener(null);
        llContactagencyView = null;
        tvBuynowView.setOnClickListener(null);
        tvBuynowView = null;
        llCollectsView.setOnClickListener(null);
        llCollectsView = null;
        tvMapView.setOnClickListener(null);
        tvMapView = null;
        tvSubmitAttentionView.setOnClickListener(null);
        tvSubmitAttentionView = null;
        tvDeleteAttentionView.setOnClickListener(null);
        tvDeleteAttentionView = null;
        rlCommentView.setOnClickListener(null);
        rlCommentView = null;
        llShareurlView.setOnClickListener(null);
        llShareurlView = null;
        // ll_organ's listener is removed last, matching its position as the last binding.
        llOrganView.setOnClickListener(null);
        llOrganView = null;
    }
}
