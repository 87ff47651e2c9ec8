/*
 * Turns the Boolean result of a permission request into PermissionHelper callbacks, keeping the
 * activity and message for the denied case.
 */
package com.bellevia.jingyu.ui;

import com.bellevia.jingyu.utils.permission.PermissionHelper;

import io.reactivex.functions.Consumer;

class ActivityPermissionConsumer implements Consumer<Boolean> {

  final BaseActivity activity;
  final PermissionHelper callback;
  final String message;

  /**
   * BaseActivity.requestPermissions builds a new instance for each request, so each subscription
   * carries its own callback and message.
   */
  ActivityPermissionConsumer(BaseActivity activity, PermissionHelper callback, String message) {
    this.activity = activity;
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void accept(Boolean granted) throws Exception {
    // Unboxing throws NullPointerException on null; false passes activity and message to
    // onDenied.
    if (granted) {
      callback.onGranted();
    } else {
      callback.onDenied(activity, message);
    }
  }
}
