/*
 * Shows the personal page: initView looks up an event container and four image buttons in
 * fragment_mine and hands the container to EventStatProxy.statEvent1. initEvent then gives each
 * button its own OnClickRepeatedListener that wraps this fragment. Clicks reach
 * MyBaseFragment.onClick, which passes page type 3 to the stats proxy together with
 * onClickCallback. There the clicked view is matched by identity to open settings, feedback, about
 * or the privacy page.
 */
package com.huawei.hms.videoeditor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.activity.SettingActivity;
import com.huawei.hms.videoeditor.ui.common.listener.OnClickRepeatedListener;
import com.valtaza.more.about.DefAboutActivity;

import gyjf.ksjahcbs.wlknc.R;

import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.view.container.StkEvent1Container;

public class MineFragment extends MyBaseFragment {

    private StkEvent1Container mStkEvent1Container;
    private ImageView mIvFeedback;
    private ImageView mIvSetting;
    private ImageView mIvAbout;
    private ImageView mIvPolicy;

    @Override
    public void initView(View view) {
        mStkEvent1Container = view.findViewById(R.id.rlEv1Container);
        EventStatProxy.getInstance().statEvent1(getActivity(), mStkEvent1Container);
        mIvFeedback = view.findViewById(R.id.ivFeedback);
        mIvSetting = view.findViewById(R.id.ivSetting);
        mIvAbout = view.findViewById(R.id.ivAbout);
        mIvPolicy = view.findViewById(R.id.ivPolicy);
    }

    @Override
    public void onClickCallback(View v) {
        // Views are compared by reference against the fields set in initView, so a view that is
        // not one of the four buttons does nothing.
        if (v == mIvSetting) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (v == mIvFeedback) {
            BaseWebviewActivity.openFeedback(getContext());
        } else if (v == mIvAbout) {
            Intent intent = new Intent(getContext(), DefAboutActivity.class);
            startActivity(intent);
        } else if (v == mIvPolicy) {
            BaseWebviewActivity.openAssetPrivacy(getContext());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // These calls dereference the fields assigned in initView, so initView has to run before
        // initEvent or they throw NullPointerException.
        mIvSetting.setOnClickListener(new OnClickRepeatedListener(this));
        mIvFeedback.setOnClickListener(new OnClickRepeatedListener(this));
        mIvAbout.setOnClickListener(new OnClickRepeatedListener(this));
        mIvPolicy.setOnClickListener(new OnClickRepeatedListener(this));
    }

    @Override
    public void initViewModelObserve() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public int setViewLayoutEvent() {
        return 0;
    }

    @Override
    public void initObject() {

    }

    @Override
    public int getPageType() {
        // Overrides the default of 6 in MyBaseFragment; this is the value onClick passes to
        // statPage for every click on this page.
        return 3;
    }
}
