/*
 * Looks up the two views that HolidayActivity needs by resource id, casts each one to its field's
 * type and stores it in the target's field. unbind clears both fields.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class HolidayActivity$$ViewBinder<T extends HolidayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holidayDetails, "field 'holidayDetails'");
    target.holidayDetails = finder.castView(view, R.id.holidayDetails, "field 'holidayDetails'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The description string passed with each id appears in the error raised when a required view
    // is missing.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.holidayDetails = null;
    target.toolbar = null;
  }
}
