// Stand-in for QMUI 1.x's QMUIPagerAdapter: pages are made by hydrate, shown by populate and put away by destroy.
package com.qmuiteam.qmui.widget;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class QMUIPagerAdapter extends PagerAdapter {

    // items put away by destroyItem, by position, handed to populate again when the page comes back
    private final SparseArray<Object> scrapItems = new SparseArray<>();

    protected abstract Object hydrate(ViewGroup container, int position);

    protected abstract void populate(ViewGroup container, Object item, int position);

    protected abstract void destroy(ViewGroup container, int position, Object object);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = scrapItems.get(position);
        if (item == null) {
            item = hydrate(container, position);
        } else {
            scrapItems.remove(position);
        }
        populate(container, item, position);
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroy(container, position, object);
        scrapItems.put(position, object);
    }
}
