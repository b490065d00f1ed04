package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): a full-screen video ad.
 */
public class FullVideoAdOption extends AdOption<AdListener> {
    private boolean vertical;

    public FullVideoAdOption() {
        super(5000);
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
