/*
 * Looks up the password screen's toolbar and three text fields by id, casts them and stores them
 * on the activity, and sends clicks on the change-password button to callChangePassword; unbind
 * clears those four fields.
 */
package com.lorviren.phoneapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent, so the layout must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.current_password, "field 'currentPassword'");
    target.currentPassword = finder.castView(view, R.id.current_password, "field 'currentPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_confirm_password, "field 'newConfirmPassword'");
    target.newConfirmPassword = finder.castView(view, R.id.new_confirm_password, "field 'newConfirmPassword'");
    // The button is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.change_password, "method 'callChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callChangePassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.currentPassword = null;
    target.newPassword = null;
    target.newConfirmPassword = null;
  }
}
