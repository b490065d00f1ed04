/*
 * Reads a code from one field and sends it to the server through Api. On success it shows a toast
 * and closes the screen; on failure it shows the server's message and keeps the screen open so the
 * code can be corrected.
 */
package cn.wandersnail.spptool.ui.reginvi

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespCallback
import cn.wandersnail.spptool.R

/**
 * Submits the invite code of the friend who invited the user.
 */
class InputInviteCodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.input_invite_code_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val etCode = findViewById<EditText>(R.id.etCode)
        findViewById<android.view.View>(R.id.btnSubmit).setOnClickListener {
            val code = etCode.text.toString().trim()
            // A code that is empty after trimming is refused here and never reaches the server.
            if (code.isEmpty()) {
                ToastUtils.showShort(R.string.input_format_error)
                return@setOnClickListener
            }
            Api.instance().submitInviteCode(code, object : RespCallback {
                // The code parameter here is the server's result code, and it hides the typed
                // code.
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    if (success) {
                        ToastUtils.showShort(R.string.submitted_successfully)
                        finish()
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            })
        }
    }
}
