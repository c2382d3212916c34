package com.didi.sdk.business.api;

/** What a sound played by {@link CallSoundPlayer} tells its caller, each with the play's id. */
public interface PlayCallbacks {

    interface Listener {
        /**
         * Every callback carries the play's id, so one listener can tell plays apart.
         */
        void onPlayStart(int id);

        void onPlayProgress(int id);

        void onPlayFinished(int id);

        void onPlayError(int id);
    }
}
