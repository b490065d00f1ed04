/*
 * Shows SettingsFragment as the whole screen, under the stored app theme.
 */
package cn.wandersnail.spptool.ui.standard.others

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.ui.standard.settings.SettingsFragment
import cn.wandersnail.spptool.util.Utils

/**
 * 更多设置：侧边菜单之外的设置，即设置页
 */
class MoreSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views created from here on use it.
        setTheme(Utils.getAppThemeStyle(MyApplication.getMMKV().decodeInt("app_theme")))
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }
}
