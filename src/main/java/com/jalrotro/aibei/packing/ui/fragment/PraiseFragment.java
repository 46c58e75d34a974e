/*
 * Collects free-text feedback from one input and posts it to the feedback endpoint. Clicks reach
 * onClick through the data-bound layout. onClick trims the text, rejects blank input with a toast
 * and otherwise hands it to submitFeedback, where a successful response shows a toast and closes
 * the host activity.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.PraiseFragmentBinding;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.util.ToastUtil;

@Instrumented
public class PraiseFragment extends BasePackFragment<PraiseFragmentBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // Trimming first means input made only of spaces counts as empty in the check
                // below.
                String content = VdsAgent.trackEditTextSilent(binding.contentEdit).toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("内容不能为空");
                    return;
                }
                submitFeedback(content);
        }
    }

    private void submitFeedback(String content) {
        FeedBackParams feedBackParams = new FeedBackParams();
        feedBackParams.setSuggestedContent(content);
        // handleObservable gets this fragment and the subscriber gets the activity. An error
        // result goes to onFailure, so the activity stays open with the typed text still in place.
        HttpManager.getApi().feedback(feedBackParams)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.show("提交成功");
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(HttpResult<Object>.HttpErrorResult result) {

                    }
                });
    }
}
