/*
 * Serves as the base for presenters of a wake scene. enter() stores the scene and its id and
 * subscribes to a VoicePresenter, whose voice messages are then forwarded to the subclass through
 * onVoiceMessage, and subclasses also handle action results. The view presenter is held only
 * weakly and counts as absent once it is destroyed. release() marks this instance released and
 * drops the scene, after which getWakeScene() returns null.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.LogFacade.Tracker;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.VoicePresenter;
import com.didi.map.sdk.assistant.ui.VoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

public abstract class WakeScenePresenter {
    private static final String TAG = "WakeScenePresenter";
    protected WakeScene wakeScene;
    protected boolean released;
    /**
     * Kept weak so this object does not keep the view presenter alive; read it through
     * getViewPresenter().
     */
    private WeakReference<VoicePresenter> viewPresenter;
    private String sceneId;
    protected VoiceView voiceView;

    public abstract void onActionResult(ActionResult result);


    /**
     * context and enterInfo are not used here, and a null presenter leaves any earlier binding in
     * place.
     */
    public void enter(Context context, String sceneId, WakeScene wakeScene, WakeSceneEnter.Enter.EnterInfo enterInfo, VoicePresenter presenter) {
        logDebug("enterScene " + wakeScene);
        this.wakeScene = wakeScene;
        this.sceneId = sceneId;
        bindViewPresenter(presenter);
    }

    /**
     * Returns null if nothing was bound, if the reference was cleared, or if the presenter reports
     * that it is destroyed.
     */
    protected VoicePresenter getViewPresenter() {
        if (viewPresenter != null) {
            VoicePresenter presenter = viewPresenter.get();
            if (presenter != null) {
                if (!presenter.isDestroyed()) {
                    return presenter;
                }
            }
        }
        return null;
    }

    void setVoiceView(VoiceView voiceView) {
        this.voiceView = voiceView;
    }

    /**
     * Returns -1 unless both a scene and a voice view are set; otherwise it returns the view's own
     * retain time.
     */
    protected long getWakeSceneRetainTime() {
        if (wakeScene != null  && voiceView != null) {
            final long hostRemainTime = voiceView.getRetainTime();
            logDebug("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }


    protected WakeScene getCurrentScene() {
        return this.wakeScene;
    }

    protected String getSceneId() {
        return this.sceneId;
    }

    protected abstract void onVoiceMessage(com.didi.map.sdk.assistant.ui.VoiceMessage voiceMessage, int type);

    /**
     * Each call adds another listener to the presenter, and only onVoiceMessage is forwarded while
     * the other callbacks do nothing.
     */
    void bindViewPresenter(VoicePresenter presenter) {
        if (presenter == null) {
            logDebug("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        viewPresenter = new WeakReference<>(presenter);
        presenter.addListener(new VoicePresenter.VoicePresenterListener() {
            @Override
            public void onVoiceMessage(com.didi.map.sdk.assistant.ui.VoiceMessage message, int type) {
                WakeScenePresenter.this.onVoiceMessage(message, type);
            }

            @Override
            public void onVoiceStart(com.didi.map.sdk.assistant.ui.VoiceMessage message) {

            }

            @Override
            public void onVoiceEnd(com.didi.map.sdk.assistant.ui.VoiceMessage message) {

            }

            @Override
            public void onVoiceResult(com.didi.map.sdk.assistant.ui.VoiceMessage message) {

            }
        });
    }

    protected void logDebug(String msg) {
        Tracker.getInstance().record(TAG, msg);
    }

    /**
     * Unlike getCurrentScene(), this checks released, which stays true even if enter() later sets
     * a scene again.
     */
    public WakeScene getWakeScene() {
        if (released) {
            return null;
        }
        return wakeScene;
    }

    public void release() {
        this.released = true;
        wakeScene = null;
    }

    public int getPriority() {
        return 0;
    }

    public String getDefaultSceneId(){
        return null;
    }
}
