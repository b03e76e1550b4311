package com.huawei.hms.videoeditor.ui.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the page's layout and runs the init steps in order: objects, views, observers, data,
 * then events, so that initEvent can use the views found by initView.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Objects come first so later steps can use them. initEvent runs last, after the views,
        // observers and data are set.
        initObject();
        initView(view);
        initViewModelObserve();
        initData();
        initEvent();
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initViewModelObserve();

    public abstract int getContentViewId();

    public abstract int setViewLayoutEvent();

    public abstract void initObject();
}
