// Stand-in for QMUI 1.x's QMUITipDialog: a small dark box with an icon (loading or fail) and a tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            int padding = QMUIDisplayHelper.dp2px(context, 20);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setMinimumWidth(QMUIDisplayHelper.dp2px(context, 120));
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(QMUIDisplayHelper.dp2px(context, 12));
            layout.setBackground(background);

            // Only the loading and fail types get an icon in this stub, and any other type shows
            // the tip word alone. QMUITipDialog also has success and info types, each of which
            // shows its own icon.
            if (iconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(context), wrapContent());
            } else if (iconType == ICON_TYPE_FAIL) {
                TextView failIcon = new TextView(context);
                failIcon.setText("×");
                failIcon.setTextSize(36);
                failIcon.setTextColor(Color.WHITE);
                layout.addView(failIcon, wrapContent());
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView tipView = new TextView(context);
                tipView.setText(tipWord);
                tipView.setTextSize(14);
                tipView.setTextColor(Color.WHITE);
                tipView.setPadding(0, QMUIDisplayHelper.dp2px(context, 12), 0, 0);
                layout.addView(tipView, wrapContent());
            }

            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        private static LinearLayout.LayoutParams wrapContent() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
