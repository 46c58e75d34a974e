/*
 * Slides one indicator image sideways inside a relative layout so it follows a ViewPager as it
 * scrolls. setOnPageScroll puts a wrapping page-change listener on the stored pager. That listener
 * forwards every event to the caller's listener and, on each scroll tick, calls moveIndicator,
 * which turns the page index and fractional offset into a left margin. Both methods share the
 * indicator, pager, page count, item width and spacing fields.
 */
package com.jalrotro.aibei.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * @desc 指示器
 */
public class ViewPagerIndicator extends RelativeLayout{
    /**指示器的宽度*/
    private int itemWidth;
    /**指示器的间隔距离*/
    private int spacing;
    private ImageView indicator;
    private ViewPager viewPager;
    private int pageCount;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPageScroll(final ViewPager.OnPageChangeListener listener){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // If the current item equals the reported position, the drag is toward the next
                // page and the offset is used as is. Otherwise the pager is reporting the page to
                // the left, and offset minus one turns that into a backward shift from the current
                // item: current 2, position 1, offset 0.7 becomes page 2 with -0.3.
                if(viewPager.getCurrentItem()==position)
                    moveIndicator(viewPager.getCurrentItem(),positionOffset);
                else
                    moveIndicator(viewPager.getCurrentItem(),positionOffset-1);

            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * One slot is itemWidth plus spacing. With itemWidth 20 and spacing 10, page 1 at offset 0.5
     * gives 1*30 + 15 = 45 pixels of left margin. Nothing moves with fewer than two pages, or when
     * the distance falls outside 0 to (pageCount-1) slots, so overshoot past the first or last dot
     * is dropped.
     */
    private synchronized void moveIndicator(int position, float positionOffset){
        if (pageCount>=2) {
            // The modulo folds page indices of pageCount or more back into the 0 to pageCount-1
            // range of dots.
            int realPosition = position % pageCount;
            int offset = itemWidth/2;
            int multi = Math.abs(realPosition % pageCount);
            int basicDistance = multi * (itemWidth + spacing);
            // The cast truncates toward zero, so a negative offset of -0.3 slot at 30 pixels gives
            // -9.
            int offsetDistance = (int) (positionOffset * (itemWidth + spacing));
            int distance = basicDistance + offsetDistance;
            if (distance <= (pageCount-1) * (itemWidth + spacing) && distance >= 0) {
                LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
                layoutParams.leftMargin = distance;
                indicator.setLayoutParams(layoutParams);
            }
        }
    }
}
