package cn.wandersnail.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Working replacement for the maker's widget library (not served): a text view with rounded corners, used as a button. Without a
 * background from its layout it gets a rounded fill of the theme's colorPrimary.
 */
public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundBackground.applyDefaults(this, attrs);
    }
}
