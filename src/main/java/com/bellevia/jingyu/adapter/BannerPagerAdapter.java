/*
 * Supplies a pager with one image page per banner, inflating each page once and keeping it in a
 * position-indexed cache so later visits reuse the same view. Each page loads its picture through
 * BannerLoader and hands clicks on the image to a BannerClickListener built from this adapter and
 * that banner. destroyItem only removes the view from the container and leaves the cache intact.
 */
package com.bellevia.jingyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.utils.BannerLoader;

import java.util.List;

/**
 * 轮播图PagerAdapter
 */
public class BannerPagerAdapter extends PagerAdapter {

    Context context;
    private List<Banner> banners;
    /**
     * Pages keyed by position, sized to the list at construction and never cleared here, so a
     * cached view outlives destroyItem and is re-added without re-inflating or reloading its
     * image.
     */
    private SparseArray<View> viewCache;

    public BannerPagerAdapter(Context context,List<Banner> banners) {
        this.banners = banners;
        this.context = context;
        if (banners!=null){
            viewCache = new SparseArray<View>(banners.size());
        }
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_image, container, false);
            view.setTag(position);
            ImageView img_pic = view.findViewById(R.id.img_pic);

            Banner banner = banners.get(position);
            BannerLoader.getInstance().loadImage(context, img_pic, banner.getPicUrl());

            img_pic.setOnClickListener(new BannerClickListener(this, banner));
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
