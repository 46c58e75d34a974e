/*
 * Shows a three-page intro with a row of dot indicators, then picks the next screen from a
 * pack-info request. initView also fetches the ad page and stores its url and image in static
 * fields, which are later passed to MainActivity. The user leaves by tapping the button on the
 * last page or by dragging past it. Both ways mark first entry done and call enterApp, which the
 * entering flag lets run once. The reply, or an error, posts a message that the handler acts on
 * after one second before finishing.
 */
package com.jalrotro.aibei.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;
import com.jalrotro.aibei.ui.lend.bean.AdPageBean;
import com.jalrotro.aibei.util.AppVersionUtil;
import com.jalrotro.aibei.util.ConfigPrefs;
import com.jalrotro.aibei.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.guidelayout)
    LinearLayout mGuidelayout;
    /**
     * Set only when a drag starts on the last page; onPageScrolled uses it to tell a swipe past
     * the end from simply arriving there.
     */
    boolean waitingForEnter = false;
    /**
     * Each entry is one page and one dot, so this length sets the page count, the dot count and
     * which index is last.
     */
    int[] guideImages =
            {R.mipmap.icon_guide1,
            R.mipmap.icon_guide2,
            R.mipmap.icon_guide3,
    };
    /**
     * Updated by onPageSelected and read when a drag starts.
     */
    private int currentPage;
    /**
     * Set by the first of the two ways to leave, so the pack info is requested and the next screen
     * opened only once.
     */
    private boolean entering;
    GuidePagerAdapter pagerAdapter;
    /**
     * Written by the ad-page reply. If message 2 is handled before that reply arrives, the extras
     * carry the earlier values, which are null on a first run.
     */
    private static String guideUrl;
    private static String guideImageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // Runs alongside the pager; its only effect is filling the two static fields.
        applySchedulers(getApi().adPage()).subscribe(new AppSubscriber(this) {
            @Override
            public void onNext(Object data) {
                saveAdPage((AdPageBean) data);
            }

            private void saveAdPage(AdPageBean adPage) {
                guideUrl = adPage.getUrl();
                guideImageUrl = adPage.getAndroidImageUrl1080();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        // Only above KitKat (API 19), so API 20 and later go fullscreen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        hideToolBar();
        initGuidePager();
    }

    private void initGuidePager() {
        // The first dot has no left margin and the others have 8dp. Dot i gets id 10000 + i, so
        // the three dots are 10000 to 10002.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0)
                params.setMargins(DensityUtil.dip2px(this, 8), 0, 0, 0);
            view.setLayoutParams(params);
            view.setPadding(DensityUtil.dp2px(this, 5), 0, DensityUtil.dp2px(this, 5), 0);
            view.setImageResource(R.drawable.selector_guide_dot);
            view.setId(i + 10000);
            mGuidelayout.addView(view);
        }
        // The current page's dot is the disabled one; onPageSelected keeps exactly one dot
        // disabled.
        mGuidelayout.getChildAt(0).setEnabled(false);
        //显示引导页
        pagerAdapter = new GuidePagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: on page 2, the last of three, a drag sets waitingForEnter. If the pager
                // then reports position 2 with zero offset, the user pulled left past the end, so
                // the app is entered. Clearing the flag stops repeat calls while the pager stays
                // there.
                if (position == guideImages.length - 1 && positionOffset == 0 && positionOffsetPixels == 0 && waitingForEnter) {
                    ConfigPrefs.put("is_first_enter_app", true);
                    enterApp();
                    waitingForEnter = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < guideImages.length; i++) {
                    if (i == position)
                        mGuidelayout.getChildAt(i).setEnabled(false);
                    else
                        mGuidelayout.getChildAt(i).setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any other state, or a drag on an earlier page, clears the flag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPage == guideImages.length - 1)
                    waitingForEnter = true;
                else
                    waitingForEnter = false;
            }
        });
    }

    /**
     * 通过Handler延时跳转到下一个页面
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 opens MainPackActivity, or UrlSelectorActivity with 0 in debug builds. What 2
            // opens MainActivity with the ad image and url, or UrlSelectorActivity with 1 in debug
            // builds. Both finish this screen; other values are ignored.
            switch (msg.what) {
                case 1:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity,0);
                    } else {
                        openActivity(MainPackActivity.class);
                    }
                    finish();
                    break;
                case 2:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity,1);
                    } else {
                        startActivity(new Intent(GuideActivity.this,MainActivity.class).putExtra("img1",guideImageUrl).putExtra("url",guideUrl));
                    }
                    finish();
                    break;
            }
        }
    };

    private void enterApp() {
        // Both exits call this; the flag makes a second call return before any request is sent.
        if (entering) return;
        entering = true;
        PackInfoParams params = new PackInfoParams();
        params.setSource("2");
        params.setChannelCode(ApiConfig.getChannel());
        params.setAppVersion(AppVersionUtil.getVersionName(this));
        applySchedulers(getApi().packInfo(params)).subscribe(new AppSubscriber() {
            @Override
            public void onNext(Object data) {
                handlePackInfo((PackInfo) data);
            }

            private void handlePackInfo(PackInfo data) {
                // The find status and url are saved whatever the status turns out to be.
                ConfigPrefs.put("findStatus",data.getFindStatus());
                ConfigPrefs.put("findUrl",data.getFindUrl());
                // Only a status of exactly "0" leads to MainActivity; any other value, null
                // included, goes to message 1.
                if ("0".equals(data.getStatus())) {
                    //进入原来的首页
                    handler.sendEmptyMessageDelayed(2,1000);
                } else {
                    //进入其他页面
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still leaves after one second, by the message 1 route.
                handler.sendEmptyMessageDelayed(1,1000);
            }
        });
    }

    /**
     * Builds every page view up front. The last page is an inflated layout whose button calls
     * enterApp; the others are full-size images. instantiateItem returns the view itself as the
     * key, so isViewFromObject compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {
        List<View> views = new ArrayList<View>();

        public GuidePagerAdapter() {
            for (int i = 0; i < guideImages.length; i++) {
                if (i < guideImages.length - 1) {
                    ImageView view = new ImageView(GuideActivity.this);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageResource(guideImages[i]);
                    views.add(view);
                } else {
                    View view = LayoutInflater.from(activity).inflate(R.layout.guide_last_layout, null);
                    ImageView im = (ImageView) view.findViewById(R.id.iv_img);
                    TextView btn = (TextView) view.findViewById(R.id.btn_next);
                    im.setImageResource(guideImages[i]);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfigPrefs.put("is_first_enter_app", true);
                            enterApp();
                        }
                    });
                    views.add(view);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in the list, so instantiateItem can
            // add the same view again later.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

    }
}
