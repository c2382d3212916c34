/*
 * Plays one sound at a time. Each play call takes the next id from a counter; byte arrays are
 * first written to a temp file in the cache dir, and then start releases the previous player,
 * prepares and starts a new MediaPlayer, and reports start, finish or error to the listener under
 * that id. The player, id counter and priority are shared state, changed only inside synchronized
 * methods or start, which only they call.
 */
package com.didi.sdk.business.api;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays one call sound at a time (a new one stops the last): audio bytes, or a file or URL. The
 * priority is the caller's business priority, kept with the play; errors reach the listener.
 */
public final class CallSoundPlayer {

    private static final CallSoundPlayer INSTANCE = new CallSoundPlayer();

    private MediaPlayer player;
    /**
     * Pre-incremented, so the first id is 1. Every play call consumes an id, even one that fails
     * or plays nothing.
     */
    private int playId;
    /**
     * Set before the player is prepared, so it changes even when the new sound then fails to load.
     */
    private int priority;

    private CallSoundPlayer() {
    }

    public static CallSoundPlayer getInstance() {
        return INSTANCE;
    }

    /** Plays audio bytes, or the file or URL a string names. */
    public synchronized int play(Object source, int priority, PlayCallbacks.Listener listener) {
        // A string goes straight to start as a path or URL, without the empty check the
        // two-argument play makes.
        if (source instanceof String) {
            int id = ++playId;
            start(id, (String) source, priority, listener);
            return id;
        }
        // Null or any type other than String and byte[] counts as missing audio and is reported as
        // an error under a fresh id.
        byte[] audio = source instanceof byte[] ? (byte[]) source : null;
        int id = ++playId;
        if (audio == null || audio.length == 0) {
            if (listener != null) {
                listener.onPlayError(id);
            }
            return id;
        }
        try {
            // setDataSource is given a path here, so the bytes become a new temp file first.
            File file = File.createTempFile("call_sound", ".audio", AppContextProvider.getInstance().getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(audio);
            }
            start(id, file.getAbsolutePath(), priority, listener);
        } catch (IOException e) {
            if (listener != null) {
                listener.onPlayError(id);
            }
        }
        return id;
    }

    /**
     * A null or empty source consumes an id and plays nothing; start is never reached, so the
     * current sound keeps playing.
     */
    public synchronized int play(String source, int priority) {
        int id = ++playId;
        if (source != null && !source.isEmpty()) {
            start(id, source, priority, null);
        }
        return id;
    }

    private void start(int id, String source, int priority, PlayCallbacks.Listener listener) {
        // The old sound is released first, so a new sound that fails to load leaves nothing
        // playing.
        stop();
        this.priority = priority;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(source);
            // Both callbacks capture this call's id, so the listener can tell which play ended.
            mp.setOnCompletionListener(p -> {
                if (listener != null) {
                    listener.onPlayFinished(id);
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (listener != null) {
                    listener.onPlayError(id);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare is synchronous, so a URL source holds the caller's thread and this lock
            // until it is ready.
            mp.prepare();
            mp.start();
            player = mp;
            if (listener != null) {
                listener.onPlayStart(id);
            }
        } catch (IOException | RuntimeException e) {
            mp.release();
            if (listener != null) {
                listener.onPlayError(id);
            }
        }
    }

    /**
     * Nulling after release makes a second stop a no-op.
     */
    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public int getPriority() {
        return priority;
    }
}
