/*
 * In-process recorder. startRecording opens the microphone at the context's sample rate and starts
 * a worker thread. The thread reads 16-bit mono PCM, mixes in audio from TtsAudioWriter and writes
 * it to the current file. When a write would pass the size cap, it starts a new timestamped file
 * in the same directory. Listeners hear about created and sliced files, chunks, progress and
 * state. Stop, cancel and release end the loop through finish, which joins the worker so the last
 * file is closed before they return. Cancel deletes that last file instead of reporting it.
 */
package com.didi.sdk.audiorecorder.service.local;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.helper.recorder.Listeners;
import com.didi.sdk.audiorecorder.helper.recorder.Recorder;
import com.didi.sdk.audiorecorder.service.RecorderController;
import com.didi.sdk.audiorecorder.service.multiprocess.tts.TtsAudioWriter;
import com.didi.sdk.audiorecorder.utils.AudioLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本进程录音机：从麦克风读 16 位单声道 PCM，混入 TTS 音频，写入文件；文件超过上限时切片
 */
class LocalRecorder {

    /**
     * Codes passed to onError: failure to start, a negative read result, and a failure to open or
     * write a file.
     */
    static final int ERROR_START = -1;
    static final int ERROR_READ = -2;
    static final int ERROR_WRITE = -3;

    /**
     * Volatile because the worker reads them while other threads write them. running ends the
     * loop, paused makes it drop chunks, and cancelled makes it delete the last file.
     */
    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean cancelled;
    /**
     * Default output path, used when startRecording gets a null path. The worker moves on to new
     * files after a slice without updating this field.
     */
    private String filePath;
    private Thread worker;

    private Recorder.ProgressListener progressListener;
    private Recorder.StateListener stateListener;
    private Recorder.SliceListener sliceListener;
    private Recorder.FileSliceListener fileSliceListener;
    private Recorder.ErrorListener errorListener;

    void prepare() {
        setState(RecorderController.RecordState.STATE_PREPARED_ALT);
    }

    void setFilePath(String outputPath) {
        filePath = outputPath;
    }

