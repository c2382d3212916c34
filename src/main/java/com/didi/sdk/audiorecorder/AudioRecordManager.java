/*
 * Singleton that runs recording and upload. init loads the host's AudioRecordContext through
 * ServiceLoader and registers this object as the audio service's event and PCM listener. When a
 * file is sliced it is uploaded, AES-encrypted first with an RSA-wrapped key when the host enables
 * encryption. Success deletes the file, and failure leaves it for resumeUploadTasks. The uploading
 * set stops a file from being sent twice at once, and currentFile keeps the file still being
 * written from being resent.
 */
package com.didi.sdk.audiorecorder;

import android.util.Base64;

import com.didi.sdk.audiorecorder.helper.recorder.Listeners;
import com.didi.sdk.audiorecorder.helper.recorder.Recorder;
import com.didi.sdk.audiorecorder.helper.recorder.Supporter;
import com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr.IoUtils;
import com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr.LogUtil;
import com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr.RsaEncrypter;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.audiorecorder.service.AudioService;
import com.didi.sdk.audiorecorder.service.AudioServiceFactory;
import com.didi.sdk.audiorecorder.utils.AudioLogger;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 录音 SDK 入口：按登记的 {@link AudioRecordContext} 录音，切片后的文件逐个上传，成功的删除，
 * 失败的留在录音目录里待续传；录音数据同时分发给 16k PCM 的使用方
 */
