/*
 * Settings screen whose entire content is one text view showing the setting string resource.
 */
package com.huawei.hms.videoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import gyjf.ksjahcbs.wlknc.R;

/**
 * The plain settings screen.
 */
public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.setting);
        // The text view replaces any layout, so nothing else appears on the screen.
        setContentView(title);
    }
}
