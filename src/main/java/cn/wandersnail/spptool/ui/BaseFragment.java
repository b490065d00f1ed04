/*
 * Base of the app's fragments, adding an onBackPress hook that subclasses override to consume a
 * back press.
 */
package cn.wandersnail.spptool.ui;

import androidx.fragment.app.Fragment;

/**
 * A page shown inside another page.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * @return true when the fragment handled the back press itself
     */
    public boolean onBackPress() {
        // Returns false by default, so nothing is consumed.
        return false;
    }
}
