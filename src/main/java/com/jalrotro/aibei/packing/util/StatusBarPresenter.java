package com.jalrotro.aibei.packing.util;

import android.app.Activity;
import android.view.View;

import com.jalrotro.aibei.binding.DiscoverTitleBinding;

/**
 * Drives a title bar (layout_toolbar): its title, the back view (tv_left, which goes back in the
 * activity until setTitleWithBack gives it another listener) and the right action (tv_right,
 * hidden until setRightText).
 */
public class StatusBarPresenter {
    private final DiscoverTitleBinding titleBinding;

    /**
     * With showBack false the back icon and text stay hidden until showBack().
     */
    public StatusBarPresenter(final Activity activity, DiscoverTitleBinding titleBinding, boolean showBack) {
        this.titleBinding = titleBinding;
        titleBinding.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        if (showBack) {
            showBack();
        } else {
            titleBinding.backIcon.setVisibility(View.GONE);
            titleBinding.backText.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleBinding.titleText.setText(title);
    }

    public void setTitleWithBack(String title, View.OnClickListener backListener) {
        setTitle(title);
        titleBinding.backText.setOnClickListener(backListener);
    }

    public void showBack() {
        titleBinding.backIcon.setVisibility(View.VISIBLE);
        titleBinding.backText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        titleBinding.rightText.setText(text);
        titleBinding.rightText.setVisibility(View.VISIBLE);
        titleBinding.rightText.setOnClickListener(listener);
    }
}
