/*
 * Routes every click on a subclass's views through EventStatProxy.statPage, tagged with
 * getPageType(), and passes onClickCallback(v) as the action that subclasses override to handle
 * the click.
 */
package com.huawei.hms.videoeditor.fragment;

import android.view.View;

import com.huawei.hms.videoeditor.ui.common.BaseFragment;

import stark.common.basic.event.EventStatProxy;

public abstract class MyBaseFragment extends BaseFragment implements View.OnClickListener {

    public int getPageType() {
        return 6;
    }

    @Override
    public void onClick(View v) {
        EventStatProxy.getInstance().statPage(getActivity(), getPageType(), () -> onClickCallback(v));
    }

    /**
     * This is called when the fragment's view clicks.
     */
    public void onClickCallback(View v) {
    }

}
