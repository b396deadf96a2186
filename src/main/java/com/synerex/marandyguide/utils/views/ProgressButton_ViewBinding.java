/*
 * A ButterKnife binding that fills ProgressButton's three view fields by id from a source view,
 * and nulls them again on unbind.
 */
package com.synerex.marandyguide.utils.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synerex.marandyguide.R;

public class ProgressButton_ViewBinding implements Unbinder {
  private ProgressButton target;

  @UiThread
  public ProgressButton_ViewBinding(ProgressButton target) {
    // The target doubles as the source, so the fields are found among ProgressButton's own
    // inflated children.
    this(target, target);
  }

  @UiThread
  public ProgressButton_ViewBinding(ProgressButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name appears in that error.
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.text_btn, "field 'textBtn'", TextView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressButton target = this.target;
    // Unbinding is allowed once, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBtn = null;
    target.spinKit = null;
    target.btnLayout = null;
  }
}
