/*
 * Hosts the privacy screen. It sets up the toolbar, places a PrivacyFragment in the container view
 * and gives the fragment a JumpCallback. When the fragment asks to open the privacy policy or the
 * user agreement, the callback starts WebViewActivity. The page title and URL are passed as intent
 * extras, and both URLs are read from AppConfigHelper when each jump happens.
 */
package cn.wandersnail.spptool.ui.standard.others;

import android.content.Intent;
import android.os.Bundle;

import cn.wandersnail.internal.uicommon.privacy.JumpCallback;
import cn.wandersnail.internal.uicommon.privacy.PrivacyFragment;
import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.databinding.PrivacyActivityBinding;
import cn.wandersnail.spptool.model.AppConfigHelper;
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity;
import cn.wandersnail.spptool.ui.WebViewActivity;

import androidx.annotation.Nullable;

public final class PrivacyActivity extends BaseSimpleBindingActivity<PrivacyActivityBinding> {
    
    @Override
    public int getLayoutId() {
        return R.layout.privacy_activity;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getBinding().toolbar);
        PrivacyFragment fragment = new PrivacyFragment();
        // Both jumps build the same kind of intent; only the title and the source of the URL
        // differ.
        fragment.setJumpCallback(new JumpCallback() {
            @Override
            public void goPolicy() {
                Intent intent = new Intent(PrivacyActivity.this, WebViewActivity.class);
                // The "title" and "url" extras carry the page heading and address to
                // WebViewActivity.
                intent.putExtra("title", getString(R.string.privacy_policy));
                // The URL is looked up at click time, so it reflects whatever configuration is
                // loaded at that moment.
                intent.putExtra("url", AppConfigHelper.INSTANCE.getPolicyUrl());
                startActivity(intent);
            }
    
            @Override
            public void goUseragreement() {
                Intent intent = new Intent(PrivacyActivity.this, WebViewActivity.class);
                // This title is a fixed literal, while the policy title above comes from string
                // resources.
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", AppConfigHelper.INSTANCE.getUserAgreementUrl());
                startActivity(intent);
            }
        });
        // replace, rather than add, leaves this fragment as the only one in R.id.container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }
}
