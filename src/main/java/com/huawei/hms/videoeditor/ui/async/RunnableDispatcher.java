/*
 * Packs many unrelated deferred jobs into one Runnable type: each constructor stores its argument
 * as target and a fixed kind code chosen by the argument's static type. run() switches on that
 * code, casts target back to that type and does the job. Most kinds just hand the target to one
 * method, while kinds 3, 5, 7, 8 and 9 carry their whole logic inline. All mutable state lives in
 * the target, and kinds 3, 7 and 9 lock on objects owned by it.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.effect.impl.HairDyeingEffect;
import com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.I;
import com.huawei.hms.videoeditor.sdk.lane.HVEAudioLane;
import com.huawei.hms.videoeditor.ui.common.utils.MediaDataDownSampleManager;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.view.dialog.ExclusiveFilterRenameDialog;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class RunnableDispatcher implements Runnable {
    /**
     * run() casts this without checking, so its runtime type must match what kind expects.
     */
    public final Object target;
    /**
     * Set only by the constructors, one fixed value per parameter type, so a given dispatcher
     * always does the same job.
     */
    public final int kind;

    /**
     * Kind 0; kind numbers don't follow constructor order, and each must match its case label in
     * run().
     */
    public RunnableDispatcher(PagingHost pagingHost) {
        this.kind = 0;
        this.target = pagingHost;
    }

    @Override
    public final void run() {
        // Every case returns at its end, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                PagingHost pagingHost = (PagingHost) this.target;
                // A null host throws here before the listener is read, while a host without a
                // listener makes the run a no-op.
                Preconditions.checkNotNull(pagingHost, "pagingHost");
                LoadMoreListener loadMoreListener = pagingHost.listener;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                return;
            }
            case 1: {
                ((com.google.android.exoplayer2.u) this.target).c();
                return;
            }
            case 2: {
                ((com.google.android.exoplayer2.drm.a) this.target).b(null);
                return;
            }
            case 3: {
                // The decrement, the zero check and the start all happen under startCounter.lock,
                // so two concurrent runs cannot both see zero.
                StartCounter startCounter = (StartCounter) this.target;
                synchronized (startCounter.lock) {
                    // Once state is 3 a run changes nothing, not even the count.
                    if (startCounter.state != 3) {
                        startCounter.remaining--;
                        long pending = startCounter.remaining;
                        // Example: remaining 2 becomes 1 on the first run and nothing happens; the
                        // second run reaches 0 and calls prepare() then start(); a third would
                        // reach -1 and store an IllegalStateException.
                        if (pending <= 0) {
                            if (pending < 0) {
                                startCounter.error = new IllegalStateException();
                            } else {
                                startCounter.callback.prepare();
                                // Start failures are stored in error rather than thrown, so the
                                // thread running this never sees them; non-IllegalStateException
                                // failures are wrapped as one.
                                try {
                                    startCounter.mediaPlayer.start();
                                } catch (IllegalStateException e) {
                                    startCounter.error = e;
                                } catch (Exception e) {
                                    startCounter.error = new IllegalStateException(e);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                ((DefaultTimeBar) this.target).g(false);
                return;
            }
            case 5: {
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                // Nothing happens while h is null, and both fields are cleared at the end, so a
                // second run after cleanup is a no-op.
                Surface surface = surfaceView.h;
                if (surface != null) {
                    com.google.android.exoplayer2.o.c component = surfaceView.i;
                    // G() receives the surface before it is released below, and only when i is
                    // set.
                    if (component != null) {
                        ((com.google.android.exoplayer2.t) component).G(surface);
                    }
                    SurfaceTexture surfaceTexture = surfaceView.g;
                    Surface surface2 = surfaceView.h;
                    if (surfaceTexture != null) {
                        // Texture and surface are both released and then their fields nulled, so
                        // the view keeps no released object.
                        surfaceTexture.release();
                    }
                    if (surface2 != null) {
                        surface2.release();
                    }
                    surfaceView.g = null;
                    surfaceView.h = null;
                }
                return;
            }
            case 6: {
                com.huawei.hms.network.embedded.w4 networkTask = (com.huawei.hms.network.embedded.w4) this.target;
                try {
                    // Calls h() repeatedly until it returns false; an IOException from any call
                    // ends the loop and goes to b() with a null second argument.
                    do {
                    } while (networkTask.h());
                    return;
                } catch (IOException e) {
                    networkTask.b(e, null);
                    return;
                }
            }
            case 7: {
                com.huawei.hms.network.embedded.j6 pool = (com.huawei.hms.network.embedded.j6) this.target;
                // Each pass either removes one entry and rescans at once, waits, or returns when
                // no entries remain.
                while (true) {
                    com.huawei.hms.network.embedded.e6 longest = null;
                    long waitNanos = 0;
                    // One timestamp per pass is used for every entry, so all ages in a pass are
                    // measured against the same instant.
                    long nanoTime = System.nanoTime();
                    synchronized (pool) {
                        int idleCount = 0;
                        long longestIdle = Long.MIN_VALUE;
                        int inUseCount = 0;
                        for (com.huawei.hms.network.embedded.e6 connection : pool.d) {
                            // Entries for which a(connection, nanoTime) is positive count as in
                            // use and never become removal candidates.
                            if (pool.a(connection, nanoTime) > 0) {
                                inUseCount++;
                            } else {
                                // An entry whose l() is true counts as idle only once a second
                                // (1,000,000,000 ns) has passed since its u time; before that it
                                // counts as in use.
                                if (!connection.l() || nanoTime - connection.u >= 1000000000) {
                                    idleCount++;
                                    // Among idle entries, the one with the largest nanoTime - q
                                    // becomes the candidate.
                                    long idleDuration = nanoTime - connection.q;
                                    if (idleDuration > longestIdle) {
                                        longest = connection;
                                        longestIdle = idleDuration;
                                    }
                                } else {
                                    inUseCount++;
                                }
                            }
                        }
                        long limit = pool.b;
                        // Nothing is removed while the longest idle time is below b and the idle
                        // count is at most a; otherwise the candidate is removed from d and passed
                        // to f() while still under the lock.
                        if (longestIdle < limit && idleCount <= pool.a) {
                            if (idleCount > 0) {
                                // Example: b of 5,000,000,000 ns and a longest idle of
                                // 2,000,000,000 ns give a wait of 3,000,000,000 ns, when that
                                // entry reaches the limit.
                                waitNanos = limit - longestIdle;
                            } else if (inUseCount > 0) {
                                waitNanos = limit;
                            } else {
                                // With d empty, f is cleared and -1 tells the code below to end
                                // the loop.
                                pool.f = false;
                                waitNanos = -1;
                            }
                            // Clearing the candidate keeps the code after the lock from acting on
                            // an entry that was not removed.
                            longest = null;
                        } else {
                            pool.d.remove(longest);
                            pool.f(longest);
                        }
                    }
                    if (longest != null) {
                        // The removed entry's e goes to l0.m outside the synchronized block, so
                        // the pool lock isn't held during that call.
                        com.huawei.hms.network.embedded.l0.m(longest.e);
                    } else if (waitNanos == -1) {
                        return;
                    } else {
                        if (waitNanos > 0) {
                            // Object.wait takes milliseconds plus leftover nanoseconds:
                            // 1,500,000,123 ns becomes 1,500 ms and 123 ns. The wait holds the
                            // pool monitor, as Object.wait requires, and a notify on pool ends it
                            // early.
                            long millis = waitNanos / 1000000;
                            try {
                                synchronized (pool) {
                                    pool.wait(millis, (int) (waitNanos - (1000000 * millis)));
                                }
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
            case 8: {
                CacheRequestManager cacheRequestManager = (CacheRequestManager) this.target;
                // Kind 8 loads up to 100 stored request ids for the manager's key into cachedIds.
                Objects.requireNonNull(cacheRequestManager);
                Logger.info("RequestManagerCore", "start getCachedRequestID async");
                TaskRequest taskRequest = (TaskRequest) cacheRequestManager.request;
                RequestDao requestDao = taskRequest.record;
                HashSet<Long> requestIds;
                // Without a record no query runs, but loaded is still set below.
                if (requestDao == null) {
                    requestIds = null;
                } else {
                    String key = taskRequest.key;
                    RequestStore requestStore = requestDao.store;
                    Objects.requireNonNull(requestStore);
                    String[] selectionArgs = {key};
                    requestIds = new HashSet<>();
                    Cursor cursor = null;
                    try {
                        // setTransactionSuccessful is reached only when every row was read without
                        // error; the finally block closes the cursor and ends the transaction
                        // either way.
                        requestStore.database.beginTransaction();
                        // The limit "0,100" reads at most 100 rows, starting at offset 0, whose
                        // manager column equals key.
                        cursor = requestStore.database.query("download_request", new String[]{"requestId"}, "manager=?", selectionArgs, null, null, null, "0,100");
                        while (!cursor.isClosed() && cursor.moveToNext()) {
                            requestIds.add(cursor.getLong(cursor.getColumnIndex("requestId")));
                        }
                        requestStore.database.setTransactionSuccessful();
                    } catch (Exception e) {
                        // A query failure is logged and swallowed; ids read before it remain in
                        // requestIds and are still added.
                        Logger.error(e);
                    } finally {
                        CloseUtils.closeQuietly(cursor);
                        CloseUtils.endTransactionQuietly(requestStore.database, "when endTransaction has error!,this time is queryRequuestIds");
                    }
                }
                if (!CollectionUtils.isEmpty(requestIds)) {
                    for (Long id : requestIds) {
                        cacheRequestManager.cachedIds.add(id);
                    }
                }
                cacheRequestManager.loaded = true;
                // The count covers all of cachedIds, not just this query. Fewer than 100 marks the
                // cache complete, while 100 or more leaves it incomplete because more rows may
                // exist: 37 ids gives true, 100 gives false.
                if (cacheRequestManager.cachedIds.size() < 100) {
                    cacheRequestManager.cacheComplete = true;
                }
                Logger.info("RequestManagerCore", "get db data success for count:" + cacheRequestManager.cachedIds.size() + "/100; isGetCacheComplete:" + cacheRequestManager.cacheComplete);
                return;
            }
            case 9: {
                RequestProcessor requestProcessor = (RequestProcessor) this.target;
                Objects.requireNonNull(requestProcessor);
                try {
                    // An invalid processor only logs a warning, and neither collect() nor finish()
                    // is called.
                    if (requestProcessor.invalid) {
                        Logger.warn("RequestProcessor", "allFuture.thenAcceptAsync executeSession invalid");
                    } else {
                        boolean collected;
                        // collect() runs while holding the session's monitor; finish() runs after
                        // it is released and only when collect() returned true.
                        synchronized (requestProcessor.session) {
                            collected = requestProcessor.collect(requestProcessor.tasks);
                        }
                        if (collected) {
                            requestProcessor.session.finish();
                        }
                    }
                } catch (Throwable failure) {
                    if (requestProcessor.invalid) {
                        Logger.warn("RequestProcessor", "allFuture.exceptionally executeSession invalid");
                    }
                    Logger.warn("RequestProcessor", "allFuture.exceptionally, exceptionTask");
                    requestProcessor.session.fail(failure);
                }
                return;
            }
            // Kinds 10 to 27 hand the cast target to a single method and add no logic of their
            // own.
            case 10: {
                ((HuaweiVideoEditor.PlayCallback) this.target).onPlayStopped();
                return;
            }
            case 11: {
                HVEWordAsset.S((com.huawei.hms.videoeditor.sdk.effect.impl.t) this.target);
                return;
            }
            case 12: {
                HVEWordAsset.T((com.huawei.hms.videoeditor.sdk.effect.impl.u) this.target);
                return;
            }
            case 13: {
                HairDyeingEffect.a((HairDyeingEffect) this.target);
                return;
            }
            case 14: {
                com.huawei.hms.videoeditor.sdk.effect.impl.l.i((com.huawei.hms.videoeditor.sdk.effect.impl.l) this.target);
                return;
            }
            case 15: {
                ((com.huawei.hms.videoeditor.sdk.effect.scriptable.h) this.target).release();
                return;
            }
            case 16: {
                com.huawei.hms.videoeditor.sdk.engine.rendering.c.b.b((CountDownLatch) this.target);
                return;
            }
            case 17: {
                I.c((I) this.target);
                return;
            }
            case 18: {
                com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.a.p((com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.a) this.target);
                return;
            }
            case 19: {
                // The WeakReference is passed as is, so its referent may already be cleared when
                // this runs.
                com.huawei.hms.videoeditor.sdk.engine.video.thumbnail.b.b((WeakReference) this.target);
                return;
            }
            case 20: {
                HVEAudioLane.d((String) this.target);
                return;
            }
            case 21: {
                com.huawei.hms.videoeditor.sdk.p.pa.a((com.huawei.hms.videoeditor.sdk.p.pa) this.target);
                return;
            }
            case 22: {
                MediaDataDownSampleManager.b((MediaDataDownSampleManager) this.target);
                return;
            }
            case 23: {
                ToastUtils.a((ToastUtils) this.target);
                return;
            }
            case 24: {
                ExclusiveFilterRenameDialog.a((ExclusiveFilterRenameDialog) this.target);
                return;
            }
            case 25: {
                CoverImageEditFragment.a((CoverImageEditFragment) this.target);
                return;
            }
            case 26: {
                VideoProportionFragment.b((VideoProportionFragment) this.target);
                return;
            }
            case 27: {
                EditPanelFragment.a((EditPanelFragment) this.target);
                return;
            }
            default: {
                // Besides kind 28, any kind without its own label would land here and be cast to
                // InputConfirmPopupView.
                InputConfirmPopupView.a((InputConfirmPopupView) this.target);
                return;
            }
        }
    }

    /**
     * Constructors store the argument without checks, so a null target reaches run() unchanged.
     */
    public RunnableDispatcher(com.google.android.exoplayer2.drm.a drmComponent) {
        this.kind = 2;
        this.target = drmComponent;
    }

    public RunnableDispatcher(com.google.android.exoplayer2.u owner) {
        this.kind = 1;
        this.target = owner;
    }

    public RunnableDispatcher(DefaultTimeBar defaultTimeBar) {
        this.kind = 4;
        this.target = defaultTimeBar;
    }

    public RunnableDispatcher(SphericalGLSurfaceView sphericalGLSurfaceView) {
        this.kind = 5;
        this.target = sphericalGLSurfaceView;
    }

    public RunnableDispatcher(com.huawei.hms.network.embedded.j6 pool) {
        this.kind = 7;
        this.target = pool;
    }

    public RunnableDispatcher(com.huawei.hms.network.embedded.w4 networkTask) {
        this.kind = 6;
        this.target = networkTask;
    }

    public RunnableDispatcher(HuaweiVideoEditor.PlayCallback playCallback) {
        this.kind = 10;
        this.target = playCallback;
    }

    public RunnableDispatcher(HairDyeingEffect hairDyeingEffect) {
        this.kind = 13;
        this.target = hairDyeingEffect;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.effect.impl.l effect) {
        this.kind = 14;
        this.target = effect;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.effect.impl.t effect) {
        this.kind = 11;
        this.target = effect;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.effect.impl.u effect) {
        this.kind = 12;
        this.target = effect;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.effect.scriptable.h scriptableEffect) {
        this.kind = 15;
        this.target = scriptableEffect;
    }

    public RunnableDispatcher(I codecTask) {
        this.kind = 17;
        this.target = codecTask;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.a mediaCodec) {
        this.kind = 18;
        this.target = mediaCodec;
    }

    public RunnableDispatcher(com.huawei.hms.videoeditor.sdk.p.pa task) {
        this.kind = 21;
        this.target = task;
    }

    public RunnableDispatcher(MediaDataDownSampleManager mediaDataDownSampleManager) {
        this.kind = 22;
        this.target = mediaDataDownSampleManager;
    }

    public RunnableDispatcher(ToastUtils toastUtils) {
        this.kind = 23;
        this.target = toastUtils;
    }

    public RunnableDispatcher(ExclusiveFilterRenameDialog exclusiveFilterRenameDialog) {
        this.kind = 24;
        this.target = exclusiveFilterRenameDialog;
    }

    public RunnableDispatcher(CoverImageEditFragment coverImageEditFragment) {
        this.kind = 25;
        this.target = coverImageEditFragment;
    }

    public RunnableDispatcher(VideoProportionFragment videoProportionFragment) {
        this.kind = 26;
        this.target = videoProportionFragment;
    }

    public RunnableDispatcher(EditPanelFragment editPanelFragment) {
        this.kind = 27;
        this.target = editPanelFragment;
    }

    public RunnableDispatcher(CacheRequestManager cacheRequestManager) {
        this.kind = 8;
        this.target = cacheRequestManager;
    }

    public RunnableDispatcher(StartCounter startCounter) {
        this.kind = 3;
        this.target = startCounter;
    }

    public RunnableDispatcher(RequestProcessor requestProcessor) {
        this.kind = 9;
        this.target = requestProcessor;
    }

    /**
     * Kind 28 has no case label; run() handles it through the default branch.
     */
    public RunnableDispatcher(InputConfirmPopupView inputConfirmPopupView) {
        this.kind = 28;
        this.target = inputConfirmPopupView;
    }

    /**
     * A String target selects kind 20 and is passed unchanged to HVEAudioLane.d.
     */
    public RunnableDispatcher(String value) {
        this.kind = 20;
        this.target = value;
    }

    public RunnableDispatcher(WeakReference weakReference) {
        this.kind = 19;
        this.target = weakReference;
    }

    public RunnableDispatcher(CountDownLatch countDownLatch) {
        this.kind = 16;
        this.target = countDownLatch;
    }
}
