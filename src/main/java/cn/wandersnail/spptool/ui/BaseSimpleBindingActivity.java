/*
 * Base of data-binding activities. onCreate can apply the stored theme, then sets getLayoutId() as
 * the content view and keeps the binding, with this activity as its lifecycle owner. getBinding
 * returns null until super.onCreate has run.
 */
package cn.wandersnail.spptool.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.MyApplication;
import cn.wandersnail.spptool.util.Utils;

/**
 * A page whose layout is a data-binding layout, in the theme the user chose.
 */
public abstract class BaseSimpleBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {
    private B binding;

    @LayoutRes
    public abstract int getLayoutId();

    public B getBinding() {
        return binding;
    }

    /**
     * Whether the theme stored under app_theme is applied to this page.
     */
    protected boolean autoApplyTheme() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (autoApplyTheme()) {
            // setTheme has to come before super.onCreate and setContentView so that the views are
            // inflated with the chosen theme.
            setTheme(Utils.INSTANCE.getAppThemeStyle(MyApplication.Companion.getMMKV().decodeInt("app_theme")));
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.setLifecycleOwner(this);
    }

    /**
     * Content behind the status and navigation bars, which are hidden.
     */
    protected void applyFullScreen() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment before they hide again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
