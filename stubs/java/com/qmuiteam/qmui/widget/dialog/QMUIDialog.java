// Stand-in for QMUI 1.x's QMUIDialog: a message dialog with a title, a message and action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {

        private final Context context;
        private String title;
        private CharSequence message;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Buttons stand in the order they were added; the listener gets that order as the index.
         */
        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            int padding = QMUIDisplayHelper.dp2px(context, 24);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, QMUIDisplayHelper.dp2px(context, 8));
            layout.setBackgroundColor(Color.WHITE);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                titleView.setTextColor(0xFF333333);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                layout.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(15);
                messageView.setTextColor(0xFF666666);
                messageView.setPadding(0, QMUIDisplayHelper.dp2px(context, 12), 0, 0);
                layout.addView(messageView);
            }

            LinearLayout actionLayout = new LinearLayout(context);
            actionLayout.setGravity(Gravity.END);
            actionLayout.setPadding(0, QMUIDisplayHelper.dp2px(context, 16), 0, 0);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> listener.onClick(dialog, index));
                actionLayout.addView(button);
            }
            layout.addView(actionLayout);

            dialog.setContentView(layout);
            dialog.show();
            return dialog;
        }
    }
}
