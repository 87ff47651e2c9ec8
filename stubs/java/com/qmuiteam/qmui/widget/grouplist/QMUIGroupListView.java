// Stand-in for QMUI 1.x's QMUIGroupListView: a vertical list of item sections.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * A list item with a title, sized and padded as a row of this list.
     */
    public QMUICommonListItemView createItemView(CharSequence title) {
        Context context = getContext();
        QMUICommonListItemView item = new QMUICommonListItemView(context);
        item.setBackgroundColor(Color.WHITE);
        item.setMinimumHeight(QMUIDisplayHelper.dp2px(context, 52));
        item.setPadding(QMUIDisplayHelper.dp2px(context, 16), 0,
                QMUIDisplayHelper.dp2px(context, 16), 0);
        item.setText(title);
        return item;
    }

    public static class Section {

        private final Context context;
        private final List<QMUICommonListItemView> items = new ArrayList<>();
        private boolean useDefaultTitleIfNone = true;
        private boolean useTitleViewForSectionSpace = true;

        public Section(Context context) {
            this.context = context;
        }

        public Section addItemView(QMUICommonListItemView item, View.OnClickListener listener) {
            item.setOnClickListener(listener);
            items.add(item);
            return this;
        }

        /**
         * Whether a section without a title gets a blank one (the gap above the section).
         */
        public Section setUseDefaultTitleIfNone(boolean useDefaultTitleIfNone) {
            this.useDefaultTitleIfNone = useDefaultTitleIfNone;
            return this;
        }

        /**
         * Whether the title view serves as the gap above the section.
         */
        public Section setUseTitleViewForSectionSpace(boolean useTitleViewForSectionSpace) {
            this.useTitleViewForSectionSpace = useTitleViewForSectionSpace;
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            if (useDefaultTitleIfNone && useTitleViewForSectionSpace) {
                groupListView.addView(new View(context), new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 16)));
            }
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    groupListView.addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(items.get(i));
            }
        }
    }
}
