/*
 * Runs the phone-number and verification-code login screen. It creates a LoginPresenter, wires
 * click, text and checkbox listeners, and keeps the login and get-code buttons enabled and
 * coloured to match the input. updateButtonStates is the single place that recomputes both buttons
 * from the phone text, the code text and the agreement checkbox. The presenter drives the code
 * countdown through setSendEnabled and showCountdown, and the shared codeCounting flag stops
 * updateButtonStates from re-enabling the get-code button while a countdown runs. On success the
 * screen opens MainActivity and finishes itself.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.presenter.LoginPresenter;
import com.bellevia.jingyu.mvp.view.LoginView;
import com.bellevia.jingyu.ui.BaseActivity;
import com.bellevia.jingyu.utils.CommonUtils;

public class LoginActivity extends BaseActivity implements LoginView {

    private TextView tvMessage;
    private CheckBox cbAgreement;
    private TextView btnGetCode;
    private Button btnLogin;
    EditText edtPhone;
    EditText edtCode;

    private QMUITipDialog loadingDialog;
    /**
     * True between setSendEnabled(false) and setSendEnabled(true); while it is set,
     * updateButtonStates leaves the get-code button untouched.
     */
    private boolean codeCounting;

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * createPresenter returns whatever this builds, so a subclass can override it to supply
     * another LoginPresenter.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tvMessage = findViewById(R.id.tv_message);
        cbAgreement = findViewById(R.id.checkBox);
        btnGetCode = findViewById(R.id.btn_get_code);
        btnLogin = findViewById(R.id.btn_login);
        edtPhone = findViewById(R.id.edit_phone);
        edtCode = findViewById(R.id.edit_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIntentMessage();
        bindListeners();
    }

    private void showIntentMessage() {
        // The get-code button starts disabled because no text watcher has fired yet; it turns on
        // only once the phone field gets text.
        btnGetCode.setEnabled(false);
        // A non-empty "message" extra, such as the one MainActivity passes on logout, is shown in
        // tvMessage; without it the view keeps its layout visibility.
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    private void bindListeners() {
        findViewById(R.id.btn_agreement).setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.btn_contact_us).setOnClickListener(new ContactUsClickListener(this));
        btnLogin.setOnClickListener(new LoginClickListener(this));
        btnGetCode.setOnClickListener(new PhoneLoginClickListener(this));
        // Both watchers recompute the button states after every edit, so typing into or clearing
        // either field updates the buttons at once.
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonStates();
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonStates();
            }
        });
        cbAgreement.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    final void updateButtonStates() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        // Login needs all three conditions: phone "138…" with an empty code stays disabled and
        // grey, and so does any input while the agreement is unchecked.
        boolean loginEnabled = !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code)
                && cbAgreement.isChecked();
        if (loginEnabled) {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.bg_green_corner_shape);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.bg_gray_corner_shape);
        }

        // Skipped during a countdown so that editing the phone cannot re-enable the button and cut
        // the countdown short; otherwise a non-empty phone alone enables it.
        if (!codeCounting) {
            if (TextUtils.isEmpty(phone)) {
                btnGetCode.setEnabled(false);
                btnGetCode.setBackgroundResource(R.drawable.bg_right_gray_corner_shape);
            } else {
                btnGetCode.setEnabled(true);
                btnGetCode.setBackgroundResource(R.drawable.bg_right_green_corner_shape);
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public void showError(String msg) {
        // A null or empty message falls back to a fixed login-failure text; showToast below does
        // the same with a code-request text.
        if (TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(this, "登录失败");
        } else {
            CommonUtils.showToast(this, msg);
        }
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(this, "获取验证码失败");
        } else {
            CommonUtils.showToast(this, msg);
        }
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        // Passing false marks a countdown as running, and passing true ends it.
        codeCounting = !enabled;
        String phone = edtPhone.getText().toString();
        // The label is reset on every call, so any seconds text from showCountdown is overwritten
        // whenever this runs.
        btnGetCode.setText(getString(R.string.get_code));
        // Re-enabling still requires a non-empty phone, which matches the rule in
        // updateButtonStates.
        if (enabled && !TextUtils.isEmpty(phone)) {
            btnGetCode.setEnabled(true);
            btnGetCode.setBackgroundResource(R.drawable.bg_right_green_corner_shape);
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setBackgroundResource(R.drawable.bg_right_gray_corner_shape);
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // Unlike updateButtonStates, this changes only the enabled flag and leaves the background
        // drawable as it was.
        btnLogin.setEnabled(enabled);
    }

    @Override
    public void showCountdown(int time) {
        // For example, time 59 shows "59s".
        String text = time + "s";
        btnGetCode.setText(text);
    }

    @Override
    public void showPhoneInvalid() {
        CommonUtils.showToast(this, "手机格式错误");
    }

    @Override
    public void showPhoneEmpty() {
        CommonUtils.showToast(this, "手机号不能为空");
    }

    @Override
    public void showCodeEmpty() {
        CommonUtils.showToast(this, "验证码不能为空");
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在登录")
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is null if showLoading was never called, so the check avoids a dismiss on
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
