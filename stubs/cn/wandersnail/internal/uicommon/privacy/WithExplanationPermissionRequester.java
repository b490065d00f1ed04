package cn.wandersnail.internal.uicommon.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Replacement for the maker's privacy UI (not served): asks for runtime permissions and tells the
 * callback which were denied (an empty list: all granted). While the system asks, the explanation
 * set on {@link #getExplanationDialog()} shows at the top of the screen, as the store rules want.
 * The request goes through the activity's result registry, so the requester may be made at any
 * time, also after the activity started.
 */
public final class WithExplanationPermissionRequester {
    private static final AtomicInteger nextKey = new AtomicInteger();
    @NonNull
    private final ComponentActivity activity;
    @NonNull
    private final ExplanationDialog explanationDialog;
    @Nullable
    private Function1<List<String>, Unit> callback;
    @Nullable
    private ActivityResultLauncher<String[]> pending;

    public WithExplanationPermissionRequester(@NonNull ComponentActivity activity) {
        this.activity = activity;
        explanationDialog = new ExplanationDialog(activity);
    }

    @Nullable
    public Function1<List<String>, Unit> getCallback() {
        return callback;
    }

    /**
     * @param callback gets the permissions that were denied
     */
    public void setCallback(@Nullable Function1<List<String>, Unit> callback) {
        this.callback = callback;
    }

    @NonNull
    public ExplanationDialog getExplanationDialog() {
        return explanationDialog;
    }

    public boolean hasPermissions(@NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Asks for those of {@code permissions} not granted yet; the callback answers at once when
     * none is missing.
     */
    public void checkAndRequest(@NonNull List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermissions(Collections.singletonList(permission))) missing.add(permission);
        }
        if (missing.isEmpty()) {
            report(missing);
            return;
        }
        if (pending != null) pending.unregister();
        String key = "WithExplanationPermissionRequester#" + nextKey.getAndIncrement();
        pending = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onResult(missing, result));
        if (!activity.isFinishing()) explanationDialog.showWhileRequesting();
        pending.launch(missing.toArray(new String[0]));
    }

    private void onResult(List<String> requested, Map<String, Boolean> result) {
        if (pending != null) {
            pending.unregister();
            pending = null;
        }
        explanationDialog.dismiss();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (!Boolean.TRUE.equals(result.get(permission))) denied.add(permission);
        }
        report(denied);
    }

    private void report(List<String> denied) {
        if (callback != null) callback.invoke(denied);
    }

    /**
     * Says at the top of the screen why the permissions are asked for; shows only when an
     * explanation was set.
     */
    public static final class ExplanationDialog {
        @NonNull
        private final Dialog dialog;
        @NonNull
        private final TextView textView;

        ExplanationDialog(@NonNull Context context) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(context);
            title.setText("权限使用说明");
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            textView = new TextView(context);
            textView.setTextColor(Color.DKGRAY);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(title);
            layout.addView(textView);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.TOP);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setCancelable(false);
        }

        public void setExplanation(@Nullable String explanation) {
            textView.setText(explanation);
        }

        void showWhileRequesting() {
            if (textView.getText().length() > 0 && !dialog.isShowing()) dialog.show();
        }

        void dismiss() {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }
}
