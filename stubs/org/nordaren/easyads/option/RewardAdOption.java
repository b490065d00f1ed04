package org.nordaren.easyads.option;

import org.nordaren.easyads.RewardAdListener;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): a rewarded video; forceShow and ignoreLimit
 * show it even where the app's ad rules would not.
 */
public class RewardAdOption extends AdOption<RewardAdListener> {
    private boolean forceShow;
    private boolean ignoreLimit;

    public RewardAdOption() {
        super(5000);
    }

    public boolean getForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public boolean getIgnoreLimit() {
        return ignoreLimit;
    }

    public void setIgnoreLimit(boolean ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }
}
