/*
 * A seven-day sign-in panel. bindSign reads a Sign, styles the sign button by whether today is
 * signed, and fills seven award/day label pairs from index 0 to 6. It records signedToday, which
 * SignClickListener reads to skip the callback once today is signed. Inflation, view lookup and
 * listener binding all run once from the constructor chain.
 */
package com.bellevia.jingyu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Sign;

import java.util.List;

public class SignStatusView extends RelativeLayout {

    /**
     * The fields below pair up by day: each award view shows the reward and each status view shows
     * the day label, and bindDay restyles both.
     */
    private Button signButton;
    private TextView firstDayAward;
    private TextView secondDayAward;
    private TextView thirdDayAward;
    private TextView fourthDayAward;
    private TextView fifthDayAward;
    private TextView sixthDayAward;
    private TextView seventhDayAward;
    private TextView firstDayStatus;
    private TextView secondDayStatus;
    private TextView thirdDayStatus;
    private TextView fourthDayStatus;
    private TextView fifthDayStatus;
    private TextView sixthDayStatus;
    private TextView seventhDayStatus;

    /**
     * Set only by bindSign, so it stays false until the first bind.
     */
    boolean signedToday;
    /**
     * Read directly by SignClickListener. While it is null, taps by a logged-in user do nothing.
     */
    public OnSignListener callback;

    public SignStatusView(Context context) {
        this(context, null);
    }

    public SignStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_sign_status, this);
        // Views must be found before bindListeners runs, because it dereferences signButton.
        findViews();
        bindListeners();
    }

    private void findViews() {
        signButton = findViewById(R.id.btn_sign);
        firstDayAward = findViewById(R.id.btn_first_day_award);
        secondDayAward = findViewById(R.id.btn_second_day_award);
        thirdDayAward = findViewById(R.id.btn_third_day_award);
        fourthDayAward = findViewById(R.id.btn_four_day_award);
        fifthDayAward = findViewById(R.id.btn_five_day_award);
        sixthDayAward = findViewById(R.id.btn_six_day_award);
        seventhDayAward = findViewById(R.id.btn_seven_day_award);
        firstDayStatus = findViewById(R.id.tv_first_day_status);
        secondDayStatus = findViewById(R.id.tv_second_day_status);
        thirdDayStatus = findViewById(R.id.tv_third_day_status);
        fourthDayStatus = findViewById(R.id.tv_four_day_status);
        fifthDayStatus = findViewById(R.id.tv_five_day_status);
        sixthDayStatus = findViewById(R.id.tv_six_day_status);
        seventhDayStatus = findViewById(R.id.tv_seven_day_status);
    }

    private void bindListeners() {
        signButton.setOnClickListener(new SignClickListener(this));
    }

    /**
     * A disabled button receives no clicks, so neither the login redirect nor the callback runs.
     */
    public void setupSignBtnEnabled(boolean enabled) {
        signButton.setEnabled(enabled);
    }

    public void bindSign(Sign sign) {
        // A todaySign of 0 means not signed; any other value counts as signed.
        if (sign.getTodaySign() == 0) {
            signedToday = false;
            signButton.setBackgroundResource(R.drawable.btn_sign_available);
            signButton.setText(getContext().getString(R.string.sign));
        } else {
            signedToday = true;
            signButton.setBackgroundResource(R.drawable.btn_sign_un_available);
            // For example, a next award of 20 gives 明日签到可领20金币.
            String btnText = "明日签到可领" + sign.getNextAward() + "金币";
            signButton.setText(btnText);
        }

        List<Sign.SignStatus> signStatus = sign.getSignStatus();
        int[] awardList = sign.getAwardList();
        // Both signStatus and awardList need at least seven entries. Shorter data throws partway
        // through, after the earlier days have already been restyled.
        bindDay(signStatus, awardList, 0, firstDayAward, firstDayStatus);
        bindDay(signStatus, awardList, 1, secondDayAward, secondDayStatus);
        bindDay(signStatus, awardList, 2, thirdDayAward, thirdDayStatus);
        bindDay(signStatus, awardList, 3, fourthDayAward, fourthDayStatus);
        bindDay(signStatus, awardList, 4, fifthDayAward, fifthDayStatus);
        bindDay(signStatus, awardList, 5, sixthDayAward, sixthDayStatus);
        bindDay(signStatus, awardList, 6, seventhDayAward, seventhDayStatus);
    }

    /**
     * Starts from the default texts "+award" and "<n>天", then each status case changes the colours
     * and may replace one text. For example, index 2 with award 15 in Waiting shows +15 above 可领取.
     */
    private void bindDay(List<Sign.SignStatus> signStatus, int[] awardList, int index, TextView awardTV, TextView dayTV) {
        Sign.SignStatus dayStatus = signStatus.get(index);
        int award = awardList[index];
        String awStr = "+" + award;
        String dayStr = (index + 1) + "天";
        // A null status throws NullPointerException here. A status with no matching case keeps the
        // default texts and the earlier styling.
        switch (dayStatus) {
            case Already:
                // A claimed day shows the award on a second line below the claimed marker.
                awStr = "已领\n+" + award;
                awardTV.setBackgroundResource(R.drawable.bg_already_sign);
                awardTV.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_light));
                dayTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case Waiting:
                dayStr = "可领取";
                awardTV.setBackgroundResource(R.drawable.bg_waiting_sign);
                awardTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                dayTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            case Cannot:
                awardTV.setBackgroundResource(R.drawable.bg_cannot_sign);
                awardTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                dayTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
        }
        awardTV.setText(awStr);
        dayTV.setText(dayStr);
    }

    public void setCallback(OnSignListener callback) {
        this.callback = callback;
    }

    public interface OnSignListener {
        void onSign();
    }
}
