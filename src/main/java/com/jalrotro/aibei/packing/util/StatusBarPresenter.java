package com.jalrotro.aibei.packing.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;

/**
 * Drives a title bar (layout_toolbar): its title, the back view (tv_left, which goes back in the
 * activity until setTitleWithBack gives it another listener) and the right action (tv_right,
 * hidden until setRightText).
 */
public class StatusBarPresenter {
    private final DiscoverTitleBinding titleBinding;
    private final TextView rightView;

    /**
     * With showBack false the back icon and text stay hidden until showBack().
     */
    public StatusBarPresenter(final Activity activity, DiscoverTitleBinding titleBinding, boolean showBack) {
        this.titleBinding = titleBinding;
        rightView = titleBinding.getRoot().findViewById(R.id.tv_right);
        rightView.setVisibility(View.GONE);
        titleBinding.getRoot().findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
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
        ((TextView) titleBinding.titleText).setText(title);
    }

    public void setTitleWithBack(String title, View.OnClickListener backListener) {
        setTitle(title);
        titleBinding.getRoot().findViewById(R.id.tv_left).setOnClickListener(backListener);
    }

    public void showBack() {
        titleBinding.backIcon.setVisibility(View.VISIBLE);
        titleBinding.backText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(listener);
    }
}
