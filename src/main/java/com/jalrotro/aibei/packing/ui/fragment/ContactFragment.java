/*
 * Shows how many contacts are on the phone and on the server, and uploads the phone's contacts on
 * request with an animated progress bar. Once READ_CONTACTS is granted, the local contacts fill
 * the contacts list, and the server copy is fetched and compared off the main thread; if they
 * differ, a dialog offers the same sync as tapping the sync icon. A sync disables the icon, starts
 * a one-second progress loop and posts the list as JSON. The loop ends through finishProgress once
 * synced turns true, or through stopProgress on failure, and two further one-second delays restore
 * the icon and reload the server count.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentContactBinding;
import com.jalrotro.aibei.packing.callback.ConfirmCallback;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.packing.util.ContactHelper;
import com.jalrotro.aibei.packing.util.DialogUtils;
import com.jalrotro.aibei.packing.util.StatusBarPresenter;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.vo.ContactBean;
import com.jalrotro.aibei.packing.vo.ContactVo;
import com.jalrotro.aibei.packing.vo.UserContactVo;
import com.jalrotro.aibei.packing.vo.request.ContactListParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:通讯录联系人
 */
@Instrumented
public class ContactFragment extends BasePackFragment<FragmentContactBinding> implements View.OnClickListener {
    //本地联系人
    private ArrayList<ContactVo> contacts = new ArrayList<>();
    /**
     * Replaced with 46 by resetProgress before each sync, so the starting 16 never reaches the
     * bar.
     */
    private int progress = 16;
    /**
     * Set by the sync request on success and read by the progress loop at its next tick, so the
     * bar can trail the server reply by up to one second.
     */
    private boolean synced;
    /**
     * Runs the progress loop, so a failed sync can stop it.
     */
    private Handler progressHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initViews() {
        binding.setContactFragment(this);
        initStatusBar();
        initTitle();
        initData();
    }

    private void initData() {
        // Local contacts are loaded only if the permission is granted; the server count is
        // requested either way.
        requestContactPermission();
        loadContactsCount();
    }

    private void initTitle() {
        Bundle bundle = getArguments();
        String pageTitle = bundle.getString("page_title");
        if (!TextUtils.isEmpty(pageTitle)) {
            statusBarPresenter.setTitle(pageTitle);
        }
    }

