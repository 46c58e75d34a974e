package com.jalrotro.aibei.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner header of the product list: shows one banner image at a time and moves on to the next
 * every few seconds; a tap opens the shown banner's link in WebViewActivity.
 */
public class ProductBanner extends AppCompatImageView {
    private static final long INTERVAL = 3000;

    private List<ProductBannerBean.BannerBean> banners = new ArrayList<>();
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showBanner((current + 1) % banners.size());
            postDelayed(this, INTERVAL);
        }
    };

    public ProductBanner(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!banners.isEmpty()) {
                    WebViewActivity.start(getContext(), banners.get(current).getLink());
                }
            }
        });
    }

    public void setData(List<ProductBannerBean.BannerBean> list) {
        banners = list;
        showBanner(0);
        restartCycle();
    }

    private void showBanner(int index) {
        current = index;
        ImageLoader.with(getContext())
                .load(banners.get(index).getImageUrl())
                .into(this);
    }

    /**
     * Cycles only while attached and while there is more than one banner.
     */
    private void restartCycle() {
        removeCallbacks(next);
        if (banners.size() > 1 && getWindowToken() != null) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /**
     * Full width, with a height of two fifths of it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 2 / 5);
    }
}
