/*
 * Relays every check-state change of the compound button to LoginActivity.updateButtonStates, so
 * the activity re-evaluates its buttons each time the box is toggled.
 */
package com.bellevia.jingyu.ui.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateButtonStates();
    }
}
