// REPLACEMENT of the file picker library (com.droidninja:filepicker, not served by the registry):
// the members the app calls. pickFile opens FilePickerActivity, where the person chooses a local
// file through the system's document picker; the result comes back as the library gives it, a
// list of Uris under SELECTED_DOCS.
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

const val KEY_SELECTED_DOCS = "SELECTED_DOCS"

class FilePickerBuilder private constructor() {
    private var maxCount = 1
    private var theme = 0

    fun setMaxCount(count: Int) = apply { maxCount = count }

    fun setActivityTheme(theme: Int) = apply { this.theme = theme }

    fun pickFile(fragment: Fragment, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), FilePickerActivity::class.java)
            .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
            .putExtra(FilePickerActivity.EXTRA_THEME, theme)
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        val instance: FilePickerBuilder
            get() = FilePickerBuilder()
    }
}

class FilePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra(EXTRA_THEME, 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_MAX_COUNT, 1) > 1)
            startActivityForResult(pick, REQUEST_DOCUMENT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val clip = data?.clipData
        val uris = when {
            clip != null -> ArrayList((0 until clip.itemCount).map { clip.getItemAt(it).uri })
            data?.data != null -> arrayListOf(data.data!!)
            else -> null
        }
        if (resultCode == RESULT_OK && uris != null) {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(KEY_SELECTED_DOCS, uris))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val EXTRA_MAX_COUNT = "max_count"
        const val EXTRA_THEME = "theme"
        private const val REQUEST_DOCUMENT = 1
    }
}
