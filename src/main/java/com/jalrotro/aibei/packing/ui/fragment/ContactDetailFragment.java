/*
 * Lists contacts grouped under first-letter headers. The contacts come either from the contacts
 * list in the arguments or, when page_name is ContactCloudFragment, from the server. Both paths
 * end in showContacts, which sorts the list, adds it to contactList, inserts a header before each
 * letter group and hands the mixed list to the adapter. The adapter then asks getViewType and
 * getLayoutResId for each row's layout, and onBind fills in the header text.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.ContactStickyBinding;
import com.jalrotro.aibei.binding.FragmentContactDetailBinding;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.vo.ContactBean;
import com.jalrotro.aibei.packing.vo.ContactVo;
import com.jalrotro.aibei.packing.widgets.adapter.BindHFAdapter;
import com.jalrotro.aibei.packing.widgets.adapter.BindViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Description:通讯录详情
 */
@Instrumented
public class ContactDetailFragment extends BasePackFragment<FragmentContactDetailBinding> implements View.OnClickListener, BindHFAdapter.LayoutProvider, BindHFAdapter.ItemBindListener {
    private BindHFAdapter<ContactVo> adapter;
    private String pageName;
    /**
     * Holds only the real contacts, without headers, so its size is the number the count label
     * shows.
     */
    private ArrayList<ContactVo> contactList = new ArrayList<>();
    private boolean isCloud;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_detail;
    }

    @Override
    protected void initViews() {
        binding.setContactDetailFragment(this);
        initList();
        loadContacts();
    }

    private void initList() {
        binding.rvContacts.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter calls back into this fragment for row layouts and header binding, so it must
        // exist before any contacts arrive.
        adapter = new BindHFAdapter<ContactVo>().setLayoutProvider(this)
                .setItemBindListener(this)
                .attachTo(binding.rvContacts);
    }

    private void loadContacts() {
        Bundle bundle = getArguments();
        pageName = bundle.getString("page_name");
        if (!TextUtils.equals("ContactCloudFragment", pageName)) {
            isCloud = false;
            // The list is read from the arguments and is changed in place below when headers are
            // inserted.
            ArrayList<ContactVo> contacts = (ArrayList<ContactVo>) bundle.getSerializable("contacts");
            showContacts(contacts);
            binding.layoutSearchText.tvText.setText(String.format(Locale.CHINESE, "本地联系人%d人", contactList.size()));
        } else {
            isCloud = true;
            loadCloudContacts();
        }
    }

    private void loadCloudContacts() {
        HttpManager.getApi().getContacts().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        showCloudContacts((ContactBean) data);
                    }

                    protected void showCloudContacts(ContactBean contactBean) {
                        showContacts(contactBean.getList());
                        binding.layoutSearchText.tvText.setText(String.format(Locale.CHINESE, "云端联系人%d人", contactList.size()));
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        // Only this error code closes the activity; other failures leave the page
                        // as it is.
                        if (TextUtils.equals("DEV_ZUUL_500100", result.getCode()))
                            activity.finish();
                    }
                });
    }

    private void showContacts(List<ContactVo> contacts) {
        // A null or empty list shows the empty view with 暂无联系人; a null list also skips everything
        // below, so the count stays 0.
        if (contacts == null || contacts.size() == 0) {
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutNoData.layoutRoot.setVisibility(View.VISIBLE);
            binding.layoutNoData.tvNoData.setText("暂无联系人");
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutNoData.layoutRoot.setVisibility(View.GONE);
        }
        if (null != contacts) {
            // 初始化汉语拼音和首字母
            for (ContactVo contact : contacts) {
                // First letters must be set before the grouping loop below reads them.
                contact.initPinyinAndFirstLetter(contact.getContactName());
            }
            Collections.sort(contacts);
            // Copied before headers are inserted, so the count excludes them.
            contactList.addAll(contacts);
            ContactVo.StickyContact stickyContact = null;
            int size = contacts.size();
            // 在每组首字母前插入分组头
            for (int i = 0; i < size; i++) {
                String firstLetter = String.valueOf(contacts.get(i).getFirstLetter());
                if (stickyContact == null || !stickyContact.getFirstLetter().equals(firstLetter)) {
                    stickyContact = new ContactVo.StickyContact(firstLetter);
                    contacts.add(i, stickyContact);
                    size++;
                }
            }
            adapter.addAll(contacts);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
        }
    }

    @Override
    public int getLayoutResId(int viewType) {
        // View type 0 is a contact row and 1 is a header.
        return viewType == 0 ? R.layout.item_contact_list : R.layout.layout_text;
    }

    @Override
    public int getViewType(int position) {
        return adapter.getItems().get(position) instanceof ContactVo.StickyContact ? 1 : 0;
    }

    @Override
    public void onBind(BindViewHolder holder, Integer position) {
        // Only header rows get text set here; contact rows get nothing extra.
        if (adapter.getItems().get(position) instanceof ContactVo.StickyContact) {
            ((ContactStickyBinding) holder.getBinding()).tvText.setText(adapter.getItems().get(position).getFirstLetter());
        }
    }
}