    synchronized void startRecording(String outputPath, AudioRecordContext context) {
        if (running) {
            return;
        }
        if (outputPath != null) {
            filePath = outputPath;
        }
        int rate = context.getSampleRate();
        // The buffer holds at least 100 ms of audio: rate / 10 samples at 2 bytes each, so 16000
        // Hz gives 3200 bytes. A larger device minimum wins, and a negative error code from
        // getMinBufferSize loses to 3200.
        int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), rate / 10 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (Exception e) {
            AudioLogger.logException("LocalRecorder -> start fail. ", e);
            onError(ERROR_START, String.valueOf(e.getMessage()));
            return;
        }
        // A constructed AudioRecord can still fail to start, so its state is checked and the
        // record is released on failure.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            onError(ERROR_START, "microphone not recording");
            return;
        }
        running = true;
        paused = false;
        cancelled = false;
        // The path and the cap are captured for the thread, so later setFilePath calls affect only
        // the next start.
        String path = filePath;
        long maxFileSize = context.getMaxFileSize();
        worker = new Thread(() -> loop(record, path, rate, size, maxFileSize), "audio-recorder");
        setState(RecorderController.RecordState.STATE_RECORDING);
        worker.start();
    }

    private void loop(AudioRecord record, String path, int rate, int size, long maxFileSize) {
        byte[] buffer = new byte[size];
        byte[] tts = new byte[size];
        long bytes = 0;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            if (fileSliceListener != null) {
                fileSliceListener.onAudioFileCreated(path);
            }
            while (running) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    onError(ERROR_READ, "read " + n);
                    break;
                }
                // While paused, the microphone is still read, but the data is discarded and is
                // neither written nor counted.
                if (n == 0 || paused) {
                    continue;
                }
                mix(buffer, tts, TtsAudioWriter.sIns.read(tts, n));
                // The slice happens before the write that would pass the cap. With a
                // 1,000,000-byte cap, 999,000 bytes written and n = 3200, the chunk goes into the
                // new file. A cap of zero or less never slices.
                if (maxFileSize > 0 && bytes + n > maxFileSize) {
                    out.close();
                    if (fileSliceListener != null) {
                        fileSliceListener.onAudioFileSliced(path);
                    }
                    path = new File(new File(path).getParentFile(), System.currentTimeMillis() + ".pcm").getPath();
                    out = new FileOutputStream(path);
                    bytes = 0;
                    if (fileSliceListener != null) {
                        fileSliceListener.onAudioFileCreated(path);
                    }
                }
                out.write(buffer, 0, n);
                bytes += n;
                if (sliceListener != null) {
                    // A copy is passed on because the next read overwrites buffer.
                    sliceListener.onAudioSlice(buffer.clone(), n);
                }
                if (progressListener != null) {
                    // Reports the duration of the current file only, at 2 bytes per sample: 32,000
                    // bytes at 16000 Hz gives 1000 ms. It restarts at 0 after each slice.
                    progressListener.onProgress(bytes * 1000 / (rate * 2L));
                }
            }
        } catch (IOException e) {
            AudioLogger.logException("LocalRecorder -> write fail. ", e);
            onError(ERROR_WRITE, String.valueOf(e.getMessage()));
        } finally {
            // Also cleared here, so isRecording turns false after a read or write error even when
            // no stop was called.
            running = false;
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignore) {
            }
            record.stop();
            record.release();
        }
        // A cancel deletes the file in progress. Otherwise the final file is reported as sliced,
        // which is what makes AudioRecordManager upload it. If the first file never opened, out is
        // null and nothing is reported.
        if (cancelled) {
            new File(path).delete();
        } else if (out != null && fileSliceListener != null) {
            fileSliceListener.onAudioFileSliced(path);
        }
    }

    /** 16 位小端采样相加，溢出截断 */
    private static void mix(byte[] pcm, byte[] tts, int len) {
        for (int i = 0; i + 1 < len; i += 2) {
            // Each sample is a low byte then a high byte, and the sign comes from the high byte;
            // for example, 0x00 then 0x80 gives -32768.
            int sum = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) + (short) ((tts[i] & 0xff) | (tts[i + 1] << 8));
            // Clamping prevents wrap-around: 30000 + 10000 becomes 32767 instead of a negative
            // value.
            sum = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
            pcm[i] = (byte) sum;
            pcm[i + 1] = (byte) (sum >> 8);
        }
    }

    void pauseRecording() {
        if (running) {
            paused = true;
            setState(RecorderController.RecordState.STATE_PAUSED);
        }
    }

    void resumeRecording() {
        if (running && paused) {
            paused = false;
            setState(RecorderController.RecordState.STATE_RESUMED);
        }
    }

    boolean isRecording() {
        return running && !paused;
    }

    void stopRecording() {
        if (finish()) {
            setState(RecorderController.RecordState.STATE_IDLE_ALT);
        }
    }

    void cancelRecording() {
        // Set before finish so that the loop sees it when it ends and deletes the last file.
        cancelled = true;
        if (finish()) {
            setState(RecorderController.RecordState.STATE_CANCELLED);
        }
    }

    void release() {
        finish();
        setState(RecorderController.RecordState.STATE_RELEASED);
    }

    /** 结束录音线程并等它写完文件 */
    private boolean finish() {
        // The worker is taken and running is cleared under the lock, so only one caller gets the
        // thread and joins it. The join happens outside the lock so that startRecording is not
        // held up while the worker finishes.
        Thread t;
        synchronized (this) {
            t = worker;
            worker = null;
            running = false;
        }
        if (t == null) {
            return false;
        }
        try {
            t.join();
        } catch (InterruptedException e) {
            // An interrupt during the join is restored on the thread, and finish still returns
            // true even if the worker has not finished yet.
            Thread.currentThread().interrupt();
        }
        return true;
    }

    private void onError(int code, String message) {
        setState(RecorderController.RecordState.STATE_ERROR);
        if (errorListener != null) {
            errorListener.onError(code, message);
        }
    }

    private void setState(int newState) {
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    /**
     * Sets the four listeners that the combined Listener covers; the PCM chunk listener is set
     * separately through setSliceListener.
     */
    void setEventListener(Listeners.Listener listener) {
        progressListener = listener;
        stateListener = listener;
        fileSliceListener = listener;
        errorListener = listener;
    }

    void setProgressListener(Recorder.ProgressListener listener) {
        progressListener = listener;
    }

    void setStateListener(Recorder.StateListener listener) {
        stateListener = listener;
    }

    void setSliceListener(Recorder.SliceListener listener) {
        sliceListener = listener;
    }

    void setFileSliceListener(Recorder.FileSliceListener listener) {
        fileSliceListener = listener;
    }

    void setErrorListener(Recorder.ErrorListener listener) {
        errorListener = listener;
    }
}
