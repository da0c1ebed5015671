/*
 * Connects an AddServerActivity to its layout. bind looks up the server-address field and the
 * toolbar into the activity's fields. It also makes the register button call register through a
 * debounced click listener. unbind clears both fields.
 */
package com.lorviren.phoneapp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddServerActivity$$ViewBinder<T extends AddServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addServer, "field 'addServer'");
    target.addServer = finder.castView(view, R.id.addServer, "field 'addServer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Only a listener is attached here, so this button has no field to clear.
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.addServer = null;
    target.toolbar = null;
  }
}
