/*
 * Title-bar back handler; closeActivity hides the soft keyboard before finishing the activity.
 */
package com.bellevia.jingyu.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final BaseActivity activity;

  BackClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.closeActivity();
  }
}
