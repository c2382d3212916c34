/*
 * Holds settings shared by overlay option builders: a priority that starts at 0, and visible and
 * enabled flags that start true. The setters return this, typed as OverlayOptions, so a subclass
 * chain needs a cast or an override to reach its own methods.
 */
package com.didi.common.map.delegate;

public abstract class OverlayOptions {

    protected int priority = 0;
    protected boolean visible = true;
    protected boolean enabled = true;

    /**
     * Stores p without checks, so any int, negative included, is accepted.
     */
    public OverlayOptions setPriority(int p) {
        this.priority = p;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public OverlayOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public OverlayOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
