/*
 * Checks that CallbackBridge, built around one held object, sends each callback to that object.
 * Each test builds a bridge, invokes one callback, and asserts the held object's fields changed.
 * Several tests repeat one callback (isTouch, onItemClick, onCancel) across many target types.
 * Others cover the pooled subtitle buffer, work posted to the main looper, format scoring, time
 * adjustment and loading a media player's data source.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.h;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.v;
import com.huawei.hms.network.embedded.j4;
import com.huawei.hms.network.embedded.v0;
import com.huawei.hms.videoeditor.ui.common.utils.MediaDataDownSampleManager;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.fragment.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.blockface.FaceBlockingFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.blockface.FaceBlockingInfo;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageHomeFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterAdjustPanelView;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.aifilter.activity.CreateFilterActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorPickerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ObjectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.stickeranimation.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediapick.activity.PicturePickActivity;
import com.huawei.hms.videoeditor.ui.template.view.exoplayer.ListPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CallbackBridgeTest {

    @Test
    public void releaseReturnsBufferToPool() {
        // the decoder's side (type 4) runs in DvbSubtitleDecoderTest's queued-input test
        ObjectPool pool = new ObjectPool();
        SubtitleOutputBuffer item = pool.acquire();
        item.subtitle = new SubtitleOutput(Collections.emptyList(), 1);
        // Release clears the buffer's subtitle and returns that same instance to the front of the
        // pool's free queue.
        item.release();
        assertNull(item.subtitle);
        assertSame(item, pool.freeItems.peek());
    }

    @Test
    public void playerUpdateIsPostedToThePlayersHandler() {
        h player = new h(new PlaybackInfo(new v(1)));
        player.t = 2;
        j.d update = new j.d(new PlaybackInfo(new CompositeTimeline()));
        update.c = 2;
        // a(update) posts its work instead of running inline, so t still holds 2 right after the
        // call.
        new CallbackBridge(player).a(update);
        assertEquals(2, player.t);
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the main looper idles does t become 0 and y hold update.b. update.b is also
        // the first argument of the first recorded o call.
        assertEquals(0, player.t);
        assertSame(update.b, player.y);
        assertSame(update.b, player.oCalls.get(0)[0]);
    }

    @Test
    public void supportsFormatScoresTheHeldFormat() {
        CallbackBridge bridge = new CallbackBridge(new Format("text/vnd.dvb.subtitle"));
        // The held format is scored against a matcher: 1 when supported, 0 when not, and -1 when
        // the matcher throws QueryException.
        assertEquals(1, bridge.supportsFormat(new FormatMatcher("text/vnd.dvb.subtitle")));
        assertEquals(0, bridge.supportsFormat(new FormatMatcher("video/avc")));
        assertEquals(-1, bridge.supportsFormat(new FormatMatcher("video/avc") {
            @Override
            public boolean supports(Format format) throws MediaPatterns.QueryException {
                throw new MediaPatterns.QueryException("no codec list");
            }
        }));
    }

    @Test
    public void adjustTimeConvertsAndNetworkGivesHeldResponse() {
        // The held converter's 500 is added, so 1000 becomes 1500.
        assertEquals(1500L, new CallbackBridge(new TimeConverter(500L)).adjustTime(1000L));
        v0 response = new v0();
        // b hands back the very response instance the bridge holds.
        assertSame(response, new CallbackBridge(response).b(new j4()));
    }

    @Test
    public void singleTargetCallbacksReachTheirHandlers() {
        com.huawei.hms.videoeditor.sdk.engine.ai.b upload = new com.huawei.hms.videoeditor.sdk.engine.ai.b();
        // Progress and the finished flag reach the upload target unchanged.
        new CallbackBridge(upload).onUploadProgress(40, true);
        assertEquals(40, upload.progress);
        assertTrue(upload.finished);

        FaceBlockingFragment face = new FaceBlockingFragment();
        FaceBlockingInfo info = new FaceBlockingInfo();
        // Both the face info and its position reach the fragment.
        new CallbackBridge(face).onFaceSelected(info, 2);
        assertSame(info, face.selectedFace);
        assertEquals(2, face.selectedPosition);

        ColorPickerFragment picker = new ColorPickerFragment();
        // The colour and position arrive; the two null arguments are accepted.
        new CallbackBridge(picker).colorChanged(0xFF00FF00, null, null, 0.5f);
        assertEquals(0xFF00FF00, picker.color);
        assertEquals(0.5f, picker.position, 0f);

        ObjectFragment object = new ObjectFragment();
        new CallbackBridge(object).onStyleSelected(4);
        assertEquals(4, object.selectedStyle);

        VideoClipsPlayFragment play = new VideoClipsPlayFragment();
        new CallbackBridge(play).onSeekFinished();
        assertTrue(play.seekFinished);

        StickerPanelFragment sticker = new StickerPanelFragment();
        new CallbackBridge(sticker).onStickerPictureChange("/sdcard/a.png");
        assertEquals("/sdcard/a.png", sticker.picturePath);

        ListPlayerView player = new ListPlayerView();
        new CallbackBridge(player).onStylePlay(true);
        assertTrue(player.playing);
    }

    @Test
    public void isTouchReachesEachTarget() {
        AnimationPanelFragment animation = new AnimationPanelFragment();
        FilterAdjustPanelView filter = new FilterAdjustPanelView();
        StickerAnimationPanelFragment stickerAnimation = new StickerAnimationPanelFragment();
        EditTextAnimateFragment textAnimate = new EditTextAnimateFragment();
        EditTextStyleFragment.ViewPagerAdapter.LabelHolder label = new EditTextStyleFragment.ViewPagerAdapter.LabelHolder();
        EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder style =
            new EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder();
        // Each bridge wraps a different target type, yet the same isTouch call must set that
        // type's own touching field.
        new CallbackBridge(animation).isTouch(true);
        new CallbackBridge(filter).isTouch(true);
        new CallbackBridge(stickerAnimation).isTouch(true);
        new CallbackBridge(textAnimate).isTouch(true);
        new CallbackBridge(label).isTouch(true);
        new CallbackBridge(style).isTouch(true);
        assertTrue(animation.touching && filter.touching && stickerAnimation.touching && textAnimate.touching
            && label.touching && style.touching);
        // false reaches the target too, so the flag is copied rather than only ever set true.
        new CallbackBridge(style).isTouch(false);
        assertFalse(style.touching);
    }

    @Test
    public void onItemClickReachesEachTarget() {
        CoverImageHomeFragment cover = new CoverImageHomeFragment();
        VideoProportionFragment proportion = new VideoProportionFragment();
        PicturePickActivity pick = new PicturePickActivity();
        // Distinct positions per target show each value lands only on its own bridge's target.
        new CallbackBridge(cover).onItemClick(1);
        new CallbackBridge(proportion).onItemClick(2);
        new CallbackBridge(pick).onItemClick(3);
        assertEquals(1, cover.selectedPosition);
        assertEquals(2, proportion.selectedPosition);
        assertEquals(3, pick.selectedPosition);
    }

    @Test
    public void onCancelReachesEachTarget() {
        MediaDataDownSampleManager manager = new MediaDataDownSampleManager();
        CreateFilterActivity filter = new CreateFilterActivity();
        new CallbackBridge(manager).onCancel();
        assertTrue(manager.cancelled);
        // filter still false after the manager's cancel shows that bridge reached only its own
        // target.
        assertFalse(filter.cancelled);
        new CallbackBridge(filter).onCancel();
        assertTrue(filter.cancelled);
    }

    @Test
    public void onLoadSourceSetsThePathOnTheMediaPlayer() {
        String path = "/sdcard/music.mp3";
        DataSource source = DataSource.toDataSource(path);
        // Registers media info with a 1000 ms duration for the source so the shadow player accepts
        // it.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Here the bridge holds a path string, which onLoadSource sets as the player's data
        // source.
        new CallbackBridge(path).onLoadSource(mediaPlayer);
        assertEquals(source, shadowOf(mediaPlayer).getDataSource());
    }
}
