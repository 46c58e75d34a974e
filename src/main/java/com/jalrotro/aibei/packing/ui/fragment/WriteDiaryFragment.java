/*
 * Writes a new diary entry, or shows and edits an existing one, depending on the page_name
 * argument. When page_name is WriteDiaryFragment the screen opens in save mode and the right
 * toolbar action adds a new entry. Otherwise it loads the entry named by the id argument, starts
 * in view mode and switches to editing through the same action. saveMode decides which of the edit
 * field and the text view is visible and what the right action does, and diaryText carries the
 * text between loading, editing and the requests.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.binding.FragmentDiaryWriteBinding;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.vo.DiaryVo;
import com.jalrotro.aibei.packing.vo.request.DiaryAddParams;
import com.jalrotro.aibei.packing.vo.request.DiaryDetailParams;
import com.jalrotro.aibei.packing.vo.request.EditDiaryParams;

@Instrumented
public class WriteDiaryFragment extends BasePackFragment<FragmentDiaryWriteBinding> implements View.OnClickListener {
    /**
     * Compared both at setup and on save, so both checks pick the same add-or-edit branch.
     */
    private String pageName;
    private String diaryText;
    /**
     * Only set in the edit branch; saveDiary does not use it.
     */
    private String diaryId;
    /**
     * True while the edit field is shown and the right action saves; false while the text view is
     * shown and the action switches to editing.
     */
    private boolean saveMode;

    @Override
    protected DiscoverTitleBinding getStatusBarConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_write;
    }

    @Override
    protected void initViews() {
        binding.setWriteDiaryFragment(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, neither the mode nor the right action is set up here.
        if (args != null) {
            String title = args.getString("page_title");
            if (!TextUtils.isEmpty(title)) {
                statusBarPresenter.setTitle(title);
            }
            pageName = args.getString("page_name");
            if (TextUtils.equals("WriteDiaryFragment", pageName)) {
                setSaveMode(true);
            } else {
                diaryId = getArguments().getString("id");
                loadDiary();
            }
        }
    }

    /**
     * Sets the right text and the visibility of the two content views together, so the label
     * matches what the next click on tv_right will do.
     */
    private void setSaveMode(boolean bSave) {
        saveMode = bSave;
        if (saveMode) {
            statusBarPresenter.setRightText("保存", this);
            binding.etContent.setVisibility(View.VISIBLE);
            binding.tvContent.setVisibility(View.GONE);
        } else {
            statusBarPresenter.setRightText("编辑", this);
            binding.etContent.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_right:
                if (saveMode) {
                    // The text is stored in the field before the request, so a later switch back
                    // to editing starts from this trimmed text.
                    diaryText = VdsAgent.trackEditTextSilent(binding.etContent).toString().trim();
                    if (TextUtils.isEmpty(diaryText)) {
                        ToastUtil.show("日记不能为空");
                        return;
                    }
                    if (TextUtils.equals("WriteDiaryFragment", pageName)) {
                        saveDiary();
                    } else {
                        editDiary();
                    }
                } else {
                    // Copies the last known text into the edit field before switching mode, so
                    // editing starts from the loaded or last submitted text.
                    binding.etContent.setVisibility(View.VISIBLE);
                    binding.tvContent.setVisibility(View.GONE);
                    binding.etContent.setText(diaryText);
                    setSaveMode(true);
                }
                break;
            default:
                break;
        }
    }

    private void saveDiary() {
        DiaryAddParams addParams = new DiaryAddParams();
        addParams.setDiaryText(diaryText);
        HttpManager.getApi().addDiary(addParams)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<String>(activity) {
                    @Override
                    protected void onSuccess(String result) {
                        onSaveSuccess(result);
                    }

                    protected void onSaveSuccess(String data) {
                        ToastUtil.show("保存成功");
                        // A new entry closes the screen on success, unlike an edit, which stays
                        // open and returns to view mode.
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {

                    }
                });
    }

    private void editDiary() {
        EditDiaryParams editDiaryParams = new EditDiaryParams();
        editDiaryParams.setId(diaryId);
        editDiaryParams.setDiaryText(diaryText);
        HttpManager.getApi().editDiary(editDiaryParams)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<DiaryVo>(activity) {
                    @Override
                    protected void onSuccess(DiaryVo data) {
                        onEditSuccess(data);
                    }

                    protected void onEditSuccess(DiaryVo data) {
                        ToastUtil.show("编辑成功");
                        setSaveMode(false);
                        // The text view shows the text returned by the server, while diaryText
                        // keeps the submitted text.
                        binding.tvContent.setText(data.getResult().getDiaryText());
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {

                    }
                });
    }

    private void loadDiary() {
        DiaryDetailParams getParams = new DiaryDetailParams();
        getParams.setId(diaryId);
        // On success the screen switches to view mode and diaryText takes the server text, so a
        // later tap on the edit action fills the field with it.
        HttpManager.getApi().diaryDetail(diaryId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<DiaryVo>(activity) {
                    @Override
                    protected void onSuccess(DiaryVo data) {
                        onLoaded(data);
                    }

                    protected void onLoaded(DiaryVo data) {
                        setSaveMode(false);
                        diaryText = data.getResult().getDiaryText();
                        binding.tvContent.setText(diaryText);
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {

                    }
                });
    }
}
