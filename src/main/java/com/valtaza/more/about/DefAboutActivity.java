/*
 * Builds its whole screen in onCreate: a single TextView holding the app name, a space, and this
 * package's version name looked up from the package manager.
 */
package com.valtaza.more.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import gyjf.ksjahcbs.wlknc.R;

/**
 * The plain about screen: the app's name and version.
 */
public class DefAboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this package leaves the version blank, so the text ends in the
            // name plus a trailing space.
            version = "";
        }
        TextView text = new TextView(this);
        text.setText(getString(R.string.app_name) + " " + version);
        setContentView(text);
    }
}
