/*
 * Binds PersonalDataActivity's 17 view fields under a root view and sends clicks on six of them
 * (back, ll_save, ll_pic, rl_gender, rl_birthday, rl_signature) to onViewClicked, which tells them
 * apart by id. The name is edited in place in et_name, which gets no listener here. Gender,
 * birthday and signature are shown in TextViews inside clickable rows. The constructor stops at
 * the first missing or mistyped view. unbind runs once, clearing the fields and then detaching the
 * six stored listeners.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds PersonalDataActivity's 17 view fields and sends clicks on 6 views to onViewClicked.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private PersonalDataActivity target;

  /**
   * This field and the five other ...View fields exist so unbind can still detach the listeners
   * after the activity's fields are nulled.
   */
  private View backView;

  private View llSaveView;

  private View llPicView;

  private View rlGenderView;

  private View rlBirthdayView;

  private View rlSignatureView;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Finds views from the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the untyped view can be stored for unbind. A back view that
    // is not a LinearLayout makes castView throw.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debounced listener drops a repeat click that arrives before the previous one is handled,
    // then forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_save shares onViewClicked with the other five clickable views.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // In this layout rl_title must be a RelativeLayout, and the cast throws otherwise.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // The clickable area is the ll_pic container. profile_image above is bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    // et_name is an EditText with no click binding, so the name is changed in place.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Each of the gender, birthday and signature rows binds two TextViews, a ...Gender,
    // ...Birthday or ...Signature-doubled one and a plain one, plus the clickable RelativeLayout
    // that holds them.
    target.tvGendergender = Utils.findRequiredViewAsType(source, R.id.tv_gendergender, "field 'tvGendergender'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    // Clicks go to the whole rl_gender row, not to the text views inside it.
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthdayBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_birthday, "field 'tvBirthdayBirthday'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // Clicks go to the whole rl_birthday row, not to the text views inside it.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignatureSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_signature, "field 'tvSignatureSignature'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // Clicks go to the whole rl_signature row, the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.rl_signature, "field 'rlSignature' and method 'onViewClicked'");
    target.rlSignature = Utils.castView(view, R.id.rl_signature, "field 'rlSignature'", RelativeLayout.class);
    rlSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call throws here, before the already-null listener fields could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 17 activity fields are cleared before the listeners are removed.
    target.back = null;
    target.llSave = null;
    target.title = null;
    target.rlTitle = null;
    target.profileImage = null;
    target.llPic = null;
    target.layoutAll = null;
    target.etName = null;
    target.tvGendergender = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvBirthdayBirthday = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvSignatureSignature = null;
    target.tvSignature = null;
    target.rlSignature = null;

    // Each stored view drops its listener, breaking the anonymous class's reference to the
    // activity, and is then forgotten.
    backView.setOnClickListener(null);
    backView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llPicView.setOnClickListener(null);
    llPicView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;
  }
}
