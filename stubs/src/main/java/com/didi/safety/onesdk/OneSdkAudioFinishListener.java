// Stand-in for the face/OCR detection SDK's audio-collection callback: told when its audio
// collection has finished.
package com.didi.safety.onesdk;

public interface OneSdkAudioFinishListener {
    void onFinish();
}
