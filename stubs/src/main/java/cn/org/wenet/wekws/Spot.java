// Stand-in for the wekws keyword spotter (JNI over TensorFlow Lite): its native library cannot
// load on the JVM, so a remote load reports failure and nothing is ever spotted.
package cn.org.wenet.wekws;

import com.didi.tools.ultron.loader.Callback2;

public class Spot {
    public void loadRemote(Callback2 callback) {
        callback.onFailure(new UnsatisfiedLinkError("tensorflowlite_jni is not loaded on the JVM"));
    }

    public void init(String modelPath, String tokensPath, String keywordsPath, int threads) {
    }

    public void acceptWaveformByte(byte[] waveform) {
    }

    /** The keywords spotted so far, as a JSON array: none. */
    public String getResult() {
        return "[]";
    }
}
