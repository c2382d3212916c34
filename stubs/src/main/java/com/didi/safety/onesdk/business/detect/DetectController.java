/*
 * Stand-in for the face/OCR detection SDK's detector control. No camera or detector is here: the
 * controller only keeps whether detection runs and how often it was retried.
 */
package com.didi.safety.onesdk.business.detect;

public class DetectController {
    private boolean running;
    private int retries;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        running = false;
    }

    public void retry() {
        retries++;
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public int getRetries() {
        return retries;
    }
}
