package com.jalrotro.aibei.packing.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A message dialog with an optional title and up to two buttons, made with its Builder. The
 * builder takes several names for the same parts: left = negative (cancel) button, right =
 * positive = confirm button, content = message. A button shows only when its text is set, runs
 * its listener and then dismisses the dialog. build() and show() both show it.
 */
public class AlertFragmentDialog extends DialogFragment {
    private static final String TAG = "AlertFragmentDialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";
    private static final String KEY_POSITIVE_TEXT = "positive_text";

    /**
     * The listeners are not kept when the dialog is recreated; its buttons then only dismiss it.
     */
    private Runnable negativeAction;
    private Runnable positiveAction;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Runnable action = which == DialogInterface.BUTTON_POSITIVE ? positiveAction : negativeAction;
                if (action != null) {
                    action.run();
                }
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setNegativeButton(args.getString(KEY_NEGATIVE_TEXT), clickListener)
                .setPositiveButton(args.getString(KEY_POSITIVE_TEXT), clickListener)
                .create();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Bundle args = new Bundle();
        private boolean cancelable = true;
        private Runnable negativeAction;
        private Runnable positiveAction;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            args.putString(KEY_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(KEY_MESSAGE, message);
            return this;
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeText(String text) {
            args.putString(KEY_NEGATIVE_TEXT, text);
            return this;
        }

        public Builder setLeftBtnText(String text) {
            return setNegativeText(text);
        }

        public Builder setPositiveText(String text) {
            args.putString(KEY_POSITIVE_TEXT, text);
            return this;
        }

        public Builder setRightBtnText(String text) {
            return setPositiveText(text);
        }

        public Builder setConfirmBtnText(String text) {
            return setPositiveText(text);
        }

        public Builder setNegativeListener(final OnNegativeClickListener listener) {
            negativeAction = new Runnable() {
                @Override
                public void run() {
                    listener.onClick();
                }
            };
            return this;
        }

        public Builder setLeftCallBack(final OnLeftClickListener listener) {
            negativeAction = new Runnable() {
                @Override
                public void run() {
                    listener.onLeftClick();
                }
            };
            return this;
        }

        /**
         * Runs on the negative button.
         */
        public Builder setOnCancelListener(final OnCancelListener listener) {
            negativeAction = new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            };
            return this;
        }

        public Builder setPositiveListener(final OnPositiveClickListener listener) {
            positiveAction = new Runnable() {
                @Override
                public void run() {
                    listener.onClick();
                }
            };
            return this;
        }

        public Builder setRightCallBack(final OnRightClickListener listener) {
            positiveAction = new Runnable() {
                @Override
                public void run() {
                    listener.onRightClick();
                }
            };
            return this;
        }

        public Builder setConfirmListener(final ConfirmListener listener) {
            positiveAction = new Runnable() {
                @Override
                public void run() {
                    listener.onConfirm();
                }
            };
            return this;
        }

        /**
         * Shows the dialog. The transaction allows state loss, so it may be called from a
         * callback that arrives after the activity saved its state.
         */
        public AlertFragmentDialog build() {
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            dialog.negativeAction = negativeAction;
            dialog.positiveAction = positiveAction;
            activity.getSupportFragmentManager().beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            return dialog;
        }

        public AlertFragmentDialog show() {
            return build();
        }
    }
}
