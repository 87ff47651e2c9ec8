// Stand-in for QMUI 1.x's QMUIBottomSheet: a sheet at the bottom of the screen with one row of icon items.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomGridSheetBuilder {

        /**
         * Called when an item is tapped, with the sheet and the item's view (its tag is the item's tag).
         */
        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }

        private final Context context;
        private final List<View> items = new ArrayList<>();
        private OnSheetItemClickListener listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
        }

        /**
         * The style (which line the item goes on) is not stood in: all items share one row.
         */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, QMUIDisplayHelper.dp2px(context, 16), 0,
                    QMUIDisplayHelper.dp2px(context, 16));
            item.setTag(tag);

            ImageView icon = new ImageView(context);
            icon.setImageResource(imageRes);
            item.addView(icon, new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context, 48),
                    QMUIDisplayHelper.dp2px(context, 48)));

            TextView label = new TextView(context);
            label.setText(text);
            label.setTextSize(12);
            label.setTextColor(0xFF666666);
            label.setPadding(0, QMUIDisplayHelper.dp2px(context, 8), 0, 0);
            item.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            items.add(item);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);

            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(Color.WHITE);
            for (View item : items) {
                item.setOnClickListener(v -> listener.onClick(sheet, v));
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }

            sheet.setContentView(row);
            Window window = sheet.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }
    }
}
