/*
 * Connects ApplyLeaveActivity to its inflated layout: bind finds each view by id, casts it into
 * the matching activity field, and attaches click listeners that forward to the activity's
 * fromDate, toDate and applyLeave methods. unbind clears the view fields again, so bind must run
 * before any of those fields are read.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApplyLeaveActivity$$ViewBinder<T extends ApplyLeaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that failure's message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fromDate, "field 'fromDate' and method 'fromDate'");
    target.fromDate = (EditText) finder.castView(view, R.id.fromDate, "field 'fromDate'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches fromDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.fromDate();
      }
    });
    view = finder.findRequiredView(source, R.id.toDate, "field 'toDate' and method 'toDate'");
    target.toDate = (EditText) finder.castView(view, R.id.toDate, "field 'toDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toDate();
      }
    });
    view = finder.findRequiredView(source, R.id.countNumber, "field 'countNumber'");
    target.countNumber = (TextView) finder.castView(view, R.id.countNumber, "field 'countNumber'");
    view = finder.findRequiredView(source, R.id.userRemarks, "field 'userRemarks'");
    target.userRemarks = (EditText) finder.castView(view, R.id.userRemarks, "field 'userRemarks'");
    view = finder.findRequiredView(source, R.id.leaveType, "field 'leaveType'");
    target.leaveType = (Spinner) finder.castView(view, R.id.leaveType, "field 'leaveType'");
    view = finder.findRequiredView(source, R.id.leavePeriod, "field 'leavePeriod'");
    target.leavePeriod = (Spinner) finder.castView(view, R.id.leavePeriod, "field 'leavePeriod'");
    // The apply button is bound only to a click method and has no field, which is why it appears
    // here but not in unbind.
    view = finder.findRequiredView(source, R.id.applyBtn, "method 'applyLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.applyLeave();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fromDate = null;
    target.toDate = null;
    target.countNumber = null;
    target.userRemarks = null;
    target.leaveType = null;
    target.leavePeriod = null;
  }
}
