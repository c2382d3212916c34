/*
 * Defines the mode settings contract, marked @ServiceProvider so ModeSettings can find an
 * implementation through the service loader. Besides mode queries and commands, it nests the
 * callback types for state changes and mode switches, and ModeInfo, whose STATE_ON is the value
 * ModeSettings passes when turning a mode on.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.app.Activity;

import com.didi.sdk.business.api.ModeConfigs;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;

@ServiceProvider
public interface ModeSettingsService {
    
    ModeInfo getModeInfo();
    
    boolean isModeActive();
    
    void reloadModeInfo();
    
    void addModeStateListener(ModeStateListener listener, boolean immediate);
    
    boolean isAllowed();
    
    void refreshModeState();
    
    void showModeSwitch(Activity activity);
    
    void clearModeState();
    
    void showModeSwitchForResult(Activity activity, int requestCode);
    
    void setModeState(int state);
    
    String getModeId();
    
    ModeConfigs.ModeConfig getModeConfig();
    
    void setModeChangeListener(ModeChangeListener listener);
    
    void removeModeChangeListener(ModeChangeListener listener);
    
    ArrayList<ModeChangeListener> getListeners();
    
    boolean isModeEnabled();
    
    String getModeTitle();
    
    void setModeId(String modeId);
    
    public interface ModeStateListener {
        void onModeChanged();
    
        void onModeError(int code, String msg);
    }
    
    public interface ModeInfo {
        /**
         * ModeSettings.toggleMode passes this value to setModeState when turning a mode on, and
         * passes 0 when turning it off.
         */
        public static final int STATE_ON = 1;
        
        String getModeName();
        
        void apply();
    }
    
    public interface ModeChangeListener {
        void onModeSwitched(String modeId);
    }
}