public final class AudioRecordManager implements Listeners.Listener, Recorder.SliceListener,
        Supporter.Pcm16kProvider {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    /**
     * Null until init finds a registered context. service is created in the same step, so a null
     * service means init has not succeeded.
     */
    private AudioRecordContext context;
    private AudioService service;
    /**
     * The file the recorder is writing, set when a file is created and cleared when it is sliced.
     * It is volatile so that resumeUploadTasks reads the latest value the recorder callbacks
     * wrote.
     */
    private volatile String currentFile;
    /**
     * Copy-on-write sets allow listeners to be added or removed during a notify loop, and they
     * ignore duplicates.
     */
    private final Set<Listeners.Listener> listeners = new CopyOnWriteArraySet<>();
    private final Set<Listeners.UploadListener> uploadListeners = new CopyOnWriteArraySet<>();
    private final Set<Supporter.Pcm16kConsumer> pcm16kConsumers = new CopyOnWriteArraySet<>();
    /**
     * Original paths with an upload in flight; add on this concurrent set works as an atomic
     * claim.
     */
    private final Set<String> uploading = ConcurrentHashMap.newKeySet();

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** 取宿主登记的录音环境并建好录音服务；没有登记时不可录音 */
    public synchronized boolean init() {
        if (context == null) {
            AudioRecordContext found = ServiceLoader.load(AudioRecordContext.class).get();
            if (found == null) {
                return false;
            }
            context = found;
            AudioLogger.init(found);
            LogUtil.init(found);
            service = AudioServiceFactory.create();
            service.setEventListener(this);
            service.setSliceListener(this);
            service.prepare();
        }
        return true;
    }

    public void addListener(Listeners.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listeners.Listener listener) {
        listeners.remove(listener);
    }

    public void addUploadListener(Listeners.UploadListener listener) {
        uploadListeners.add(listener);
    }

    public void removeUploadListener(Listeners.UploadListener listener) {
        uploadListeners.remove(listener);
    }

    public boolean isRecording() {
        return service != null && service.isRecording();
    }

    /** 正在录音时才有 PCM 数据可取 */
    public boolean isAvailable() {
        return isRecording();
    }

    public boolean isPcm16kAvailable() {
        // Calls init, so asking also loads the context. It is true only for a sample rate of
        // exactly 16000; for example, 44100 gives false.
        return init() && context.getSampleRate() == 16000;
    }

    public void addPcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        // The provider is handed to a consumer only on its first registration, so a duplicate add
        // does nothing.
        if (pcm16kConsumers.add(consumer)) {
            consumer.setPcm16kProvider(this);
        }
    }

    public void removePcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        pcm16kConsumers.remove(consumer);
    }

    public synchronized void startRecord() {
        // Returns without starting when no context is registered or the service says it is
        // recording. Each start writes to a fresh timestamped file.
        if (!init() || service.isRecording()) {
            return;
        }
        service.startRecording(newFilePath(), context);
    }

    public synchronized void pauseRecord() {
        // Pause, resume and stop do nothing before a successful init, because service is still
        // null.
        if (service != null) {
            service.pauseRecording();
        }
    }

    public synchronized void resumeRecord() {
        if (service != null) {
            service.resumeRecording();
        }
    }

    public synchronized void stopRecord() {
        if (service != null) {
            service.stopRecording();
        }
    }

    /** 结束当前文件（随即上传）并接着录到新文件 */
    public synchronized void sliceAudioFile() {
        // Stop and restart run under the manager's lock, so no other start, stop or slice call can
        // run between them.
        if (isRecording()) {
            service.stopRecording();
            service.startRecording(newFilePath(), context);
        }
    }

    /** 重传录音目录里上次没传成功的文件 */
    public void resumeUploadTasks() {
        if (!init()) {
            return;
        }
        // Only .pcm files are retried, so leftover .enc copies are never sent on their own.
        // listFiles gives null when the directory is missing or unreadable.
        File[] files = new File(context.getRecordDirPath()).listFiles((dir, name) -> name.endsWith(".pcm"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The file still being written is skipped here; it is uploaded once it is sliced.
            if (!file.getPath().equals(currentFile)) {
                upload(file.getPath());
            }
        }
    }

    private String newFilePath() {
        File dir = new File(context.getRecordDirPath());
        dir.mkdirs();
        // mkdirs creates the directory when needed. The file name is the current time in
        // milliseconds plus .pcm.
        return new File(dir, System.currentTimeMillis() + ".pcm").getPath();
    }

    private void upload(String path) {
        // A path that is already claimed is being uploaded, so a second request returns at once.
        if (!uploading.add(path)) {
            return;
        }
        String sendPath = path;
        Map<String, Object> params = new HashMap<>();
        try {
            // With encryption on, a fresh 16-byte AES key encrypts the file into path + .enc. The
            // key is sent as secret_key, wrapped by RsaEncrypter and encoded as Base64 without
            // line breaks.
            if (context.isEncryptEnabled()) {
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                sendPath = path + ".enc";
                encrypt(path, sendPath, key);
                params.put("secret_key", Base64.encodeToString(RsaEncrypter.encrypt(key), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            AudioLogger.logException("AudioRecordManager -> encrypt fail. ", e);
            uploading.remove(path);
            notifyUpload(path, false);
            return;
        }
        params.put("token", context.getUserToken());
        params.put("uid", context.getUserId());
        params.put("phone", context.getUserPhone());
        params.put("country_code", context.getCountryCode());
        params.put("scene", context.getScene());
        params.put("sdk_version", context.getVersion());
        params.put("sample_rate", context.getSampleRate());
        params.put("bit_rate", context.getBitRate());
        params.put("audio_format", context.getAudioFormat());
        params.put("utc_offset", context.getTimeZoneOffset());
        params.put("lang", context.getLanguage());
        params.put("order_id", context.getOrderId());
        params.put("extra", context.getExtraParams());
        params.put("url", context.getUploadUrl());
        params.put("test", context.isTestEnvironment() ? 1 : 0);
        final String sent = sendPath;
        context.getUploader().upload(sendPath, params, new AudioUploader.Callback() {
            @Override
            public void onSuccess(UploadResponse response) {
                // Success needs a non-null response with errno 0. Any other reply counts as a
                // failure and keeps the file.
                finishUpload(path, sent, response != null && response.errno == 0);
            }

            @Override
            public void onFailure() {
                finishUpload(path, sent, false);
            }
        });
    }

    private void finishUpload(String path, String sent, boolean ok) {
        // sent differs from path only when an .enc copy was made, and that copy is deleted
        // whatever the outcome.
        if (!sent.equals(path)) {
            new File(sent).delete();
        }
        if (ok) {
            new File(path).delete();
        }
        // The claim is released before listeners are told, so a listener that calls
        // resumeUploadTasks right away is not turned away.
        uploading.remove(path);
        notifyUpload(path, ok);
    }

    private void notifyUpload(String path, boolean ok) {
        AudioLogger.log("AudioRecordManager -> upload " + path + (ok ? " succeeded" : " failed"));
        for (Listeners.UploadListener l : uploadListeners) {
            if (ok) {
                l.onUploadSucceeded(path);
            } else {
                l.onUploadFailed(path);
            }
        }
    }

    /** AES/CBC，IV 写在文件开头 */
    private static void encrypt(String from, String to, byte[] key) throws Exception {
        // The output is 16 random IV bytes followed by the ciphertext, so a reader takes the IV
        // from the front of the file.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        try (FileInputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to)) {
            out.write(iv);
            // cos is closed inside the try so that the final padded block is written out. Closing
            // it also closes out.
            CipherOutputStream cos = new CipherOutputStream(out, cipher);
            IoUtils.copyStream(in, cos);
            cos.close();
        }
    }

    @Override
    public void onAudioSlice(byte[] data, int length) {
        for (Supporter.Pcm16kConsumer consumer : pcm16kConsumers) {
            consumer.onPcm16kFeed(data, length);
        }
    }

    @Override
    public void onAudioFileCreated(String pcmPath) {
        // Set before listeners run, so resumeUploadTasks skips this file from then on.
        currentFile = pcmPath;
        for (Listeners.Listener l : listeners) {
            l.onAudioFileCreated(pcmPath);
        }
    }

    @Override
    public void onAudioFileSliced(String pcmFilePath) {
        // Cleared before the upload starts. From then on the uploading set is what keeps
        // resumeUploadTasks from sending the same file twice.
        currentFile = null;
        for (Listeners.Listener l : listeners) {
            l.onAudioFileSliced(pcmFilePath);
        }
        upload(pcmFilePath);
    }

    @Override
    public void onProgress(long durationInMillis) {
        for (Listeners.Listener l : listeners) {
            l.onProgress(durationInMillis);
        }
    }

    @Override
    public void onStateChanged(int state) {
        for (Listeners.Listener l : listeners) {
            l.onStateChanged(state);
        }
    }

    @Override
    public void onError(int code, String message) {
        for (Listeners.Listener l : listeners) {
            l.onError(code, message);
        }
    }
}
