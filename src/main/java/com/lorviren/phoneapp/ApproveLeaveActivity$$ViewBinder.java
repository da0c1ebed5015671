/*
 * Wires an ApproveLeaveActivity to its layout: bind finds each required view by id in the source,
 * casts it into the matching target field, and attaches debounced click listeners that call
 * fromDate, toDate and searchPendingLeaves. unbind clears the four view fields afterwards.
 */
package com.lorviren.phoneapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApproveLeaveActivity$$ViewBinder<T extends ApproveLeaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is both a field and a click target, so it is looked up once and reused for the
    // listener below.
    view = finder.findRequiredView(source, R.id.fromDate, "field 'fromDate' and method 'fromDate'");
    target.fromDate = finder.castView(view, R.id.fromDate, "field 'fromDate'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.fromDate();
          }
        });
    view = finder.findRequiredView(source, R.id.toDate, "field 'toDate' and method 'toDate'");
    target.toDate = finder.castView(view, R.id.toDate, "field 'toDate'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.toDate();
          }
        });
    // The layout id holidayDetails fills the pendingLeaveDetails field.
    view = finder.findRequiredView(source, R.id.holidayDetails, "field 'pendingLeaveDetails'");
    target.pendingLeaveDetails = finder.castView(view, R.id.holidayDetails, "field 'pendingLeaveDetails'");
    // The search button has no field, so it is looked up only to attach its listener, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'searchPendingLeaves'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.searchPendingLeaves();
          }
        });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fromDate = null;
    target.toDate = null;
    target.pendingLeaveDetails = null;
  }
}
