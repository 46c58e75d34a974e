/*
 * Connects MyselfFragment to its views. The constructor looks up each required view by id and
 * stores the typed ones in the fragment's fields. It also attaches a DebouncingOnClickListener to
 * six views, all of which forward to onViewClicked. Each clickable view is kept in a private field
 * so unbind can detach its listener. unbind clears the fragment's fields, then the listeners, then
 * the target; a second call throws IllegalStateException.
 */
package com.jalrotro.aibei.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.MyLayout;
import com.jalrotro.aibei.widget.loading.LoadingLayout;

public class MyselfFragment_ViewBinding<T extends MyselfFragment> implements Unbinder {



    /**
     * Null after unbind; unbind uses this to refuse a second call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the same view.
     */
    private View settingView;

    private View myLoansView;

    private View bankView;

    private View couponView;

    private View invitationCodeView;

    private View helpView;

    @UiThread

    public MyselfFragment_ViewBinding(final T target, View source) {

        this.target = target;

        View view;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);

        target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);

        target.mListItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mListItemLayout'", MyLayout.class);

        target.mRectOne = Utils.findRequiredViewAsType(source, R.id.iv_rect_one, "field 'mRectOne'", ImageView.class);

        target.mRectTwo = Utils.findRequiredViewAsType(source, R.id.iv_rect_two, "field 'mRectTwo'", ImageView.class);

        // tv_setting is both a bound field and a click source, so it is found once as a plain View
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");

        target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);

        settingView = view;

        // The debouncing listener collapses taps that come close together, so one quick double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

        // The remaining five views are click-only: they get no fragment field, just the listener
        // and a stored reference.
        view = Utils.findRequiredView(source, R.id.tv_my_loans, "method 'onViewClicked'");

        myLoansView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");

        bankView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");

        couponView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.rl_invitation_code, "method 'onViewClicked'");

        invitationCodeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");

        helpView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });

    }

    @Override

    @CallSuper

    public void unbind() {

        // Copied to a local so the null check and the field clearing work on one reference.
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingLayout = null;

        target.mTvUserNumber = null;

        target.mListItemLayout = null;

        target.mRectOne = null;

        target.mRectTwo = null;

        target.mTvSetting = null;



        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        settingView.setOnClickListener(null);

        settingView = null;

        myLoansView.setOnClickListener(null);

        myLoansView = null;

        bankView.setOnClickListener(null);

        bankView = null;

        couponView.setOnClickListener(null);

        couponView = null;

        invitationCodeView.setOnClickListener(null);

        invitationCodeView = null;

        helpView.setOnClickListener(null);

        helpView = null;



        // Cleared last; from here on, any further unbind call throws.
        this.target = null;

    }

}
