/*
 * Exposes mode settings through one lazily created instance that forwards every
 * ModeSettingsService call to an implementation found by the service loader. Each method checks
 * the delegate for null first, so with no implementation queries return null or false and commands
 * do nothing. toggleMode is the only method that adds logic, combining isModeActive and
 * setModeState into one switch.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.app.Activity;

import com.didi.sdk.business.api.ModeConfigs;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;

/**
 * 模式设置服务的单例代理
 * 所有调用委托给通过服务加载器获取的实现，未获取到实现时返回默认值
 */
public final class ModeSettings implements ModeSettingsService {
    
    /**
     * Resolved only in the constructor and never reassigned, so a missing implementation stays
     * missing for the life of the process.
     */
    private final ModeSettingsService delegate;

    private ModeSettings() {
        delegate = (ModeSettingsService) ServiceLoader.load(ModeSettingsService.class).get();
    }

    public static final ModeSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation runs
     * once, so the constructor and its service lookup run once.
     */
    private static final class SingletonHolder {
        static final ModeSettings INSTANCE = new ModeSettings();
    }

    @Override
    public final ModeInfo getModeInfo() {
        return delegate != null ? delegate.getModeInfo() : null;
    }

    @Override
    public final boolean isModeActive() {
        return delegate != null && delegate.isModeActive();
    }

    @Override
    public final void reloadModeInfo() {
        if (delegate != null) {
            delegate.reloadModeInfo();
        }
    }

    @Override
    public final void addModeStateListener(ModeStateListener listener, boolean immediate) {
        if (delegate != null) {
            delegate.addModeStateListener(listener, immediate);
        }
    }

    @Override
    public final boolean isAllowed() {
        return delegate != null && delegate.isAllowed();
    }

    @Override
    public final void refreshModeState() {
        if (delegate != null) {
            delegate.refreshModeState();
        }
    }

    @Override
    public final void showModeSwitch(Activity activity) {
        if (delegate != null) {
            delegate.showModeSwitch(activity);
        }
    }

    @Override
    public final void clearModeState() {
        if (delegate != null) {
            delegate.clearModeState();
        }
    }

    @Override
    public final void showModeSwitchForResult(Activity activity, int requestCode) {
        if (delegate != null) {
            delegate.showModeSwitchForResult(activity, requestCode);
        }
    }

    /** Turns the mode off (state 0) when it is active, on otherwise. */
    public final void toggleMode() {
        // Without a delegate isModeActive is false, so this passes STATE_ON, which setModeState
        // then ignores.
        setModeState(isModeActive() ? 0 : ModeInfo.STATE_ON);
    }

    @Override
    public final void setModeState(int state) {
        if (delegate != null) {
            delegate.setModeState(state);
        }
    }

    @Override
    public final String getModeId() {
        return delegate != null ? delegate.getModeId() : null;
    }

    @Override
    public final ModeConfigs.ModeConfig getModeConfig() {
        return delegate != null ? delegate.getModeConfig() : null;
    }

    @Override
    public final void setModeChangeListener(ModeChangeListener listener) {
        if (delegate != null) {
            delegate.setModeChangeListener(listener);
        }
    }

    @Override
    public final void removeModeChangeListener(ModeChangeListener listener) {
        if (delegate != null) {
            delegate.removeModeChangeListener(listener);
        }
    }

    @Override
    public final ArrayList<ModeChangeListener> getListeners() {
        // Returns null rather than an empty list when there is no delegate, so callers must check
        // before iterating.
        return delegate != null ? delegate.getListeners() : null;
    }

    @Override
    public final boolean isModeEnabled() {
        return delegate != null && delegate.isModeEnabled();
    }

    @Override
    public final String getModeTitle() {
        return delegate != null ? delegate.getModeTitle() : null;
    }

    @Override
    public final void setModeId(String modeId) {
        if (delegate != null) {
            delegate.setModeId(modeId);
        }
    }
}
