/*
 * Plays audio byte clips one at a time through Android's MediaPlayer, writing each clip to a cache
 * file first. All state changes go through synchronized methods. Starting a clip stops the one
 * playing and tells its listener onError. Completion and error callbacks carry the clip's id, and
 * finish ignores any id that is no longer current.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice clips (audio bytes) one at a time with the system media player: a new clip stops the
 * one playing, which is told it was cut off as an error.
 */
public final class TTService {

    private static final String TAG = "TTService";
    private static final TTService INSTANCE = new TTService();

    /**
     * Ids start at 1 and only grow, so they never collide with -1, which means "nothing playing".
     */
    private final AtomicInteger ids = new AtomicInteger();
    private MediaPlayer player;
    private int currentId = -1;
    private TTServiceProvider.Listener currentListener;

    private TTService() {
    }

    public static TTService getInstance() {
        return INSTANCE;
    }

    /** The clip's task id, or -1 when there is nothing to play. */
    public synchronized int playTts(byte[] voiceData, int priority, TTServiceProvider.Listener listener, String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) {
            return -1;
        }
        // The old clip's listener hears onError before the new id is taken. For example, clip 1
        // playing and a new play gives onError(1), then id 2.
        stopCurrent(true);
        int id = ids.incrementAndGet();
        currentId = id;
        currentListener = listener;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            Context context = AppContextProvider.getInstance().getApp();
            // One file per id, so a new clip never overwrites a file another player might still be
            // reading.
            File file = new File(context.getCacheDir(), "voice_" + id);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(voiceData);
            }
            mp.setDataSource(file.getAbsolutePath());
            // The id is captured, so a late callback from a replaced player reaches finish with an
            // old id and is dropped.
            mp.setOnCompletionListener(p -> finish(id, false));
            mp.setOnErrorListener((p, what, extra) -> {
                finish(id, true);
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare is synchronous and runs while holding this object's lock.
            mp.prepare();
            mp.start();
            if (listener != null) {
                listener.onStart(id);
            }
        } catch (Exception e) {
            ApiLogger.getInstance().error(TAG, "cannot play voice " + msgId, e);
            finish(id, true);
        }
        return id;
    }

    /**
     * Stale or unknown ids do nothing, and a cancelled clip's listener is not told.
     */
    public synchronized void cancelTask(int taskId) {
        if (taskId == currentId) {
            stopCurrent(false);
        }
    }

    private synchronized void finish(int id, boolean error) {
        if (id != currentId) {
            return;
        }
        // Read before release, which clears it; listeners are then called while the lock is held.
        TTServiceProvider.Listener l = currentListener;
        release();
        if (l != null) {
            if (error) {
                l.onError(id);
            } else {
                l.onCompleted(id);
            }
        }
    }

    private void stopCurrent(boolean notifyError) {
        // -1 means nothing is playing, so there is nothing to stop or report.
        if (currentId < 0) {
            return;
        }
        int id = currentId;
        TTServiceProvider.Listener l = currentListener;
        release();
        if (notifyError && l != null) {
            l.onError(id);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentId = -1;
        currentListener = null;
    }
}
