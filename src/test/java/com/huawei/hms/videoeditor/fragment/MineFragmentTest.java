/*
 * Drives MainActivity's profile page under Robolectric. Each tap clicks a view by id and returns
 * the next Intent the shadow activity recorded. Tests then build the target activity from that
 * Intent to check what it shows. The stat proxy singleton's lastPageType is reset before each
 * test, so the page-type check sees only that test's taps.
 */
package com.huawei.hms.videoeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.videoeditor.activity.MainActivity;
import com.huawei.hms.videoeditor.activity.SettingActivity;
import com.valtaza.more.about.DefAboutActivity;

import gyjf.ksjahcbs.wlknc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Reset to -1 so a page type left by setup or an earlier test cannot satisfy the
        // assertion.
        EventStatProxy.getInstance().lastPageType = -1;
    }

    /**
     * Returns null when the click started no activity, which the repeat-tap test relies on.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The first child of android.R.id.content is the view the activity gave to setContentView.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Each icon sits in a LinearLayout whose second child is the TextView with its label.
     */
    private static String word(Activity activity, int iconId) {
        LinearLayout item = (LinearLayout) activity.findViewById(iconId).getParent();
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    @Test
    public void profilePageShowsContainerAndFourIconsWithWords() {
        assertNotNull(activity.findViewById(R.id.rlEv1Container));
        // The stat proxy must have been handed this very container view.
        assertEquals(activity.findViewById(R.id.rlEv1Container), EventStatProxy.getInstance().lastContainer);
        assertEquals("Feedback", word(activity, R.id.ivFeedback));
        assertEquals("Settings", word(activity, R.id.ivSetting));
        assertEquals("About", word(activity, R.id.ivAbout));
        assertEquals("Privacy", word(activity, R.id.ivPolicy));
    }

    @Test
    public void tapSettingsStartsSettingActivityShowingItsTitle() {
        Intent intent = tap(R.id.ivSetting);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured Intent and calling setup() runs the started activity's
        // lifecycle so its content exists.
        Activity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("Settings", ((TextView) content(setting)).getText().toString());
    }

    @Test
    public void tapAboutShowsNameAndVersion() {
        Intent intent = tap(R.id.ivAbout);
        assertEquals(DefAboutActivity.class.getName(), intent.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(DefAboutActivity.class, intent).setup().get();
        // The expected text is the app name, a space, then the version name, as DefAboutActivity
        // composes it.
        assertEquals("Video Editor 1.0", ((TextView) content(about)).getText().toString());
    }

    @Test
    public void tapFeedbackAndPrivacyOpenTheirPages() {
        Intent feedback = tap(R.id.ivFeedback);
        Activity web = Robolectric.buildActivity(BaseWebviewActivity.class, feedback).setup().get();
        // Feedback is launched to check the WebView really loaded the asset. Privacy only checks
        // the URL extra carried by its Intent.
        assertEquals("file:///android_asset/feedback.html", shadowOf((WebView) content(web)).getLastLoadedUrl());
        Intent privacy = tap(R.id.ivPolicy);
        assertEquals("file:///android_asset/privacy.html", privacy.getStringExtra(BaseWebviewActivity.EXTRA_URL));
    }

    @Test
    public void tapGoesThroughStatPageAndRepeatTooSoonIsDropped() {
        assertNotNull(tap(R.id.ivSetting));
        // The tap goes through the stat proxy, which records page type 3 for this tap.
        assertEquals(3, EventStatProxy.getInstance().lastPageType);
        // A repeat 100 ms after an accepted tap starts nothing. One 600 ms after it starts the
        // activity again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertNull(tap(R.id.ivSetting));
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertNotNull(tap(R.id.ivSetting));
    }
}
