/*
 * Forwards callbacks from many listener interfaces to one wrapped target object, using an integer
 * type code to pick how each callback is handled. Each constructor stores its argument as the
 * target and fixes the type code for that target's class. Each callback casts the target to the
 * class it expects and passes its arguments to that class's static handler, or, for adjustTime,
 * supportsFormat and onLoadSource, calls into or uses the target directly. Callbacks shared by
 * several target classes (isTouch, onItemClick, onCancel, release) branch on the type code. Call
 * only callbacks that fit the constructor used; any other call fails on the cast.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.Format;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.engine.ai.cloud.UploadProgressListener;
import com.huawei.hms.videoeditor.ui.common.adapter.ObjectAdapter;
import com.huawei.hms.videoeditor.ui.common.adapter.ProportionAdapter;
import com.huawei.hms.videoeditor.ui.common.utils.MediaDataDownSampleManager;
import com.huawei.hms.videoeditor.ui.common.view.AnimationBar;
import com.huawei.hms.videoeditor.ui.common.view.dialog.CommonProgressDialog;
import com.huawei.hms.videoeditor.ui.common.view.dialog.ProgressDialog;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.fragment.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.blockface.FaceBlockingFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.blockface.FaceBlockingInfo;
import com.huawei.hms.videoeditor.ui.mediaeditor.blockface.FaceBlockingListAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageHomeFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterAdjustPanelView;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.aifilter.activity.CreateFilterActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorPickerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ObjectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.colorpicker.OnColorChangeListener;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.stickeranimation.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediapick.activity.PicturePickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.PicturePickAdapter;
import com.huawei.hms.videoeditor.ui.template.view.exoplayer.ListPlayerView;
import com.huawei.hms.videoeditor.ui.template.view.exoplayer.PageListPlay;

import java.util.Objects;

import stark.common.basic.media.audio.AudioPlayerImpl;

public final class CallbackBridge
    implements com.google.android.exoplayer2.j.e, TimeAdjuster.Callback,
    MediaPatterns.Callback,
    ReleaseTracker.Releasable,
    com.huawei.hms.network.embedded.v0.b,
    UploadProgressListener,
    CommonProgressDialog.OnClickListener,
    AnimationBar.TouchListener,
    FaceBlockingListAdapter.OnFaceSelectedListener,
    CoverImageAdapter.OnItemClickListener,
    MySeekBar.TouchListener,
    ProgressDialog.OnProgressClick,
    OnColorChangeListener,
    ObjectAdapter.OnStyleSelectedListener,
    ProportionAdapter.OnItemClickListener,
    HuaweiVideoEditor.SeekCallback,
    VideoClipsActivity.PictureStickerChangeEvent,
    PicturePickAdapter.OnItemClickListener,
    PageListPlay.OnStylePlayListener,
        AudioPlayerImpl.ISourceLoader {
    /**
     * The object every callback acts on; its runtime class must match the cast in whichever
     * callback is invoked, and the constructor that set it also fixed the type code.
     */
    public final Object target;
    // selects the wrapped target a callback is routed to
    public final int type;

    /**
     * Returns a spent output buffer for reuse: type 4 hands it back to a SimpleSubtitleDecoder,
     * and any other code treats the target as an ObjectPool, which only the type 5 constructor
     * provides.
     */
    public void release(ReleaseTracker outputBuffer) {
        switch (this.type) {
            case 4:
                {
                    BufferedDecoder decoder = (SimpleSubtitleDecoder) this.target;
                    SubtitleOutputBuffer buffer = (SubtitleOutputBuffer) outputBuffer;
                    // The free-buffer array and its count are changed under the decoder's lock, so
                    // another thread holding that lock sees both updated together.
                    synchronized (decoder.lock) {
                        buffer.clear();
                        // The buffer goes into the slot at the current count, then the count
                        // grows; for example, with count 2 it fills slot 2 and the count becomes
                        // 3.
                        decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = buffer;
                        // Wakes the decoder while the lock is still held, after the buffer is
                        // already in the array.
                        decoder.wakeDecoder();
                        return;
                    }
                }
            default:
                {
                    ObjectPool pool = (ObjectPool) this.target;
                    SubtitleOutputBuffer buffer = (ObjectPool.PooledItem) outputBuffer;
                    // A null pool fails here with NullPointerException before the buffer is
                    // cleared or added.
                    Objects.requireNonNull(pool);
                    // The buffer is cleared before it joins the free list, so the next user gets
                    // it cleared.
                    buffer.clear();
                    pool.freeItems.add(buffer);
                    return;
                }
        }
    }

    /**
     * Used with a type 3 target, a Format: it returns 1 if the candidate FormatMatcher supports
     * that format, 0 if it doesn't, and -1 if the query throws QueryException.
     */
    @Override
    public int supportsFormat(Object candidate) {
        Format format = (Format) this.target;
        FormatMatcher formatMatcher = (FormatMatcher) candidate;
        int score = -1;
        try {
            score = formatMatcher.supports(format) ? 1 : 0;
        } catch (MediaPatterns.QueryException e) {
            // a failed query leaves the score at -1
        }
        return score;
    }

    /**
     * The type code each constructor sets is what the shared callbacks test; code 16 sends
     * onItemClick to VideoProportionFragment.
     */
    public CallbackBridge(VideoProportionFragment videoProportionFragment) {
        this.type = 16;
        this.target = videoProportionFragment;
    }

    public CallbackBridge(VideoClipsPlayFragment videoClipsPlayFragment) {
        this.type = 17;
        this.target = videoClipsPlayFragment;
    }

    public CallbackBridge(StickerPanelFragment stickerPanelFragment) {
        this.type = 18;
        this.target = stickerPanelFragment;
    }

    public CallbackBridge(StickerAnimationPanelFragment stickerAnimationPanelFragment) {
        this.type = 19;
        this.target = stickerAnimationPanelFragment;
    }

    public CallbackBridge(EditTextAnimateFragment editTextAnimateFragment) {
        this.type = 20;
        this.target = editTextAnimateFragment;
    }

    /**
     * Code 21 is the only one isTouch sends to LabelHolder.
     */
    public CallbackBridge(EditTextStyleFragment.ViewPagerAdapter.LabelHolder labelHolder) {
        this.type = 21;
        this.target = labelHolder;
    }

    /**
     * Code 22 has no branch of its own in isTouch; it reaches TextStyleHolder through that
     * method's final else.
     */
    public CallbackBridge(EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder textStyleHolder) {
        this.type = 22;
        this.target = textStyleHolder;
    }

    /**
     * Code 23 reaches PicturePickActivity in onItemClick through the branch taken when the code is
     * neither 11 nor 16.
     */
    public CallbackBridge(PicturePickActivity picturePickActivity) {
        this.type = 23;
        this.target = picturePickActivity;
    }

    public CallbackBridge(com.google.android.exoplayer2.h player) {
        this.type = 0;
        this.target = player;
    }

    public CallbackBridge(com.huawei.hms.videoeditor.sdk.engine.ai.b uploadTarget) {
        this.type = 7;
        this.target = uploadTarget;
    }

    public CallbackBridge(com.huawei.hms.network.embedded.v0 response) {
        this.type = 6;
        this.target = response;
    }

    /**
     * Code 8 is the only one onCancel sends to MediaDataDownSampleManager.
     */
    public CallbackBridge(MediaDataDownSampleManager mediaDataDownSampleManager) {
        this.type = 8;
        this.target = mediaDataDownSampleManager;
    }

    public CallbackBridge(AnimationPanelFragment animationPanelFragment) {
        this.type = 9;
        this.target = animationPanelFragment;
    }

    public CallbackBridge(FaceBlockingFragment faceBlockingFragment) {
        this.type = 10;
        this.target = faceBlockingFragment;
    }

    public CallbackBridge(CoverImageHomeFragment coverImageHomeFragment) {
        this.type = 11;
        this.target = coverImageHomeFragment;
    }

    public CallbackBridge(FilterAdjustPanelView filterAdjustPanelView) {
        this.type = 12;
        this.target = filterAdjustPanelView;
    }

    /**
     * Code 13 reaches CreateFilterActivity in onCancel through the branch taken for any code other
     * than 8.
     */
    public CallbackBridge(CreateFilterActivity createFilterActivity) {
        this.type = 13;
        this.target = createFilterActivity;
    }

    public CallbackBridge(ColorPickerFragment colorPickerFragment) {
        this.type = 14;
        this.target = colorPickerFragment;
    }

    public CallbackBridge(ObjectFragment objectFragment) {
        this.type = 15;
        this.target = objectFragment;
    }

    /**
     * The Format stored here is what supportsFormat tests each candidate against.
     */
    public CallbackBridge(Format format) {
        this.type = 3;
        this.target = format;
    }

    public CallbackBridge(TimeConverter timeConverter) {
        this.type = 2;
        this.target = timeConverter;
    }

    /**
     * Code 4 is the only code release checks explicitly.
     */
    public CallbackBridge(SimpleSubtitleDecoder simpleSubtitleDecoder) {
        this.type = 4;
        this.target = simpleSubtitleDecoder;
    }

    /**
     * Code 5 is handled by the default branch of release.
     */
    public CallbackBridge(ObjectPool objectPool) {
        this.type = 5;
        this.target = objectPool;
    }

    public CallbackBridge(ListPlayerView listPlayerView) {
        this.type = 24;
        this.target = listPlayerView;
    }

    /**
     * The stored path is what onLoadSource passes to AudioPlayerImpl.loadSource.
     */
    public CallbackBridge(String path) {
        this.type = 25;
        this.target = path;
    }

    /**
     * Does not handle the update inline; it wraps the target and the update in a new DispatchTask
     * and posts that through the target's f.
     */
    @Override
    public void a(com.google.android.exoplayer2.j.d update) {
        com.google.android.exoplayer2.h player = (com.google.android.exoplayer2.h) this.target;
        player.f.post(new DispatchTask(player, update));
    }

    /**
     * Converts the time through the type 2 target's TimeConverter.
     */
    @Override
    public long adjustTime(long time) {
        return ((TimeConverter) this.target)
            .convert(time);
    }

    /**
     * Ignores the input and returns the wrapped type 6 target itself.
     */
    @Override
    public com.huawei.hms.network.embedded.v0 b(com.huawei.hms.network.embedded.j4 input) {
        return (com.huawei.hms.network.embedded.v0) this.target;
    }

    /**
     * Forwards the color, both layout params and the position unchanged to the type 14
     * ColorPickerFragment.
     */
    @Override
    public void colorChanged(int color, RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams layoutParams2,
            float position) {
        ColorPickerFragment.handleColorChanged((ColorPickerFragment) this.target, color, layoutParams,
            layoutParams2, position);
    }

    /**
     * Routes by code: 9 to AnimationPanelFragment, 12 to FilterAdjustPanelView, 19 to
     * StickerAnimationPanelFragment, 20 to EditTextAnimateFragment, 21 to LabelHolder, and any
     * other code to TextStyleHolder.
     */
    @Override
    public void isTouch(boolean touching) {
        if (this.type == 9) {
            AnimationPanelFragment.handleTouch((AnimationPanelFragment) this.target, touching);
        } else if (this.type != 12) {
            if (this.type == 19) {
                StickerAnimationPanelFragment.handleTouch((StickerAnimationPanelFragment) this.target, touching);
            } else if (this.type == 20) {
                EditTextAnimateFragment.handleTouch((EditTextAnimateFragment) this.target, touching);
            } else if (this.type == 21) {
                EditTextStyleFragment.ViewPagerAdapter.LabelHolder.handleTouch(
                    (EditTextStyleFragment.ViewPagerAdapter.LabelHolder) this.target, touching);
            } else {
                EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder.handleTouch(
                    (EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder) this.target, touching);
            }
        } else {
            FilterAdjustPanelView.handleTouch((FilterAdjustPanelView) this.target, touching);
        }
    }

    /**
     * Code 8 goes to MediaDataDownSampleManager, and any other code is cast to
     * CreateFilterActivity.
     */
    @Override
    public void onCancel() {
        if (this.type != 8) {
            CreateFilterActivity.handleCancel((CreateFilterActivity) this.target);
        } else {
            MediaDataDownSampleManager.handleCancel((MediaDataDownSampleManager) this.target);
        }
    }

    /**
     * Passes the selected face and its list position to the type 10 FaceBlockingFragment.
     */
    @Override
    public void onFaceSelected(FaceBlockingInfo faceBlockingInfo, int position) {
        FaceBlockingFragment.handleFaceSelected((FaceBlockingFragment) this.target, faceBlockingInfo,
            position);
    }

    /**
     * Code 11 goes to CoverImageHomeFragment, 16 to VideoProportionFragment, and any other code is
     * cast to PicturePickActivity.
     */
    @Override
    public void onItemClick(int position) {
        if (this.type != 11) {
            if (this.type != 16) {
                PicturePickActivity.handleItemClick((PicturePickActivity) this.target, position);
            } else {
                VideoProportionFragment.handleItemClick((VideoProportionFragment) this.target, position);
            }
        } else {
            CoverImageHomeFragment.handleItemClick((CoverImageHomeFragment) this.target, position);
        }
    }

    /**
     * The target here is the path string from the type 25 constructor, loaded into the given
     * player.
     */
    @Override
    public void onLoadSource(MediaPlayer mediaPlayer) {
        AudioPlayerImpl.loadSource((String) this.target, mediaPlayer);
    }

    /**
     * Notifies the type 17 VideoClipsPlayFragment once a seek completes.
     */
    @Override
    public void onSeekFinished() {
        VideoClipsPlayFragment.handleSeekFinished((VideoClipsPlayFragment) this.target);
    }

    @Override
    public void onStickerPictureChange(String path) {
        StickerPanelFragment.handlePictureChange((StickerPanelFragment) this.target, path);
    }

    @Override
    public void onStylePlay(boolean playing) {
        ListPlayerView.handleStylePlay((ListPlayerView) this.target, playing);
    }

    @Override
    public void onStyleSelected(int position) {
        ObjectFragment.handleStyleSelected((ObjectFragment) this.target, position);
    }

    /**
     * Passes the progress and finished flag unchanged, with the type 7 target, to the static a of
     * the target's class.
     */
    @Override
    public void onUploadProgress(int progress, boolean finished) {
        com.huawei.hms.videoeditor.sdk.engine.ai.b.a((com.huawei.hms.videoeditor.sdk.engine.ai.b) this.target, progress, finished);
    }
}
