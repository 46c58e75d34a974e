/*
 * Feedback screen where the user types a suggestion. A counter shows how many of 200 characters
 * remain, and the submit button is enabled only while the trimmed text is non-empty. Submitting
 * trims the text and rejects it if containsEmoji finds a match. Otherwise it sends the text
 * through the API, and on success clears the input and closes the screen. Touches that reach the
 * activity hide the soft keyboard.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

@Instrumented
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.input_feedback)
    EditText mInputFeedback;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.number)
    TextView mNumber;
    private boolean hasInput = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_feed_back;
    }

    @Override
    protected void initView() {
        setToolBarTitle("反馈建议");
        // Sets the initial enabled state from the current text, since the watcher below only
        // reacts to later edits.
        if (VdsAgent.trackEditTextSilent(mInputFeedback).toString().trim().isEmpty()) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
        mInputFeedback.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String text) {
                onTextChanged(text);
            }

            public void onTextChanged(String s) {
                // The counter uses the untrimmed length and floors at zero: 50 characters gives
                // "150/200", and 250 gives "0/200".
                if (s.length() > 200) {
                    mNumber.setText("0/200");
                } else {
                    mNumber.setText((200 - s.length()) + "/200");
                }
                // Trimmed, as the text is sent, so whitespace alone keeps submit disabled.
                hasInput = VdsAgent.trackEditTextSilent(mInputFeedback).toString().trim().length() > 0;
                if (hasInput) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        }));
    }

    /**
     * 判断是否包含emoji表情
     */
    public boolean containsEmoji(String source) {
        // The pattern is compiled on every call, and find() succeeds on the first match anywhere
        // in the string, so one matching symbol rejects the whole suggestion.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_submit)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Nothing happens when ClickUtil reports a repeat tap. The analytics event is logged
        // before validation, so rejected submissions are counted too.
        if (!ClickUtil.isFastClick()) {
            MobclickAgent.onEvent(this, "submit");
            // The trimmed text is what gets checked and sent, and the disabled button keeps this
            // from running while that text is empty.
            final String suggestion = VdsAgent.trackEditTextSilent(mInputFeedback).toString().trim();
            if (containsEmoji(suggestion)) {
                ToastUtil.show("请勿输入特殊字符及表情");
            } else {
                FeedBackParams params = new FeedBackParams();
                params.setSuggestedContent(suggestion);
                applySchedulers(getApi()
                        .feedback(params))
                        .subscribe(new AppSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.show("反馈成功");
                                mInputFeedback.setText("");
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * 点击屏幕隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only ACTION_DOWN hides the keyboard, so it happens once per gesture, and the event is
        // still passed to the superclass; this method sees only touches that no view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
