/*
 * Shows one product's details, fetched by its id, and lets the user apply through the product's
 * link. start or startNewTask put the id and name into the intent. initView reads them, sets the
 * toolbar title and requests the detail. showDetail then fills the text views, the horizontal
 * label list and four requirement sections from the response. The apply button records an
 * analytics event. It then opens the stored link in a web view for a logged-in user, or sends
 * other users to the login check screen; before the detail has loaded the link is null, so a tap
 * opens nothing.
 */
package com.jalrotro.aibei.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.widget.DrawableCenterTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc：产品详情
 */
@Instrumented
public class ProductDetailActivity extends BaseActivity {
    /**
     * These fields are filled by ProductDetailActivity_ViewBinding, which also sends the apply
     * button's clicks to onClick.
     */
    @BindView(R.id.tv_apply_btn) DrawableCenterTextView mApplyBtn;
    @BindView(R.id.label_recycler_view) RecyclerView labelRecyclerView;
    @BindView(R.id.ll_base_info) LinearLayout mBaseInfoLayout;
    @BindView(R.id.ll_identfy) LinearLayout mIdentfyLayout;
    @BindView(R.id.ll_zhima) LinearLayout mZhimaLayout;
    @BindView(R.id.ll_other) LinearLayout mOtherLayout;
    @BindView(R.id.tv_repay_type) TextView mRepayType;
    @BindView(R.id.tv_comment) TextView mComment;
    @BindView(R.id.tv_rate_desc) TextView mRateText;
    @BindView(R.id.tv_policy_desc) TextView mOverRate;
    @BindView(R.id.tv_maxMoney) TextView mMaxMoney;
    @BindView(R.id.tv_loandays) TextView mLoanDay;
    @BindView(R.id.content_layout) ScrollView contentLayout;
    @BindView(R.id.limit_unit) TextView limitUnit;
    /**
     * Holds the product link from the loaded detail; it stays null until showDetail sets it, and
     * onClick opens nothing while it is empty.
     */
    private String link;
    /**
     * The id and name come from the intent extras and are reused as the analytics event id and its
     * attributes.
     */
    private String productId;
    private String productName;

    /**
     * Opens the screen from an activity context; the extra keys match the ones initView reads.
     */
    public static void start(Context context, String productId, String productName) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    /**
     * Same as start, but adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is
     * not an activity.
     */
    public static void startNewTask(Context context, String productId, String productName) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", productName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_product_detail;
    }

    /**
     * Reports true to BaseActivity; the request subscriber in initView calls hideLoading when the
     * request ends.
     */
    @Override
    protected boolean showLoading()
    {
        return true;
    }

    @OnClick(R.id.tv_apply_btn)
    @Instrumented
    public void onClick(View v)
    {
        // Passes the click to the VdsAgent tracker before any other handling.
        VdsAgent.onClick(this, v);
        Map<String, String> resultHashMap = new HashMap<>();
        resultHashMap.put("name", productName);
        resultHashMap.put("id", productId);
        // Records an event whose id is the product id, with the name and id attached as
        // attributes.
        MobclickAgent.onEvent(this, productId, resultHashMap);
        // A logged-in user goes to the product link; any other user goes to the login check screen
        // instead.
        if(App.isLoggedIn())
        {
            if(!TextUtils.isEmpty(link))
                WebViewActivity.start(this, link);
        } else
        {
            LoginCheckActivity.start(this);
        }
    }

    @Override
    protected void initView() {
        // Turns off automatic activity duration tracking and sets the normal scenario type before
        // any data is requested.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // These extras are null if the screen was opened without start or startNewTask.
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        setToolBarTitle(productName);
        // onNext receives the response as an Object and casts it to ProductDetailBean; onEnd
        // clears the loading state that showLoading requested.
        applySchedulers(getApi().productDetail(productId)).subscribe(new AppSubscriber() {
            @Override
            public void onNext(Object t){
                onDetailLoaded((ProductDetailBean) t);
            }
            public void onDetailLoaded(ProductDetailBean productDetailBean)
            {
                showDetail(productDetailBean);
            }
            @Override
            public void onEnd()
            {
                hideLoading();
            }
        });
    }

    private void showDetail(ProductDetailBean result)
    {
        // Reveals the content only once a detail has arrived.
        contentLayout.setVisibility(View.VISIBLE);
        setupLabels(result);
        // Stored for onClick, so the apply button does nothing until this line has run.
        link = result.getLink();
        mRepayType.setText(result.getRepaymentWay());
        mComment.setText(result.getFeatures());
        mRateText.setText(result.getRateRule());
        mOverRate.setText(result.getOverdueRule());
        // Concatenating with an empty string turns the value into a String, so the CharSequence
        // overload of setText is used.
        mMaxMoney.setText(result.getMoneyRangeMax() + "");

        // the term ends with a one-character unit, shown separately
        String term = result.getTerm().substring(0,result.getTerm().length()-1);
        // For example, a term of "30d" shows "30" in mLoanDay and "d" in limitUnit.
        String limitUnitString = result.getTerm().substring(result.getTerm().length()-1);
        mLoanDay.setText(term);
        limitUnit.setText(limitUnitString);
        // Collects the condition ids so each section below can be toggled by membership; duplicate
        // ids do no harm because only contains is used.
        List<String> conditionids = new ArrayList<String>();
        List<ProductDetailBean.ConditionsBean> conditionstList = result.getConditions();
        for(int i=0;i<conditionstList.size();i++){
            conditionids.add(conditionstList.get(i).getId());
        }
        // Each id from "22" to "25" controls one section; an absent id hides its section with
        // GONE, so it takes no space.
        if(conditionids.contains("22")){
            mBaseInfoLayout.setVisibility(View.VISIBLE);
        }else{
            mBaseInfoLayout.setVisibility(View.GONE);
        }
        if(conditionids.contains("23")){
            mIdentfyLayout.setVisibility(View.VISIBLE);
        }else{
            mIdentfyLayout.setVisibility(View.GONE);
        }
        if(conditionids.contains("24")){
            mZhimaLayout.setVisibility(View.VISIBLE);
        }else{
            mZhimaLayout.setVisibility(View.GONE);
        }
        if(conditionids.contains("25")){
            mOtherLayout.setVisibility(View.VISIBLE);
        }else{
            mOtherLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new horizontal list on each call, with one layout_label row for each string in
     * result.getLabel().
     */
    private void setupLabels(ProductDetailBean result)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The labels scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(layoutManager);
        // The raw adapter passes each item as an Object, so convert casts it to String before
        // bindLabel puts it into tv_label.
        labelRecyclerView.setAdapter(new BaseQuickAdapter( R.layout.layout_label, result.getLabel()) {
            @Override
            protected void convert(BaseViewHolder holder, Object bean) {
                bindLabel(holder, (String) bean);
            }

            protected void bindLabel(BaseViewHolder helper, String label)
            {
                helper.setText(R.id.tv_label, label);
            }
        });
    }
}
