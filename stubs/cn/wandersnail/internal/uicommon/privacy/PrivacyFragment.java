package cn.wandersnail.internal.uicommon.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

/**
 * Replacement for the maker's privacy UI (not served): the privacy page. It links the privacy
 * policy and the user agreement (through the {@link JumpCallback}), offers the ad choices that
 * {@link PrivacyMgr} has on offer, and lists the system permissions the app explains, each with
 * whether it is granted; a tap on one opens the app's system settings. Views are built in code.
 */
public class PrivacyFragment extends Fragment {
    @Nullable
    private JumpCallback jumpCallback;
    @Nullable
    private LinearLayout permissionList;

    public void setJumpCallback(@Nullable JumpCallback callback) {
        jumpCallback = callback;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        PrivacyViewModel viewModel = new ViewModelProvider(this).get(PrivacyViewModel.class);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(header(context, "政策与协议"));
        layout.addView(row(context, "隐私政策", v -> {
            if (jumpCallback != null) jumpCallback.goPolicy();
        }));
        layout.addView(row(context, "用户协议", v -> {
            if (jumpCallback != null) jumpCallback.goUseragreement();
        }));
        if (viewModel.getShowAdSettings()) {
            layout.addView(header(context, "广告设置"));
            if (viewModel.getShowPersonalAdsSetting()) {
                layout.addView(adSwitch(context, "个性化广告", viewModel.getPersonalAdsEnabled()));
            }
            if (viewModel.getShowProgrammaticAdsSetting()) {
                layout.addView(adSwitch(context, "程序化广告", viewModel.getProgrammaticAdsEnabled()));
            }
            if (viewModel.getShowAdUseLocationSetting()) {
                layout.addView(adSwitch(context, "广告使用位置信息", viewModel.getAdUseLocationEnabled()));
            }
            viewModel.getPersonalAdsEnabled().observe(getViewLifecycleOwner(), PrivacyMgr::setPersonalAdsEnabled);
            viewModel.getProgrammaticAdsEnabled().observe(getViewLifecycleOwner(), PrivacyMgr::setProgrammaticAdsEnabled);
            viewModel.getAdUseLocationEnabled().observe(getViewLifecycleOwner(), PrivacyMgr::setAdUseLocationEnabled);
        }
        layout.addView(header(context, "系统权限"));
        permissionList = new LinearLayout(context);
        permissionList.setOrientation(LinearLayout.VERTICAL);
        for (PermissionInfo info : viewModel.getPermissions()) {
            TextView view = row(context, "", v -> openAppSettings());
            view.setTag(info);
            permissionList.addView(view);
        }
        layout.addView(permissionList);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        return scrollView;
    }

    /**
     * The grants may have changed in the system settings meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionList == null) return;
        for (int i = 0; i < permissionList.getChildCount(); i++) {
            TextView view = (TextView) permissionList.getChildAt(i);
            PermissionInfo info = (PermissionInfo) view.getTag();
            boolean granted = ContextCompat.checkSelfPermission(requireContext(), info.getPermission()) == PackageManager.PERMISSION_GRANTED;
            view.setText(info.getTitle() + (granted ? "（已授权）" : "（未授权）") + "\n" + info.getDescription());
        }
    }

    @Override
    public void onDestroyView() {
        permissionList = null;
        super.onDestroyView();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().getPackageName(), null));
        startActivity(intent);
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static TextView header(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 4));
        return view;
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        view.setOnClickListener(listener);
        return view;
    }

    private static Switch adSwitch(Context context, String text, MutableLiveData<Boolean> enabled) {
        Switch view = new Switch(context);
        view.setText(text);
        view.setTextSize(16);
        view.setChecked(Boolean.TRUE.equals(enabled.getValue()));
        view.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        view.setOnCheckedChangeListener((button, isChecked) -> enabled.setValue(isChecked));
        return view;
    }
}
