// Stand-in for the speech-detect engine's status listener (see SpeechDetectClient).
package com.weltetor.speechdetect;

public interface SpeechDetectStatusChangeListener {
    void onEventStatusChange(int event, Object extra);

    void onError(int from, int code, Object message);
}
