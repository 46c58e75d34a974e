/*
 * Title bar inflated from layout_activity_toolbar, with a back area, title button, right text
 * button and right icon area bound through ButterKnife. By default, a back click is passed to
 * VdsAgent.onClick and then finishes the host when the context is an Activity. setTitle and
 * setRightText also make their views visible, while the other setters change visibility, icons or
 * listeners directly.
 */
package com.jalrotro.aibei.widget.app;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;

public class AppToolBar extends FrameLayout {
    @BindView(R.id.back_layout)
    FrameLayout backLayout;
    @BindView(R.id.toolbar_title)
    Button toolbarTitle;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_icon_layout)
    FrameLayout rightIconLayout;
    /**
     * Kept so the default back handler can finish the hosting Activity.
     */
    private Context context;

    public AppToolBar(@NonNull Context context) {
        super(context);
        init(context);
    }


    public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_activity_toolbar, this);
        ButterKnife.bind(this, contentView);
        setOnBackClick(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With a context that is not itself an Activity, such as a wrapper, the default
                // back click does nothing.
                if (AppToolBar.this.context instanceof Activity) {
                    ((Activity) AppToolBar.this.context).finish();
                }
            }
        });
    }

    public void setRightText(CharSequence rightText) {
        // The button is shown only if it is currently hidden, so setting text reveals it.
        if (rightBtn.getVisibility()!=VISIBLE){
            setRightVisible(true);
        }
        rightBtn.setText(rightText);
    }

    public void setRightIconVisible(boolean visible) {
        // GONE removes the area from layout rather than leaving a blank space.
        rightIconLayout.setVisibility(visible?VISIBLE:GONE);
    }
    public void setRightIcon(int id){
        rightIcon.setImageResource(id);
    }
    public void setRightIconClickListener(OnClickListener listener) {
        rightIconLayout.setOnClickListener(listener);
    }
    public void setRightClickListener(OnClickListener listener){
        rightBtn.setOnClickListener(listener);
    }

    public void setRightVisible(boolean visible) {
        rightBtn.setVisibility(visible?VISIBLE:GONE);
    }

    public void setBackVisible(boolean visible) {
        backLayout.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * A view holds only one click listener, so this replaces the default finish behaviour set in
     * init.
     */
    public void setOnBackClick(OnClickListener listener){
        backLayout.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        if (!isTitleVisible()){
            setTitleVisible(true);
        }
        toolbarTitle.setText(title);
    }

    public boolean isTitleVisible() {
        // INVISIBLE also counts as not visible, so setTitle makes such a title visible again.
        return toolbarTitle.getVisibility()==VISIBLE;
    }
    /**
     * Only setTitle calls this, and only with true, so the title cannot be hidden through this
     * class.
     */
    private void setTitleVisible(boolean visible){
        toolbarTitle.setVisibility(visible?VISIBLE:GONE);
    }
}
