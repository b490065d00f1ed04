package cn.wandersnail.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Working replacement for the maker's widget library (not served): a button with rounded corners. Without a
 * background from its layout it gets a rounded fill of the theme's colorPrimary.
 */
public class RoundButton extends AppCompatButton {
    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundBackground.applyDefaults(this, attrs);
    }
}
