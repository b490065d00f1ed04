/*
 * Runs a feedback form with an optional email field and a horizontal strip of attached pictures,
 * all state kept in FeedbackViewModel. User input (email text, the submit menu item, album picks)
 * goes to the view model, and the activity reacts to its events by refreshing the picture list,
 * opening the system picker or reporting the submit result. The submiting LiveData shows or hides
 * a loading dialog, and a successful submit closes the screen. A picked image comes back through
 * onActivityResult, which hands the returned Intent to the view model.
 */
package cn.wandersnail.spptool.ui.standard.feedback

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.FeedbackActivityBinding
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import kotlin.LazyThreadSafetyMode

class FeedbackActivity : BaseBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {
    /**
     * Built on first use without locking. It is only touched from onCreate and LiveData observers,
     * which run on the main thread.
     */
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }

    override fun getViewModelClass() = FeedbackViewModel::class.java

    override fun getLayoutId() = R.layout.feedback_activity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, so the view model only receives a
        // non-null Intent from the album picker.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_FROM_ALBUM && data != null) {
            viewModel.onPictureSelected(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        // The text is set once here, and the same dialog is reused for every submit.
        loadDialog.setText(R.string.submitting)
        // the optional address of the one giving feedback, for the reply
        findViewById<EditText>(R.id.emailEdit).doAfterTextChanged { viewModel.email.value = it?.toString() }
        //recyclerView的创建与绑定
        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(this)
        // A horizontal layout puts the thumbnails and the trailing add tile in one row.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        //创建适配器并连接RecyclerView
        recyclerView.adapter = FeedbackPictureRecyclerAdapter(viewModel)
        // Stored on the view model at creation, before any picture can be picked.
        viewModel.resolution = UiUtils.getRealScreenResolution(this)
        // Any change to the picture list rebinds every item, so the add tile's position and each
        // delete icon's position tag follow the new list size.
        viewModel.onDataSetChangeEvent.observe(this, EventObserver {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        })
        viewModel.onAddPictureEvent.observe(this, EventObserver {
            // ACTION_PICK with an image MIME type opens a gallery chooser. Its result returns to
            // onActivityResult under REQUEST_SELECT_FROM_ALBUM.
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_SELECT_FROM_ALBUM)
        })
        viewModel.onSubmitResultEvent.observe(this, EventObserver { success ->
            if (success) {
                ToastUtils.showShort(R.string.submitted_successfully)
                // On success the screen closes. On failure it stays open with its input kept, so
                // the user can submit again.
                finish()
            } else {
                ToastUtils.showShort(R.string.submitted_failed)
            }
        })
        viewModel.submiting.observe(this, Observer { 
            // Comparing with true treats a null value as not submitting, so the dialog stays
            // hidden.
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        // The shared single-item menu is retitled so its only item acts as the submit button.
        menu?.findItem(R.id.menuAction)?.setTitle(R.string.submit)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuAction) {
            viewModel.submit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the album pick.
         */
        private const val REQUEST_SELECT_FROM_ALBUM = 10
    }
}
