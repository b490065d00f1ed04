/*
 * Binds the screen to InviteFriendViewModel, which also observes this activity's lifecycle. Its
 * LiveData drive the progress bar, the code line and the bonus line, and its error event ends the
 * screen with a toast.
 */
package cn.wandersnail.spptool.ui.reginvi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.entity.EventObserver

/**
 * The user's invite code and what inviting friends earns, as the server tells it.
 */
class InviteFriendActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invite_friend_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val viewModel = ViewModelProvider(this).get(InviteFriendViewModel::class.java)
        lifecycle.addObserver(viewModel)
        val progressBar = findViewById<View>(R.id.progressBar)
        val tvCode = findViewById<TextView>(R.id.tvCode)
        val tvBonus = findViewById<TextView>(R.id.tvBonus)
        viewModel.loading.observe(this) {
            // A null loading value counts as not loading.
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.code.observe(this) {
            tvCode.text = getString(R.string.invite_code_pattern, it)
        }
        viewModel.needInviteeNum.observe(this) {
            // The two bonus day counts are read as they stand when needInviteeNum changes, so they
            // must be set before it; a later change to them alone does not rebuild this text.
            tvBonus.text = getString(R.string.invite_bonus_pattern, viewModel.inviterBonusVipDays.value,
                viewModel.inviteeBonusVipDays.value, it)
        }
        // the records screen reads them from this screen's view model
        findViewById<View>(R.id.btnRecords).setOnClickListener {
            startActivity(Intent(this, InviteRecordActivity::class.java))
        }
        viewModel.errorEvent.observe(this, EventObserver {
            // Any load error shows one toast and ends the screen.
            ToastUtils.showShort(R.string.load_failed)
            finish()
        })
    }
}
