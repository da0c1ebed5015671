/*
 * Connects the attendance screen's layout views to its fields and routes clicks on three of those
 * views to its handlers. bind runs against a view source, looking up each id, casting the view to
 * the field's type and storing it. unbind later clears the same seven fields.
 */
package com.lorviren.phoneapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AttandanceActivity$$ViewBinder<T extends AttandanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and castView fails if the view
    // is not the field's type, so a layout change that drops or retypes any of these ids breaks
    // binding when the screen starts.
    view = finder.findRequiredView(source, R.id.attendenceDetails, "field 'attendanceDetailsRecycler'");
    target.attendanceDetailsRecycler = finder.castView(view, R.id.attendenceDetails, "field 'attendanceDetailsRecycler'");
    view = finder.findRequiredView(source, R.id.fromDate, "field 'mFromDate' and method 'fromDate'");
    target.mFromDate = finder.castView(view, R.id.fromDate, "field 'mFromDate'");
    // The debouncing listener ignores clicks that arrive again in quick succession, so a fast
    // double tap on the from field opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fromDate();
      }
    });
    view = finder.findRequiredView(source, R.id.toDate, "field 'mToDate' and method 'toDate'");
    target.mToDate = finder.castView(view, R.id.toDate, "field 'mToDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDate();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch' and method 'getAttendanceDetails'");
    target.mBtnSearch = finder.castView(view, R.id.btnSearch, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAttendanceDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.listOfEmployeeCV, "field 'listOfEmployee'");
    target.listOfEmployee = finder.castView(view, R.id.listOfEmployeeCV, "field 'listOfEmployee'");
    view = finder.findRequiredView(source, R.id.listOfEmployeeSpinner, "field 'listOfEmployeeSpinner'");
    target.listOfEmployeeSpinner = finder.castView(view, R.id.listOfEmployeeSpinner, "field 'listOfEmployeeSpinner'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.attendanceDetailsRecycler = null;
    target.mFromDate = null;
    target.mToDate = null;
    target.mBtnSearch = null;
    target.listOfEmployee = null;
    target.listOfEmployeeSpinner = null;
    target.toolbar = null;
  }
}
