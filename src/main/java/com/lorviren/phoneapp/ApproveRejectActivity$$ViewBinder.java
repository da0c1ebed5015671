/*
 * Connects an ApproveRejectActivity to its layout: bind finds each required view by id, casts it
 * into the matching field, and gives the approve and reject buttons debounced listeners that call
 * approveLeave and rejectLeave. unbind clears the eight view fields.
 */
package com.lorviren.phoneapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApproveRejectActivity$$ViewBinder<T extends ApproveRejectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fromDate, "field 'fromDate'");
    target.fromDate = finder.castView(view, R.id.fromDate, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.toDate, "field 'toDate'");
    target.toDate = finder.castView(view, R.id.toDate, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.payCode, "field 'payCode'");
    target.payCode = finder.castView(view, R.id.payCode, "field 'payCode'");
    view = finder.findRequiredView(source, R.id.leaveType, "field 'leaveType'");
    target.leaveType = finder.castView(view, R.id.leaveType, "field 'leaveType'");
    view = finder.findRequiredView(source, R.id.leaveCount, "field 'leaveCount'");
    target.leaveCount = finder.castView(view, R.id.leaveCount, "field 'leaveCount'");
    view = finder.findRequiredView(source, R.id.userRemarks, "field 'userRemarks'");
    target.userRemarks = finder.castView(view, R.id.userRemarks, "field 'userRemarks'");
    // approverRemarks is the one field the approver types into; the others only display values
    // passed to the screen.
    view = finder.findRequiredView(source, R.id.approverRemakrs, "field 'approverRemarks'");
    target.approverRemarks = finder.castView(view, R.id.approverRemakrs, "field 'approverRemarks'");
    // The two buttons have no fields and are looked up only for their listeners, so unbind skips
    // them. The debounced listener ignores a rapid repeat tap, which keeps a double tap from
    // sending the request twice.
    view = finder.findRequiredView(source, R.id.approveBtn, "method 'approveLeave'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.approveLeave();
          }
        });
    view = finder.findRequiredView(source, R.id.rejectBtn, "method 'rejectLeave'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.rejectLeave();
          }
        });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fromDate = null;
    target.toDate = null;
    target.payCode = null;
    target.leaveType = null;
    target.leaveCount = null;
    target.userRemarks = null;
    target.approverRemarks = null;
  }
}
