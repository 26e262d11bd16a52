/*
 * Compresses an image on the main dispatcher with the Compressor library, scaling it to width 900
 * as JPEG under a byte-size cap, then logs the size of the compressed file.
 */
package id.co.dorratia.views.main.product_upload

import android.graphics.Bitmap
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun compressTestFile(fragment: ProductUploadFragment, file: File) {
    withContext(Dispatchers.Main) {
        val compressedImageFile = Compressor.compress(fragment.requireActivity(), file) {
            // Sets width 900 and JPEG output; the line below adds the byte-size cap.
            default(width = 900, format = Bitmap.CompressFormat.JPEG)
            size(1097152L)
        }

        // The output size in whole KB, truncated: 2560 bytes gives 2.
        val sizeInKb = compressedImageFile.length() / 1024
        Timber.d("file size $sizeInKb KB")
    }
}
