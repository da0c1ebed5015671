/*
 * Connects an AddMessageActivity to its inflated layout. bind looks up each required view by id
 * from the source and casts it into the activity's field. For the two date fields and the save
 * button it also attaches a debounced click listener that calls the matching activity method. The
 * description strings are used only in the error raised when a view is missing or has the wrong
 * type. unbind clears the field references but leaves the listeners on the views.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddMessageActivity$$ViewBinder<T extends AddMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'startDate'");
    target.startDate = finder.castView(view, R.id.startDate, "field 'startDate'");
    // A debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // reaches startDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startDate();
      }
    });
    view = finder.findRequiredView(source, R.id.expDate, "field 'expiryDate' and method 'expDate'");
    target.expiryDate = finder.castView(view, R.id.expDate, "field 'expiryDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expDate();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message, "field 'messageText'");
    // The save button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.saveBtn, "method 'addMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.startDate = null;
    target.expiryDate = null;
    target.messageText = null;
  }
}
