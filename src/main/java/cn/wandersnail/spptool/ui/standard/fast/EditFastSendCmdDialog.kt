/*
 * A dialog for creating a new FastSendCmd or editing an existing one. On open it fills the name
 * and value fields from the given command, or only sets the encoding label to "hex" when no
 * command is given. The encoding label's text is the single record of the chosen encoding. Picking
 * a new encoding converts the value between the hex and text fields and shows the matching one. On
 * save, the command is updated or added through the view model, and the dialog closes only when
 * the callback reports success.
 */
package cn.wandersnail.spptool.ui.standard.fast

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.FastSendCmd
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import java.nio.charset.Charset

class EditFastSendCmdDialog(activity: Activity, viewModel: FastSendViewModel, cmd: FastSendCmd?) : BaseDialog<EditFastSendCmdDialog>(activity, R.layout.edit_fast_send_dialog) {
    private val etHexValue: EditText
    private val etAsciiValue: EditText
    private val etName: EditText
    /**
     * The label text doubles as state: save and the encoding picker both read the current encoding
     * back from it rather than from a field.
     */
    internal val tvEncoding: TextView

    init {
        tvEncoding = view.findViewById(R.id.tvEncoding)
        etHexValue = view.findViewById(R.id.etHexValue)
        etAsciiValue = view.findViewById(R.id.etAsciiValue)
        etName = view.findViewById(R.id.etName)

        cmd?.let {
            tvEncoding.text = it.encoding
            // Any encoding other than "hex" is treated as a charset name, and the value goes into
            // the text field unchanged.
            if (it.encoding == "hex") {
                etHexValue.visibility = View.VISIBLE
                etAsciiValue.visibility = View.INVISIBLE
                etHexValue.setText(it.cmd)
                etHexValue.setSelection(it.cmd.length)
            } else {
                etHexValue.visibility = View.INVISIBLE
                etAsciiValue.visibility = View.VISIBLE
                etAsciiValue.setText(it.cmd)
                etAsciiValue.setSelection(it.cmd.length)
            }
            etName.setText(it.name)
            etName.setSelection(it.name.length)
        } ?: tvEncoding.setText("hex")
        
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            val encoding = tvEncoding.text.toString()
            // Only the field matching the label is saved. The hidden field may still hold text
            // from before an encoding switch.
            val etValue = if (encoding == "hex") {
                etHexValue
            } else etAsciiValue
            val cmdValue = etValue.text.toString()
            val name = etName.text.toString().trim()
            // The name is trimmed but the value is not, so a value made only of spaces passes this
            // check.
            if (cmdValue.isNotEmpty() && name.isNotEmpty()) {
                // The existing object's fields are assigned before the update call, so it holds
                // the new values whatever the callback reports.
                cmd?.let {
                    it.cmd = cmdValue
                    it.name = name
                    it.encoding = encoding
                    viewModel.updateDbCmd(it) { success ->
                        if (success) {
                            dismiss()
                        }
                    }
                } ?: viewModel.addToDb(FastSendCmd(name, encoding, cmdValue)) { success ->
                    if (success) {
                        dismiss()
                    }
                }
            } else {
                ToastUtils.showShort(R.string.error_format)
            }
        }
        tvEncoding.setOnClickListener {
            // The old encoding is read before the picker callback overwrites the label, so
            // changeEditText receives both the old and the new value.
            val encoding = tvEncoding.text.toString()
            Utils.showSelectEncodingDialog(activity, encoding) { value ->
                tvEncoding.text = value
                changeEditText(encoding, value)
            }
        }
    }

    // Converts the entered content to the newly selected encoding and shows the matching input
    private fun changeEditText(oldEncoding: String, newEncoding: String) {
        if (oldEncoding == newEncoding) return
        // Text to hex: the text is encoded with the old charset and written as hex digits with no
        // separator. For example, "AB" in UTF-8 gives bytes 0x41 0x42, shown as two hex pairs.
        // Switching between two non-hex charsets runs neither branch, so the text stays as typed.
        if (newEncoding == "hex" && etAsciiValue.text?.isNotEmpty() == true) {
            val text = etAsciiValue.text.toString()
            val charset = Charset.forName(oldEncoding)
            val bytes = text.toByteArray(charset)
            val hex = StringUtils.toHex(bytes, "")
            etHexValue.setText(hex)
            etHexValue.setSelection(hex.length)
        } else if (oldEncoding == "hex") {
            // Hex to text: spaces are dropped first. Anything that is not purely hex digits leaves
            // the text field as it was.
            val text = etHexValue.text.toString().replace(" ", "")
            if (text.isNotEmpty() && text.matches("[0-9a-fA-F]+".toRegex())) {
                val bytes = StringUtils.toByteArray(text, "")
                val charset = Charset.forName(newEncoding)
                val ascii = String(bytes, charset)
                etAsciiValue.setText(ascii)
                etAsciiValue.setSelection(ascii.length)
            }
        }
        // Visibility follows the new encoding even when no conversion ran.
        if (newEncoding == "hex") {
            etHexValue.visibility = View.VISIBLE
            etAsciiValue.visibility = View.INVISIBLE
        } else {
            etHexValue.visibility = View.INVISIBLE
            etAsciiValue.visibility = View.VISIBLE
        }
    }
}
