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
import java.util.regex.Pattern;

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
    public final Object result;
    // selects the wrapped target a callback is routed to
    public final int type;

    public void release(ReleaseTracker outputBuffer) {
        switch (this.type) {
            case 4:
                {
                    BufferedDecoder decoder = (SimpleSubtitleDecoder) this.result;
                    SubtitleOutputBuffer buffer = (SubtitleOutputBuffer) outputBuffer;
                    synchronized (decoder.lock) {
                        buffer.clear();
                        decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = buffer;
                        decoder.wakeDecoder();
                        return;
                    }
                }
            default:
                {
                    ObjectPool pool = (ObjectPool) this.result;
                    SubtitleOutputBuffer buffer = (ObjectPool.PooledItem) outputBuffer;
                    Objects.requireNonNull(pool);
                    buffer.clear();
                    pool.freeItems.add(buffer);
                    return;
                }
        }
    }

    @Override
    public int supportsFormat(Object candidate) {
        Format format = (Format) this.result;
        FormatMatcher formatMatcher = (FormatMatcher) candidate;
        Pattern pattern = MediaPatterns.PATTERN;
        int score = -1;
        try {
            score = formatMatcher.supports(format) ? 1 : 0;
        } catch (MediaPatterns.QueryException e) {
            // a failed query leaves the score at -1
        }
        return score;
    }

    public CallbackBridge(VideoProportionFragment videoProportionFragment) {
        this.type = 16;
        this.result = videoProportionFragment;
    }

    public CallbackBridge(VideoClipsPlayFragment videoClipsPlayFragment) {
        this.type = 17;
        this.result = videoClipsPlayFragment;
    }

    public CallbackBridge(StickerPanelFragment stickerPanelFragment) {
        this.type = 18;
        this.result = stickerPanelFragment;
    }

    public CallbackBridge(StickerAnimationPanelFragment stickerAnimationPanelFragment) {
        this.type = 19;
        this.result = stickerAnimationPanelFragment;
    }

    public CallbackBridge(EditTextAnimateFragment editTextAnimateFragment) {
        this.type = 20;
        this.result = editTextAnimateFragment;
    }

    public CallbackBridge(EditTextStyleFragment.ViewPagerAdapter.LabelHolder labelHolder) {
        this.type = 21;
        this.result = labelHolder;
    }

    public CallbackBridge(EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder textStyleHolder) {
        this.type = 22;
        this.result = textStyleHolder;
    }

    public CallbackBridge(PicturePickActivity picturePickActivity) {
        this.type = 23;
        this.result = picturePickActivity;
    }

    public CallbackBridge(com.google.android.exoplayer2.h player) {
        this.type = 0;
        this.result = player;
    }

    public CallbackBridge(com.huawei.hms.videoeditor.sdk.engine.ai.b uploadTarget) {
        this.type = 7;
        this.result = uploadTarget;
    }

    public CallbackBridge(com.huawei.hms.network.embedded.v0 response) {
        this.type = 6;
        this.result = response;
    }

    public CallbackBridge(MediaDataDownSampleManager mediaDataDownSampleManager) {
        this.type = 8;
        this.result = mediaDataDownSampleManager;
    }

    public CallbackBridge(AnimationPanelFragment animationPanelFragment) {
        this.type = 9;
        this.result = animationPanelFragment;
    }

    public CallbackBridge(FaceBlockingFragment faceBlockingFragment) {
        this.type = 10;
        this.result = faceBlockingFragment;
    }

    public CallbackBridge(CoverImageHomeFragment coverImageHomeFragment) {
        this.type = 11;
        this.result = coverImageHomeFragment;
    }

    public CallbackBridge(FilterAdjustPanelView filterAdjustPanelView) {
        this.type = 12;
        this.result = filterAdjustPanelView;
    }

    public CallbackBridge(CreateFilterActivity createFilterActivity) {
        this.type = 13;
        this.result = createFilterActivity;
    }

    public CallbackBridge(ColorPickerFragment colorPickerFragment) {
        this.type = 14;
        this.result = colorPickerFragment;
    }

    public CallbackBridge(ObjectFragment objectFragment) {
        this.type = 15;
        this.result = objectFragment;
    }

    public CallbackBridge(Format format) {
        this.type = 3;
        this.result = format;
    }

    public CallbackBridge(TimeConverter timeConverter) {
        this.type = 2;
        this.result = timeConverter;
    }

    public CallbackBridge(SimpleSubtitleDecoder simpleSubtitleDecoder) {
        this.type = 4;
        this.result = simpleSubtitleDecoder;
    }

    public CallbackBridge(ObjectPool objectPool) {
        this.type = 5;
        this.result = objectPool;
    }

    public CallbackBridge(ListPlayerView listPlayerView) {
        this.type = 24;
        this.result = listPlayerView;
    }

    public CallbackBridge(String str) {
        this.type = 25;
        this.result = str;
    }

    @Override
    public void a(com.google.android.exoplayer2.j.d update) {
        com.google.android.exoplayer2.h player = (com.google.android.exoplayer2.h) this.result;
        player.f.post(new DispatchTask(player, update));
    }

    @Override
    public long adjustTime(long time) {
        return ((TimeConverter) this.result)
            .convert(time);
    }

    @Override
    public com.huawei.hms.network.embedded.v0 b(com.huawei.hms.network.embedded.j4 input) {
        return (com.huawei.hms.network.embedded.v0) this.result;
    }

    @Override
    public void colorChanged(int color, RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams layoutParams2,
            float position) {
        ColorPickerFragment.handleColorChanged((ColorPickerFragment) this.result, color, layoutParams,
            layoutParams2, position);
    }

    @Override
    public void isTouch(boolean touching) {
        int i = this.type;
        if (i == 9) {
            AnimationPanelFragment.handleTouch((AnimationPanelFragment) this.result, touching);
        } else if (i != 12) {
            if (i == 19) {
                StickerAnimationPanelFragment.handleTouch((StickerAnimationPanelFragment) this.result, touching);
            } else if (i == 20) {
                EditTextAnimateFragment.handleTouch((EditTextAnimateFragment) this.result, touching);
            } else if (i == 21) {
                EditTextStyleFragment.ViewPagerAdapter.LabelHolder.handleTouch(
                    (EditTextStyleFragment.ViewPagerAdapter.LabelHolder) this.result, touching);
            } else {
                EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder.handleTouch(
                    (EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder) this.result, touching);
            }
        } else {
            FilterAdjustPanelView.handleTouch((FilterAdjustPanelView) this.result, touching);
        }
    }

    @Override
    public void onCancel() {
        int i = this.type;
        if (i != 8) {
            CreateFilterActivity.handleCancel((CreateFilterActivity) this.result);
        } else {
            MediaDataDownSampleManager.handleCancel((MediaDataDownSampleManager) this.result);
        }
    }

    @Override
    public void onFaceSelected(FaceBlockingInfo faceBlockingInfo, int position) {
        FaceBlockingFragment.handleFaceSelected((FaceBlockingFragment) this.result, faceBlockingInfo,
            position);
    }

    @Override
    public void onItemClick(int position) {
        int i2 = this.type;
        if (i2 != 11) {
            if (i2 != 16) {
                PicturePickActivity.handleItemClick((PicturePickActivity) this.result, position);
            } else {
                VideoProportionFragment.handleItemClick((VideoProportionFragment) this.result, position);
            }
        } else {
            CoverImageHomeFragment.handleItemClick((CoverImageHomeFragment) this.result, position);
        }
    }

    @Override
    public void onLoadSource(MediaPlayer mediaPlayer) {
        AudioPlayerImpl.loadSource((String) this.result, mediaPlayer);
    }

    @Override
    public void onSeekFinished() {
        VideoClipsPlayFragment.handleSeekFinished((VideoClipsPlayFragment) this.result);
    }

    @Override
    public void onStickerPictureChange(String str) {
        StickerPanelFragment.handlePictureChange((StickerPanelFragment) this.result, str);
    }

    @Override
    public void onStylePlay(boolean playing) {
        ListPlayerView.handleStylePlay((ListPlayerView) this.result, playing);
    }

    @Override
    public void onStyleSelected(int position) {
        ObjectFragment.handleStyleSelected((ObjectFragment) this.result, position);
    }

    @Override
    public void onUploadProgress(int progress, boolean finished) {
        com.huawei.hms.videoeditor.sdk.engine.ai.b.a((com.huawei.hms.videoeditor.sdk.engine.ai.b) this.result, progress, finished);
    }
}
