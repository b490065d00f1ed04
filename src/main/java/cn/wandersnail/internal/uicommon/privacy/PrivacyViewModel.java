/*
 * Holds privacy screen state, copied once from PrivacyMgr.INSTANCE when the view model is built:
 * the agreement and policy URLs, which ad setting rows to show, the current on or off value of
 * each ad setting, and the system permission list. The URLs and show flags are fixed for the view
 * model's life. The three ad values and showPolicyAndAgreement are MutableLiveData that the UI can
 * both observe and set. Nothing in this class writes a changed LiveData value back to PrivacyMgr.
 */
package cn.wandersnail.internal.uicommon.privacy;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public final class PrivacyViewModel extends ViewModel {
    @NonNull
    private final String agreementUrl;
    @NonNull
    private final String policyUrl;
    private final boolean showAdSettings;
    private final boolean showProgrammaticAdsSetting;
    private final boolean showPersonalAdsSetting;
    private final boolean showAdUseLocationSetting;
    @NonNull
    private final MutableLiveData<Boolean> programmaticAdsEnabled;
    @NonNull
    private final MutableLiveData<Boolean> personalAdsEnabled;
    @NonNull
    private final MutableLiveData<Boolean> adUseLocationEnabled;
    @NonNull
    private final MutableLiveData<Boolean> showPolicyAndAgreement;
    @NonNull
    private final ArrayList<PermissionInfo> permissions;
    
    public PrivacyViewModel() {
        PrivacyMgr instance = PrivacyMgr.INSTANCE;
        String userAgreementUrl = instance.getUserAgreementUrl();
        // A null URL from the manager becomes an empty string, so the @NonNull getter never
        // returns null.
        if (userAgreementUrl == null) {
            userAgreementUrl = "";
        }
        this.agreementUrl = userAgreementUrl;
        String policyUrl = instance.getPolicyUrl();
        if (policyUrl == null) {
            policyUrl = "";
        }
        this.policyUrl = policyUrl;
        this.showPersonalAdsSetting = instance.getShowPersonalAdsSetting();
        this.showAdUseLocationSetting = instance.getShowAdUseLocationSetting();
        this.showProgrammaticAdsSetting = instance.getShowProgrammaticAdsSetting();
        // 有任何一个显示就显示个性化设置
        this.showAdSettings = showPersonalAdsSetting || showProgrammaticAdsSetting || showAdUseLocationSetting;
        MutableLiveData<Boolean> personalAdsEnabled = new MutableLiveData<>();
        // setValue is the main-thread setter of LiveData, so the view model must be constructed on
        // the main thread.
        personalAdsEnabled.setValue(instance.isPersonalAdsEnabled());
        this.personalAdsEnabled = personalAdsEnabled;
        MutableLiveData<Boolean> programmaticAdsEnabled = new MutableLiveData<>();
        programmaticAdsEnabled.setValue(instance.isProgrammaticAdsEnabled());
        this.programmaticAdsEnabled = programmaticAdsEnabled;
        MutableLiveData<Boolean> adUseLocationEnabled = new MutableLiveData<>();
        adUseLocationEnabled.setValue(instance.isAdUseLocationEnabled());
        this.adUseLocationEnabled = adUseLocationEnabled;
        // The list is kept as the manager returns it; this class makes no copy of its own.
        this.permissions = instance.getSysPermissions();
        // Starts with no value, so getValue returns null until something sets it.
        this.showPolicyAndAgreement = new MutableLiveData<>();
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getAdUseLocationEnabled() {
        return this.adUseLocationEnabled;
    }
    
    @NonNull
    public final String getAgreementUrl() {
        return this.agreementUrl;
    }
    
    @NonNull
    public final ArrayList<PermissionInfo> getPermissions() {
        return this.permissions;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getPersonalAdsEnabled() {
        return this.personalAdsEnabled;
    }
    
    @NonNull
    public final String getPolicyUrl() {
        return this.policyUrl;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getProgrammaticAdsEnabled() {
        return this.programmaticAdsEnabled;
    }
    
    public final boolean getShowAdSettings() {
        return this.showAdSettings;
    }
    
    public final boolean getShowAdUseLocationSetting() {
        return this.showAdUseLocationSetting;
    }
    
    public final boolean getShowPersonalAdsSetting() {
        return this.showPersonalAdsSetting;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getShowPolicyAndAgreement() {
        return this.showPolicyAndAgreement;
    }
    
    public final boolean getShowProgrammaticAdsSetting() {
        return this.showProgrammaticAdsSetting;
    }
}
