/*
 * Stand-in for com.yyydjk.library.BannerLayout (image banner library, not served by any registry).
 * Only the members the app calls: a ViewPager of ImageViews showing the given URLs' images (loaded with Glide),
 * advanced in turn every few seconds while auto-play is on; a click on the shown image reports its position.
 */
package com.yyydjk.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {
    private static final long INTERVAL = 3000;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final List<ImageView> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener listener;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), false);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewUrls(List<String> urls) {
        images.clear();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
            Glide.with(getContext()).load(urls.get(i)).into(image);
            images.add(image);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        if (!autoPlay) {
            autoPlay = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(next);
    }
}
