package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart part base (not served here): a part that can be turned off. */
public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
