/*
 * Wires LeaveDetailActitivty's views. It looks up six views by id, casts them and stores them into
 * fields. It also attaches click listeners so the fromDate and toDate fields and the search button
 * call fromDate, toDate and searchLeaves. unbind clears only the six fields; the listeners stay
 * attached to their views.
 */
package com.lorviren.phoneapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LeaveDetailActitivty$$ViewBinder<T extends LeaveDetailActitivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leaveDetails, "field 'leaveDetailsRecycler'");
    target.leaveDetailsRecycler = finder.castView(view, R.id.leaveDetails, "field 'leaveDetailsRecycler'");
    // This view is both stored in a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.fromDate, "field 'fromDate' and method 'fromDate'");
    target.fromDate = finder.castView(view, R.id.fromDate, "field 'fromDate'");
    // The debouncing listener collapses rapid repeated taps, so a double tap opens one date picker
    // instead of two.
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
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listOfEmployeeCV, "field 'listOfEmployee'");
    target.listOfEmployee = finder.castView(view, R.id.listOfEmployeeCV, "field 'listOfEmployee'");
    view = finder.findRequiredView(source, R.id.listOfEmployeeSpinner, "field 'listOfEmployeeSpinner'");
    target.listOfEmployeeSpinner = finder.castView(view, R.id.listOfEmployeeSpinner, "field 'listOfEmployeeSpinner'");
    // The search button is looked up only to attach its listener and is never stored, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'searchLeaves'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchLeaves();
        }
      });
  }

  @Override public void unbind(T target) {
    target.leaveDetailsRecycler = null;
    target.fromDate = null;
    target.toDate = null;
    target.toolbar = null;
    target.listOfEmployee = null;
    target.listOfEmployeeSpinner = null;
  }
}
