/*
 * Binds the dashboard activity's view fields from a layout and clears them again. bind looks up
 * each required view by resource id through the Finder, casts it to the field's type and assigns
 * it to the target. unbind sets the same eight fields back to null.
 */
package com.lorviren.phoneapp;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DashBoardActivity$$ViewBinder<T extends com.lorviren.phoneapp.DashBoardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field in the error ButterKnife raises
   * when that id is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.displayMessage, "field 'displayMessage'");
    target.displayMessage = finder.castView(view, R.id.displayMessage, "field 'displayMessage'");
    // The resource ids and field names do not always match. holidayDetails fills messageDetails,
    // dashboard fills recyclerView, and employeName fills employeeName.
    view = finder.findRequiredView(source, R.id.holidayDetails, "field 'messageDetails'");
    target.messageDetails = finder.castView(view, R.id.holidayDetails, "field 'messageDetails'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.dashboard, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dashboard, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.employeName, "field 'employeeName'");
    target.employeeName = finder.castView(view, R.id.employeName, "field 'employeeName'");
    view = finder.findRequiredView(source, R.id.StatusLabel, "field 'statusLabel'");
    target.statusLabel = finder.castView(view, R.id.StatusLabel, "field 'statusLabel'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.displayMessage = null;
    target.messageDetails = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.recyclerView = null;
    target.employeeName = null;
    target.statusLabel = null;
  }
}
