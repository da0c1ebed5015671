/*
 * Wires RegisterActivity to its layout: bind looks up the pay code field under the displayMessage
 * id, plus the password, company code and toolbar views, and casts each into its field. It also
 * attaches a debounced click listener that calls register. unbind clears those four fields but
 * leaves the listener on the view.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.displayMessage, "field 'paycode'");
    target.paycode = finder.castView(view, R.id.displayMessage, "field 'paycode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.companyCode, "field 'companyCode'");
    target.companyCode = finder.castView(view, R.id.companyCode, "field 'companyCode'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Debouncing ignores a click that follows right after another, so a double tap sends a single
    // registration.
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Only the four fields are cleared; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.paycode = null;
    target.password = null;
    target.companyCode = null;
    target.toolbar = null;
  }
}
