/*
 * Wires MessageActivity to its layout: bind looks up the RecyclerView under the holidayDetails id
 * and the toolbar, casts each into its field and gives the addMessage button a debounced click
 * listener that calls addMessage; unbind clears the two fields.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holidayDetails, "field 'messageDetails'");
    target.messageDetails = finder.castView(view, R.id.holidayDetails, "field 'messageDetails'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A missing addMessage id makes binding fail, just as a missing field id does.
    view = finder.findRequiredView(source, R.id.addMessage, "method 'addMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addMessage();
      }
    });
  }

  /**
   * Only the two fields are cleared; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.messageDetails = null;
    target.toolbar = null;
  }
}
