/*
 * Turns a permission request's Boolean result into PermissionHelper callbacks for a fragment,
 * passing the fragment's context and the message on denial.
 */
package com.bellevia.jingyu.ui;

import com.bellevia.jingyu.utils.permission.PermissionHelper;

import io.reactivex.functions.Consumer;

class FragmentPermissionConsumer implements Consumer<Boolean> {

  final BaseFragment fragment;
  final PermissionHelper callback;
  final String message;

  FragmentPermissionConsumer(BaseFragment fragment, PermissionHelper callback, String message) {
    this.fragment = fragment;
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void accept(Boolean granted) throws Exception {
    // Unboxing a null result throws NullPointerException.
    if (granted) {
      callback.onGranted();
    } else {
      // The context is read when the result arrives, so it is null if the fragment has been
      // detached by then.
      callback.onDenied(fragment.getContext(), message);
    }
  }
}