    private void initStatusBar() {
        // statusBarPresenter is created here, so initTitle must run after this method.
        statusBarPresenter = new StatusBarPresenter(activity, binding.toolbar, true);
        activity.asyncInitStatusBar(binding.layoutCount);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_sync:
                // While a sync runs the icon stays disabled, so repeated taps and a confirmed
                // dialog are ignored until it ends.
                if (!binding.ivSync.isEnabled()) return;
                if (contacts.size() == 0) {
                    ToastUtil.show("没有联系人需要同步");
                    return;
                }
                // Swaps the icon for the progress bar and shows 46 at once; the loop then adds 16
                // each second.
                binding.ivSync.setVisibility(View.GONE);
                binding.layoutProgress.setVisibility(View.VISIBLE);
                synced = false;
                resetProgress();
                binding.progressBar.setCurrentValues(progress);
                animateProgress();
                syncContacts();
                // Re-enabled by stopProgress on failure or by resetSyncIcon after success.
                binding.ivSync.setEnabled(false);
                break;

            case R.id.btn_local:
                bundle = new Bundle();
                bundle.putString("page_title", "本地联系人");
                // Hands the whole local list to the detail page through the bundle; the cloud page
                // gets no list and fetches its own.
                bundle.putSerializable("contacts", contacts);
                bundle.putString("page_name", "ContactLocalFragment");
                navigateTo(ContainerActivity.class, bundle);
                break;

            case R.id.btn_cloud:
                bundle = new Bundle();
                bundle.putString("page_title", "云端联系人");
                bundle.putString("page_name", "ContactCloudFragment");
                navigateTo(ContainerActivity.class, bundle);
                break;
        }
    }

    private void loadContactsCount() {
        HttpManager.getApi().contactsCount().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        showContactsCount((UserContactVo) data);
                    }

                    protected void showContactsCount(UserContactVo contactVo) {
                        binding.tvCloudCount.setText(contactVo.getCount());
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        // Only this error code closes the activity; other errors leave the count
                        // unchanged.
                        if (TextUtils.equals("DEV_ZUUL_500100", result.getCode()))
                            activity.finish();
                    }
                });
    }

    private void syncContacts() {
        if (contacts.isEmpty()) {
            ToastUtil.show("没有联系人需要同步");
            return;
        }
        Gson gson = new Gson();
        // The whole local list is sent as one JSON string field of the request.
        String contactString = gson.toJson(contacts);
        ContactListParams params = new ContactListParams();
        params.setContactList(contactString);
        HttpManager.getApi().syncContacts(params)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        onSynced((String) data);
                    }

                    protected void onSynced(String contactString) {
                        // Only sets the flag; the progress loop notices it and runs
                        // finishProgress.
                        synced = true;
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // Both failure paths stop the loop, so the bar does not keep running after
                        // the request is over.
                        stopProgress();
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        // Stops the loop before possibly finishing the activity on this error
                        // code.
                        stopProgress();
                        if (TextUtils.equals("DEV_ZUUL_500100", result.getCode()))
                            activity.finish();
                    }
                });
    }

    /**
     * Every 1000 ms the value goes up by 16 until synced (or until stopProgress after a failure),
     * and the displayed value is capped at 96.
     * Starting from 46, the bar shows 62, 78, 94, then 96 from then on, while progress itself
     * keeps growing.
     */
    private void animateProgress() {
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (synced) {
                    finishProgress();
                } else {
                    progress = progress + 16;
                    binding.progressBar.setCurrentValues(progress < 96 ? progress : 96.0F);
                    animateProgress();
                }
            }
        }, 1000L);
    }

    private void finishProgress() {
        // Shows 100 for one second, then hides the bar and shows the complete icon; resetSyncIcon
        // swaps back to the sync icon a further second later.
        binding.progressBar.setCurrentValues(100.0F);
        // Posted on a new Handler rather than progressHandler, so stopProgress does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setCurrentValues(0.0F);
                binding.layoutProgress.setVisibility(View.GONE);
                binding.ivSync.setVisibility(View.VISIBLE);
                binding.ivSync.setImageResource(R.mipmap.ic_backups_complete);
                resetSyncIcon();
            }
        }, 1000L);
    }

    /**
     * After a failed sync: ends the progress loop and gives the sync icon back at once.
     */
    private void stopProgress() {
        // A null token removes every pending callback and message of progressHandler, which ends
        // the animateProgress loop.
        progressHandler.removeCallbacksAndMessages(null);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.ivSync.setVisibility(View.VISIBLE);
        binding.ivSync.setEnabled(true);
    }

    private void resetSyncIcon() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivSync.setImageResource(R.mipmap.ic_sync);
                binding.ivSync.setEnabled(true);
                // Reloads the server count so the label reflects the finished sync.
                loadContactsCount();
            }
        }, 1000L);
    }

    private void loadContactsForCompare() {
        HttpManager.getApi().getContacts().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        compareContacts((ContactBean) data);
                    }

                    protected void compareContacts(final ContactBean contactBean) {
                        // The comparison runs on a worker thread, and showSyncDialog moves back to
                        // the UI thread to show the dialog.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (hasContactChanged(contactBean.getList())) {
                                    showSyncDialog();
                                }
                            }
                        }).start();
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        if (TextUtils.equals("DEV_ZUUL_500100", result.getCode()))
                            activity.finish();
                    }
                });
    }

    private void showSyncDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showConfirmDialog(activity, "检测到联系人资料有修改，是否马上\n同步到云", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Goes through the same onClick path as a tap, including the enabled and
                        // empty-list checks.
                        ContactFragment.this.onClick(binding.ivSync);
                    }
                });
            }
        });
    }

    /**
     * Returns true when the local list holds something the server copy lacks. No local contacts
     * gives false, an empty server list gives true, and more local than server contacts gives
     * true. Otherwise it is true only if some local contact has a non-empty phone not found among
     * the server phones. Example: local phones 111 and 222 against server phones 111, 222 and 333
     * give false, because extra server entries are not counted. Any exception gives false, so no
     * dialog appears.
     */
    private boolean hasContactChanged(List<ContactVo> contactList) {
        try {
            if (contacts.isEmpty()) {
                return false;
            } else {
                if (contactList.isEmpty()) {
                    return true;
                } else {
                    if (contacts.size() > contactList.size()) {
                        return true;
                    } else {
                        List<String> contactPhones = new ArrayList<>();
                        for (ContactVo contactVo : contactList) {
                            contactPhones.add(contactVo.getContactPhone());
                        }
                        for (ContactVo contact : contacts) {
                            String contactPhone = contact.getContactPhone();
                            // Local contacts without a phone are never counted as changes.
                            if (!TextUtils.isEmpty(contactPhone) &&
                                    !contactPhones.contains(contactPhone)) return true;
                        }
                        return false;
                    }
                }
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    private void requestContactPermission() {
        checkPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {
            @Override
            public void onGranted() {
                List<ContactVo> localContacts = ContactHelper.getContacts(hostContext);
                // The local count label shows the list size after appending, and only then is the
                // server copy fetched for comparison.
                if (contacts != null) {
                    contacts.addAll(localContacts);
                    binding.tvLocalCount.setText(String.valueOf(contacts.size()));
                    loadContactsForCompare();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                // Only a never-ask-again denial shows a message; a plain denial leaves the local
                // count as it was.
                if (neverAskAgain) {
                    activity.showPermissionDenied("通讯录权限已被禁止", false);
                }
            }
        });
    }

    private void resetProgress() {
        this.progress = 46;
    }
}
