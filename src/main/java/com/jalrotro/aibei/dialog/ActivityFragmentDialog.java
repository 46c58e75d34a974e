package com.jalrotro.aibei.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.WebViewActivity;

import butterknife.ButterKnife;

/**
 * Promotion popup: its image opens the activity's link, the close button dismisses it.
 */
public class ActivityFragmentDialog extends DialogFragment {
    private static final String KEY_IMG_URL = "imgUrl";
    private static final String KEY_ACTION_URL = "actionUrl";

    ImageView mIvActivity;
    ImageView mCloseImage;

    public static ActivityFragmentDialog newInstance(String imgUrl, String actionUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_IMG_URL, imgUrl);
        args.putString(KEY_ACTION_URL, actionUrl);
        ActivityFragmentDialog dialog = new ActivityFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity, container, false);
        ButterKnife.bind(this, view);
        ImageLoader.with(getContext()).load(getArguments().getString(KEY_IMG_URL)).into(mIvActivity);
        return view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_activity) {
            WebViewActivity.start(getContext(), getArguments().getString(KEY_ACTION_URL));
        }
        dismiss();
    }
}
