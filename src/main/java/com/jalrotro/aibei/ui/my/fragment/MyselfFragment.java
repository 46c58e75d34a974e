/*
 * Shows the profile screen: the stored user phone number, a set of entries that open web pages,
 * loan history, settings or a share panel, and a drag effect on one layout. The phone number is
 * read from preferences when the view is set up and again on each RefreshEvent. On each resume, a
 * logged-in user's share info is fetched and cached in shareBean. share() reuses that cache, or
 * fetches it with a loading indicator, before opening the share panel. A touch listener on
 * mListItemLayout moves the layout and two image squares while the finger drags, and puts them
 * back on release.
 */
package com.jalrotro.aibei.ui.my.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.my.activity.SettingActivity;
import com.jalrotro.aibei.ui.my.bean.ShareBean;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;
import com.jalrotro.aibei.util.DensityUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.jalrotro.aibei.widget.MyLayout;
import com.jalrotro.aibei.widget.loading.LoadingLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MyselfFragment extends BaseFragment {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;
    @BindView(R.id.rl_item)
    MyLayout mListItemLayout;
    @BindView(R.id.iv_rect_one)
    ImageView mRectOne;
    @BindView(R.id.iv_rect_two)
    ImageView mRectTwo;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    private Intent webIntent;
    private ShareBean shareBean;
    /**
     * Set on the first ACTION_MOVE so the start positions are captured once. Nothing in this class
     * sets it back to false, so later drags skip that capture.
     */
    private boolean dragStarted;//是否开始滚动
    /**
     * Layout Y recorded at that first move; ACTION_UP always returns the layout to this value.
     */
    private float listOriginY;//item初始值

    public static MyselfFragment newInstance() {
        return new MyselfFragment();
    }

    @Override
    protected int getLayoutId() {
        // The status bar is adjusted here as a side effect, each time the base class asks for the
        // layout id.
        DeviceUtil.adjustStatusBar(getActivity());
        return R.layout.fragment_more_main;
    }

    @Override
    protected void initView() {
        bindTouchListener();
        showUserPhone();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshEvent event) {
        showUserPhone();
    }

    private void showUserPhone() {
        // Shows whatever is stored under userPhone. The same key is read on first setup and after
        // each RefreshEvent.
        mTvUserNumber.setText(PrefUtil.getString("userPhone"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so a share started later can usually open without waiting for a
        // request.
        refreshShareInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void refreshShareInfo() {
        // A logged-out user gets no request, so shareBean stays as it was: null until some fetch
        // succeeds.
        if (App.isLoggedIn()) {
            requestShareInfo().subscribe(new AppSubscriber<ShareBean>() {
                @Override
                public void onNext(ShareBean bean) {
                    handleShareBean(bean);
                }

                public void handleShareBean(ShareBean bean) {
                    shareBean = bean;
                }

                // Failures are dropped without touching shareBean; share() fetches again if it is
                // still null.
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private Observable<ShareBean> requestShareInfo() {
        // Both refreshShareInfo and share build their request here, with the base class's
        // applySchedulers wrapped around the API call.
        return applySchedulers(getApi().shareInfo());
    }

    private void bindTouchListener() {
        mListItemLayout.setOnTouchListener(new View.OnTouchListener() {

            // Per-gesture state lives in the listener itself, so it carries over between the
            // events of one gesture.
            float downY = 0;
            float moveY = 0;
            float listStartY = 0;//布局起始值

            //各个小方块初始值
            float downX = 0;
            float moveX = 0;
            float rectOneStartX = 0;
            float rectOneStartY = 0;
            float rectTwoStartX = 0;
            float rectTwoStartY = 0;

            long downTime = 0;// 手指按下时的时间(ms)

            boolean moved = false;//手指移动


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only down, move and up change anything; every other action falls through to
                // return true.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Raw coordinates are relative to the screen, so they stay stable while
                        // the layout under the finger is being moved.
                        downY = motionEvent.getRawY();
                        downX = motionEvent.getRawX();
                        listStartY = mListItemLayout.getY();

                        // Square start positions are retaken on each press, and ACTION_UP snaps
                        // the squares back to them.
                        rectOneStartX = mRectOne.getX();
                        rectOneStartY = mRectOne.getY();
                        rectTwoStartX = mRectTwo.getX();
                        rectTwoStartY = mRectTwo.getY();

                        downTime = System.currentTimeMillis();
                        moved = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // On the first move ever, the layout's origin and the finger position are
                        // captured before any offset is applied.
                        if (!dragStarted) {
                            listOriginY = mListItemLayout.getY();
                            rectOneStartX = mRectOne.getX();
                            rectOneStartY = mRectOne.getY();
                            rectTwoStartX = mRectTwo.getX();
                            rectTwoStartY = mRectTwo.getY();
                            downY = motionEvent.getRawY();
                            downX = motionEvent.getRawX();
                            dragStarted = true;
                        }
                        moveY = motionEvent.getRawY();
                        moveX = motionEvent.getRawX();

                        // How far the finger moved since the last step, both in raw screen
                        // coordinates. For example, a finger moving from 500 to 700 gives dist 200,
                        // so square one moves +20 on both axes and square two moves −10.
                        float dist = Math.abs((moveY - downY));
                        // 移动超过5dp才算滑动
                        if (dist > DensityUtil.dip2px(getActivity(), 5.0F)) {
                            // Half the finger's step: a finger moving 200 down moves the layout 100.
                            mListItemLayout.setY(mListItemLayout.getY() + (moveY - downY) / 2);
                            // Squares are placed from their start positions by the size of the
                            // current step only, not by the whole drag, because downY is reset
                            // below.
                            mRectOne.setX(rectOneStartX + dist / 10);
                            mRectOne.setY(rectOneStartY + dist / 10);
                            mRectTwo.setY(rectTwoStartY - dist / 20);
                            mRectTwo.setX(rectTwoStartX - dist / 20);
                            moved = true;
                            // downY advances only after a step passes the threshold, so several
                            // small moves add up until together they exceed 5dp. For example, from
                            // 500, moves to 503 and 506 do nothing if 5dp is more than 6px, and a
                            // move to 520 then shifts the layout by 10.
                            downY = moveY;
                            break;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Release restores the layout to listOriginY and the squares to the
                        // positions taken at the last press or first move.
                        mListItemLayout.setY(listOriginY);
                        mRectOne.setX(rectOneStartX);
                        mRectOne.setY(rectOneStartY);
                        mRectTwo.setX(rectTwoStartX);
                        mRectTwo.setY(rectTwoStartY);
                        break;
                    }
                }
                // Returning true consumes every event, so the layout's own touch and click
                // handling never sees them.
                return true;//事件处理
            }
        });
    }

    @OnClick({R.id.tv_my_loans, R.id.rl_bank, R.id.rl_coupon, R.id.rl_invitation_code, R.id.tv_help, R.id.tv_setting})
    public void onViewClicked(View view) {
        // A fresh Intent is built on every click. Only the three web entries use it, each passing
        // its URL from the API config under the extra key "url".
        webIntent = new Intent(activity, WebViewActivity.class);
        switch (view.getId()) {

            case R.id.tv_my_loans:
                // Each entry logs its own analytics event before it navigates.
                MobclickAgent.onEvent(getContext(), "loans_onclick");
                MyHistoryListActivity.start(getActivity());
                break;
            case R.id.rl_bank://我的银行卡
                MobclickAgent.onEvent(getContext(), "bank_onclick");
                webIntent.putExtra("url", App.getApiConfig().bankUrl);
                startActivity(webIntent);
                break;
            case R.id.rl_coupon://我的优惠券
                MobclickAgent.onEvent(getContext(), "coupon_onclick");
                webIntent.putExtra("url", App.getApiConfig().couponUrl);
                startActivity(webIntent);
                break;
            case R.id.rl_invitation_code://我要邀请
                MobclickAgent.onEvent(getContext(), "invitation_onclick");
                // Opens the share panel at once if share info is cached; otherwise it fetches
                // first.
                share();
                break;
            case R.id.tv_help://帮助中心
                MobclickAgent.onEvent(getContext(), "help_onclick");
                webIntent.putExtra("url", App.getApiConfig().helpUrl);
                startActivity(webIntent);
                break;
            case R.id.tv_setting://设置中心
                MobclickAgent.onEvent(getContext(), "setting_onclick");
                SettingActivity.start(getActivity());
                break;
        }
    }


    /**
     * One callback for every share panel opened here: it shows a toast on success or failure and
     * does nothing when the user cancels.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public void share() {
        // The cached bean is used when present, so a resume fetch that already succeeded avoids a
        // second request.
        if (shareBean == null) {
            // The activity-scoped subscriber, with enableLoading returning true, shows a loading
            // indicator during the fetch. The panel opens only from onNext, so a failed fetch
            // shows no panel.
            requestShareInfo().subscribe(new AppSubscriber<ShareBean>(activity) {
                @Override
                public void onNext(ShareBean bean) {
                    handleShareBean(bean);
                }

                public void handleShareBean(ShareBean bean) {
                    shareBean = bean;
                    openShareDialog();
                }

                @Override
                protected boolean enableLoading() {
                    return true;
                }
            });
        } else {
            openShareDialog();
        }
    }

    private void openShareDialog() {
        // Requires shareBean to be non-null; both callers reach here only after it is set. The
        // panel offers four platforms and fills the title, text, target link and image from the
        // cached bean.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(shareBean.getTitle())
                .withText(shareBean.getDescription())
                .withTargetUrl(shareBean.getLink())
                .withMedia(new UMImage(getActivity(), shareBean.getLogUrl()))
                .setCallback(shareListener).open();
    }
}
