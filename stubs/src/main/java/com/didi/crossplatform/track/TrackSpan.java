// Stand-in for the cross-platform tracking SDK's span: one timed step of a page, tracked through
// its PTracker when it ends.
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;

public class TrackSpan {
    private final PTracker tracker;

    public TrackSpan(PTracker tracker) {
        this.tracker = tracker;
    }

    public void end(EngineItem item) {
        tracker.track(item);
    }
}
