package cn.wandersnail.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Working replacement for the maker's widget library (not served): a text view for labels that
 * are shown turned (the layout's android:rotation turns it).
 */
public class RotatableTextView extends AppCompatTextView {
    public RotatableTextView(Context context) {
        super(context);
    }

    public RotatableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
