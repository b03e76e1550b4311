/*
 * Launcher activity whose whole window content is the profile fragment, added once when the
 * activity is first created.
 */
package com.huawei.hms.videoeditor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.videoeditor.fragment.MineFragment;

/**
 * The launcher: shows the profile page.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreate the saved state makes the framework restore the fragment already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commit();
        }
    }
}
