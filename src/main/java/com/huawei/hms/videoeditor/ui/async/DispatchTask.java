/*
 * Packs one deferred call into a Runnable. Each constructor stores a fixed kind code together with
 * a target object and an argument. run() switches on that code, casts both objects back to the
 * types that constructor took, and invokes the matching handler. The calls cover player listener
 * dispatch, audio and video format or surface notifications, seek info handling, spherical view
 * surface swaps, request processor callbacks, SDK asset and effect helpers, and fragment or
 * activity handlers. Kinds 10 and up are handled in a nested switch.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEImageAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.engine.meta.MediaInfoExtractor;
import com.huawei.hms.videoeditor.ui.common.bean.CloudMaterialBean;
import com.huawei.hms.videoeditor.ui.mediaeditor.aifun.fragment.AiFunFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;
import com.huawei.hms.videoeditor.ui.template.module.VideoModulePickFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;

    /**
     * Receiver of the deferred call. Both fields are final and set only by the typed constructors,
     * so every cast in run() matches the pair its kind was built from.
     */
    public final Object target;
    public final Object argument;

    /**
     * Kind 0: run() passes the listener list and the invocation together to the static H method of
     * the target's class.
     */
    public DispatchTask(CopyOnWriteArrayList listeners, com.google.android.exoplayer2.d.b invocation) {
        this.kind = 0;
        this.target = listeners;
        this.argument = invocation;
    }

    /**
     * Kind 1: run() folds this update into the target's counters and fields, and it finishes the
     * work only once the count reaches zero.
     */
    public DispatchTask(com.google.android.exoplayer2.h player, com.google.android.exoplayer2.j.d update) {
        this.kind = 1;
        this.target = player;
        this.argument = update;
    }

    public DispatchTask(com.google.android.exoplayer2.j internalPlayer, com.google.android.exoplayer2.p message) {
        this.kind = 2;
        this.target = internalPlayer;
        this.argument = message;
    }

    /**
     * Kind 3: run() forwards the Format to the dispatcher's listener through onAudioFormatChanged.
     */
    public DispatchTask(AudioEventListener.Dispatcher dispatcher, Format format) {
        this.kind = 3;
        this.target = dispatcher;
        this.argument = format;
    }

    /**
     * Kind 5: run() stores the seek info on the source period and derives its length flags from
     * that info.
     */
    public DispatchTask(com.google.android.exoplayer2.source.l sourcePeriod, SeekInfo seekInfo) {
        this.kind = 5;
        this.target = sourcePeriod;
        this.argument = seekInfo;
    }

    /**
     * Kind 6: run() installs the texture on the view and releases the view's previous texture and
     * surface.
     */
    public DispatchTask(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
        this.kind = 6;
        this.target = view;
        this.argument = surfaceTexture;
    }

    public DispatchTask(StateChange.Listener listener, StateChange change) {
        this.kind = 7;
        this.target = listener;
        this.argument = change;
    }

    /**
     * Kinds 8 and 9 share this target type; only the argument type (Surface or Format) picks the
     * constructor and so the call made in run().
     */
    public DispatchTask(com.google.android.exoplayer2.video.d.a dispatcher, Surface surface) {
        this.kind = 8;
        this.target = dispatcher;
        this.argument = surface;
    }

    public DispatchTask(com.google.android.exoplayer2.video.d.a dispatcher, Format format) {
        this.kind = 9;
        this.target = dispatcher;
        this.argument = format;
    }

    public DispatchTask(CoverImageEditFragment coverImageEditFragment, Drawable drawable) {
        this.kind = 22;
        this.target = coverImageEditFragment;
        this.argument = drawable;
    }

    public DispatchTask(CropNewActivity cropNewActivity, HVEVisibleAsset visibleAsset) {
        this.kind = 23;
        this.target = cropNewActivity;
        this.argument = visibleAsset;
    }

    public DispatchTask(VideoExportActivity videoExportActivity, Uri uri) {
        this.kind = 24;
        this.target = videoExportActivity;
        this.argument = uri;
    }

    /**
     * Kind 25 has no case of its own; run() reaches it through the nested switch's default branch.
     */
    public DispatchTask(VideoModulePickFragment videoModulePickFragment, FragmentActivity fragmentActivity) {
        this.kind = 25;
        this.target = videoModulePickFragment;
        this.argument = fragmentActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Scratch value reused by two kinds. Kind 1 sets it to 0 when list sizes differ. Kind 5
        // leaves it at 1, or sets it to 7 for an unknown length, and stores it in sourcePeriod.B.
        int flag = 1;
        switch (kind) {
            case 0:
                com.google.android.exoplayer2.h.H((CopyOnWriteArrayList) this.target,
                        (com.google.android.exoplayer2.d.b) this.argument);
                return;
            case 1:
                com.google.android.exoplayer2.h player = (com.google.android.exoplayer2.h) this.target;
                com.google.android.exoplayer2.j.d update = (com.google.android.exoplayer2.j.d) this.argument;
                // The count shrinks by update.c on every update, for example t=2 and c=1 leaves 1.
                // The method then returns after copying the flags, and only the update that brings
                // it to 0 runs the block below.
                int remaining = player.t - update.c;
                player.t = remaining;
                // The flags are copied before the zero check, so values from earlier partial
                // updates are kept. u stays true until the final update consumes it.
                if (update.d) {
                    player.u = true;
                    player.v = update.e;
                }
                if (update.f) {
                    player.w = update.g;
                }
                if (remaining == 0) {
                    com.google.android.exoplayer2.v timeline = update.b.a;
                    // z is reset to -1 and A to 0 only when player.y.a.q() is false and the new
                    // timeline's q() is true.
                    if (!player.y.a.q() && timeline.q()) {
                        player.z = -1;
                        player.A = 0L;
                    }
                    if (!timeline.q()) {
                        // A timeline whose q() is false must be a CompositeTimeline here, or the
                        // cast throws.
                        List<com.google.android.exoplayer2.v> list = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        if (list.size() != player.l.size()) {
                            flag = 0;
                        }
                        // The check fails when the counts differ, for example 3 inner timelines
                        // against 2 entries in player.l. Otherwise each entry's b is replaced by
                        // the timeline at the same index.
                        Checks.checkState(flag != 0);
                        for (int index = 0; index < list.size(); index++) {
                            player.l.get(index).b = list.get(index);
                        }
                    }
                    // u is read and then cleared before O is called, so one discontinuity is
                    // reported only once.
                    boolean discontinuity = player.u;
                    player.u = false;
                    player.O(update.b, discontinuity, player.v, 1, player.w, false);
                }
                return;
            case 2:
                com.google.android.exoplayer2.j internalPlayer = (com.google.android.exoplayer2.j) this.target;
                com.google.android.exoplayer2.p message = (com.google.android.exoplayer2.p) this.argument;
                try {
                    internalPlayer.d(message);
                    return;
                } catch (PlayerException e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // Wrapping in RuntimeException lets the failure escape run() on whatever
                    // thread executes this task.
                    throw new RuntimeException(e);
                }
            case 3:
                AudioEventListener.Dispatcher audioDispatcher = (AudioEventListener.Dispatcher) this.target;
                audioDispatcher.listener.onAudioFormatChanged((Format) this.argument);
                return;
            case 5:
                com.google.android.exoplayer2.source.l sourcePeriod = (com.google.android.exoplayer2.source.l) this.target;
                SeekInfo seekInfo = (SeekInfo) this.argument;
                SeekInfo resolvedSeekInfo = seekInfo;
                // When r is set, the stored seek info becomes Unseekable with an unknown duration.
                // The duration, seekability and B computed below still come from the original
                // seekInfo.
                if (sourcePeriod.r != null) {
                    // -9223372036854775807L is Long.MIN_VALUE + 1, the value tested below for an
                    // unknown duration.
                    resolvedSeekInfo = new SeekInfo.Unseekable(-9223372036854775807L, 0L);
                }
                sourcePeriod.y = resolvedSeekInfo;
                long durationUs = seekInfo.getDurationUs();
                sourcePeriod.z = durationUs;
                boolean unknownLength = true;
                // The length counts as unknown only when F is -1 and the duration equals the
                // unknown marker. With F = -1 and a known duration, A is false and B stays 1.
                if (sourcePeriod.F != -1 || seekInfo.getDurationUs() != -9223372036854775807L) {
                    unknownLength = false;
                }
                sourcePeriod.A = unknownLength;
                if (unknownLength) {
                    flag = 7;
                }
                sourcePeriod.B = flag;
                ((com.google.android.exoplayer2.source.m) sourcePeriod.g).t(durationUs, seekInfo.isSeekable(), sourcePeriod.A);
                // x() runs only while v is false.
                if (!sourcePeriod.v) {
                    sourcePeriod.x();
                }
                return;
            case 6:
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.argument;
                // The old texture and surface are saved first. The listener receives the new
                // surface before the old objects are released.
                SurfaceTexture oldTexture = view.g;
                Surface oldSurface = view.h;
                view.g = newTexture;
                view.h = new Surface(newTexture);
                com.google.android.exoplayer2.o.c surfaceListener = view.i;
                if (surfaceListener != null) {
                    ((com.google.android.exoplayer2.t) surfaceListener).P(view.h);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 7:
                ((StateChange.Listener) this.target).onChanged((StateChange) this.argument);
                return;
            case 8:
                com.google.android.exoplayer2.video.d.a videoDispatcher = (com.google.android.exoplayer2.video.d.a) this.target;
                videoDispatcher.b.f((Surface) this.argument);
                return;
            case 9:
                com.google.android.exoplayer2.video.d.a formatDispatcher = (com.google.android.exoplayer2.video.d.a) this.target;
                formatDispatcher.b.o((Format) this.argument);
                return;
            // Codes 10 and above land in this nested switch; its own default handles kind 25.
            default:
                switch (kind) {
                    case 10:
                        RequestProcessor processor = (RequestProcessor) this.target;
                        Request request = (Request) this.argument;
                        // Kind 10 reports a REQUEST_UPDATE_REQUEST_ERROR for the request through
                        // onException, passing null as the third argument.
                        processor.callback.onException(request,
                                Errors.wrap(new RequestError(ErrorCode.REQUEST_UPDATE_REQUEST_ERROR)), null);
                        return;
                    case 11:
                        RequestProcessor progressProcessor = (RequestProcessor) this.target;
                        Progress progress = (Progress) this.argument;
                        // Once the processor is finished, progress is logged and not delivered to
                        // the callback.
                        if (progressProcessor.finished) {
                            Logger.info("RequestProcessor",
                                    "response onProgress no need for status:" + progressProcessor.status.state);
                            return;
                        }
                        Logger.debug("RequestProcessor", "onProgress:" + progress);
                        progressProcessor.callback.onProgress(progressProcessor.request, progress);
                        return;
                    case 12:
                        RequestProcessor successProcessor = (RequestProcessor) this.target;
                        Response response = (Response) this.argument;
                        RequestCallback callback = successProcessor.callback;
                        // The callback may be null. An exception thrown by onSuccess is caught and
                        // logged, so the status update and release below still run.
                        if (callback != null) {
                            try {
                                callback.onSuccess(response);
                            } catch (Throwable throwable) {
                                Logger.error("RequestProcessor", "customRequestCallback.onSuccess exception", throwable);
                            }
                        }
                        Logger.info("RequestProcessor", "5.remove data after onSuccess");
                        RequestStatus status = successProcessor.status;
                        Request finishedRequest = successProcessor.request;
                        // A null status throws here, before any state is written or the processor
                        // is released.
                        Objects.requireNonNull(status);
                        Logger.info("RequestStatus", "onSuccess:" + finishedRequest);
                        // The request is marked INVALID, that state is written to the status
                        // store, and only then is the processor released.
                        status.state = RequestLifecycle.State.INVALID;
                        ((TaskRequest) status.store).updateState(finishedRequest, status.state);
                        successProcessor.release();
                        return;
                    case 13:
                        // Kinds 13 and 14 pass the asset and its CountDownLatch to a static helper
                        // on the asset's class.
                        HVEImageAsset.S((HVEImageAsset) this.target, (CountDownLatch) this.argument);
                        return;
                    case 14:
                        HVEVideoAsset.R((HVEVideoAsset) this.target, (CountDownLatch) this.argument);
                        return;
                    case 15:
                        HVEWordAsset.R((com.huawei.hms.videoeditor.sdk.effect.impl.u) this.target,
                                (com.huawei.hms.videoeditor.sdk.effect.impl.t) this.argument);
                        return;
                    case 16:
                        com.huawei.hms.videoeditor.sdk.effect.impl.t.a((com.huawei.hms.videoeditor.sdk.effect.impl.t) this.target,
                                (com.huawei.hms.videoeditor.sdk.bean.b) this.argument);
                        return;
                    case 17:
                        // Kind 17 hands the extractor and the string to MediaInfoExtractor's
                        // static b method.
                        MediaInfoExtractor.b((MediaInfoExtractor) this.target, (String) this.argument);
                        return;
                    case 18:
                        com.huawei.hms.videoeditor.sdk.j.a((com.huawei.hms.videoeditor.sdk.j) this.target,
                                (HVEAsset) this.argument);
                        return;
                    case 19:
                        com.huawei.hms.videoeditor.sdk.p.dd.a((com.huawei.hms.videoeditor.sdk.p.dd) this.target,
                                (HuaweiVideoEditor) this.argument);
                        return;
                    case 20:
                        // Kinds 20 to 24 call static handlers on the fragment or activity, passing
                        // the instance first and its argument second.
                        AiFunFragment.handleResult((AiFunFragment) this.target, (String) this.argument);
                        return;
                    case 21:
                        SoundEffectFragment.handleMaterial((SoundEffectFragment) this.target, (CloudMaterialBean) this.argument);
                        return;
                    case 22:
                        CoverImageEditFragment.applyCoverDrawable((CoverImageEditFragment) this.target, (Drawable) this.argument);
                        return;
                    case 23:
                        CropNewActivity.applyAsset((CropNewActivity) this.target, (HVEVisibleAsset) this.argument);
                        return;
                    case 24:
                        VideoExportActivity.handleExportUri((VideoExportActivity) this.target, (Uri) this.argument);
                        return;
                    default:
                        // Every code not matched above ends here and is cast as kind 25.
                        VideoModulePickFragment.runWithActivity((VideoModulePickFragment) this.target,
                                (FragmentActivity) this.argument);
                        return;
                }
        }
    }

    /**
     * Kinds 10 to 12 share a RequestProcessor target; the argument type (Request, Progress or
     * Response) selects error, progress or success handling.
     */
    public DispatchTask(RequestProcessor processor, Request request) {
        this.kind = 10;
        this.target = processor;
        this.argument = request;
    }

    public DispatchTask(RequestProcessor processor, Progress progress) {
        this.kind = 11;
        this.target = processor;
        this.argument = progress;
    }

    public DispatchTask(RequestProcessor processor, Response response) {
        this.kind = 12;
        this.target = processor;
        this.argument = response;
    }

    /**
     * Kinds 13 and 14 differ only in the asset type, which picks the static helper that receives
     * the latch.
     */
    public DispatchTask(HVEImageAsset imageAsset, CountDownLatch countDownLatch) {
        this.kind = 13;
        this.target = imageAsset;
        this.argument = countDownLatch;
    }

    public DispatchTask(HVEVideoAsset videoAsset, CountDownLatch countDownLatch) {
        this.kind = 14;
        this.target = videoAsset;
        this.argument = countDownLatch;
    }

    public DispatchTask(com.huawei.hms.videoeditor.sdk.effect.impl.u owner,
            com.huawei.hms.videoeditor.sdk.effect.impl.t effect) {
        this.kind = 15;
        this.target = owner;
        this.argument = effect;
    }

    public DispatchTask(com.huawei.hms.videoeditor.sdk.effect.impl.t effect,
            com.huawei.hms.videoeditor.sdk.bean.b bean) {
        this.kind = 16;
        this.target = effect;
        this.argument = bean;
    }

    /**
     * Kind 17 pairs the extractor with the string value passed to its static helper.
     */
    public DispatchTask(MediaInfoExtractor mediaInfoExtractor, String value) {
        this.kind = 17;
        this.target = mediaInfoExtractor;
        this.argument = value;
    }

    public DispatchTask(com.huawei.hms.videoeditor.sdk.j manager, HVEAsset asset) {
        this.kind = 18;
        this.target = manager;
        this.argument = asset;
    }

    public DispatchTask(com.huawei.hms.videoeditor.sdk.p.dd helper, HuaweiVideoEditor huaweiVideoEditor) {
        this.kind = 19;
        this.target = helper;
        this.argument = huaweiVideoEditor;
    }

    public DispatchTask(AiFunFragment aiFunFragment, String result) {
        this.kind = 20;
        this.target = aiFunFragment;
        this.argument = result;
    }

    public DispatchTask(SoundEffectFragment soundEffectFragment, CloudMaterialBean cloudMaterialBean) {
        this.kind = 21;
        this.target = soundEffectFragment;
        this.argument = cloudMaterialBean;
    }
}
