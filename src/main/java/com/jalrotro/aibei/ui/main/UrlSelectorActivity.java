/*
 * Lets a debug user pick the API base URL before moving on. It lists the configured base URLs,
 * each tappable, and offers a text field for a custom one. Either path sets the base URL on the
 * app's ApiConfig, then navigates by the static redirectTarget that start() stored: 0 opens
 * MainPackActivity and any other value opens MainActivity.
 */
package com.jalrotro.aibei.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;
import com.jalrotro.aibei.util.ConfigPrefs;
import com.jalrotro.aibei.util.ToastUtil;

import java.util.Arrays;

public class UrlSelectorActivity extends BaseActivity {
    /**
     * Static so that start() can set it for the instance the system creates; it holds the value
     * from the most recent start call.
     */
    private static int redirectTarget;
    @BindView(R.id.url_select_recycler_view)
    RecyclerView urlSelectRecyclerView;
    @BindView(R.id.url_edit_text)
    EditText urlEditText;

    public static void start(Context context, int redirectTarget_) {
        context.startActivity(new Intent(context, UrlSelectorActivity.class));
        redirectTarget = redirectTarget_;
    }

    @Override
    protected boolean showLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_url_select;
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        String baseUrl = urlEditText.getText().toString();

        // An empty field skips the check and keeps the current base URL before navigating.
        if (!TextUtils.isEmpty(baseUrl)) {
            try {
                Uri uri = Uri.parse(baseUrl);
                // getHost() returns null for text without a host, such as "abc", and the hashCode
                // call then throws, which the catch turns into the error toast; a URL with a host
                // is stored as typed.
                String host = uri.getHost();
                // 地址没有host时在此抛出异常
                switch (host.hashCode()) {
                }
                App.getApiConfig().setBaseUrl(baseUrl);
            } catch (Exception e) {
                ToastUtil.showToast("服务器地址有误,请重新输入");
                return;
            }
        }
        navigateToTarget();
    }

    @Override
    protected void initView() {
        setToolBarTitle("选择服务器地址");
        urlSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        urlSelectRecyclerView.setAdapter(new BaseQuickAdapter
                (R.layout.list_item_selector_url, Arrays.asList(App.getApiConfig().baseUrls)) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindUrlItem(helper, (String) item);
            }

            // Labels come from the first three baseUrls by adapter position; positions beyond 2
            // leave serverName null, so the text shows empty, while the click still uses the
            // item's own url.
            protected void bindUrlItem(BaseViewHolder helper, final String url) {
                String serverName = null;
                switch (helper.getAdapterPosition()) {
                    case 0:
                        serverName = Arrays.asList(App.getApiConfig().baseUrls).get(0);
                        break;
                    case 1:
                        serverName = Arrays.asList(App.getApiConfig().baseUrls).get(1);
                        break;
                    case 2:
                        serverName = Arrays.asList(App.getApiConfig().baseUrls).get(2);
                        break;
                }
                TextView titleTextView = helper.getView(R.id.tv_url);
                titleTextView.setText(serverName);
                titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a URL that differs from the saved one clears the user session;
                        // an empty saved value or the same URL keeps it.
                        String savedBaseUrl = getSavedBaseUrl();
                        if (!TextUtils.isEmpty(savedBaseUrl) && !savedBaseUrl.equals(url)) {
                            App.getUserSession().clearUser();
                        }
                        App.getApiConfig().setBaseUrl(url);
                        navigateToTarget();
                    }
                });
            }
        });
        initUrlInput();
    }

    private void initUrlInput() {
        // The hint shows the current base URL; a non-empty saved URL is prefilled with the cursor
        // placed at its end.
        urlEditText.setHint("默认地址:" + App.getApiConfig().getBaseUrl());
        String baseUrl = getSavedBaseUrl();
        if (!baseUrl.isEmpty()) {
            urlEditText.setText(baseUrl);
            urlEditText.setSelection(baseUrl.length());
        }
    }

    private String getSavedBaseUrl() {
        return ConfigPrefs.getString("baseUrlKey");
    }

    private void navigateToTarget() {
        // Finishes afterwards so back does not return to this selector.
        if (redirectTarget == 0) {
            openActivity(MainPackActivity.class);
        } else {
            MainActivity.start(this);
        }
        finish();
    }
}
