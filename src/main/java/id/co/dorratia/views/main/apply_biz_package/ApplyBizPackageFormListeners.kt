package id.co.dorratia.views.main.apply_biz_package

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.visible
import id.co.dorratia.views.common.dialog.AddSignerDialog
import id.co.dorratia.views.common.dialog.InfoDialog
import id.co.dorratia.views.common.webview.WebViewActivity
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/** Largest document the form sends; the form links a tutorial on compressing a PDF. */
const val MAX_DOCUMENT_SIZE = 2L * 1024 * 1024

/** Removes the signer whose remove button was tapped. */
class SignerItemListener(private val fragment: ApplyBizPackageFormFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.listSigners.removeAt(position)
        fragment.updateViewListSigners()
    }
}

/** Opens AddSignerDialog; a signer it returns joins the list. */
class AddSignerClickListener(private val fragment: ApplyBizPackageFormFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        AddSignerDialog { signer ->
            fragment.listSigners.add(signer)
            fragment.updateViewListSigners()
        }.show(fragment.childFragmentManager, AddSignerDialog::class.java.simpleName)
    }
}

/**
 * A document field: asks for storage access first; a document uploaded before can be seen or
 * changed, else the file picker opens with the field's request code.
 */
abstract class DocumentFileClickListener(
    private val fragment: ApplyBizPackageFormFragment,
    private val requestCode: Int
) : View.OnClickListener {
    abstract fun uploadedUrl(): String

    override fun onClick(view: View?) {
        val storage = Manifest.permission.READ_EXTERNAL_STORAGE
        if (!EasyPermissions.hasPermissions(fragment.requireContext(), storage)) {
            EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.rationale_storage), RC_PERMISSION_STORAGE, storage)
        } else if (uploadedUrl().isNotEmpty()) {
            fragment.showDialogChoiceUploadedDocument(uploadedUrl()) { fragment.requestFilePicker(requestCode) }
        } else {
            fragment.requestFilePicker(requestCode)
        }
    }
}

class ApbdesFileClickListener(private val fragment: ApplyBizPackageFormFragment) :
    DocumentFileClickListener(fragment, RC_FILE_APBDES) {
    override fun uploadedUrl() = fragment.apbdesFileUrl
}

class MusdesFileClickListener(private val fragment: ApplyBizPackageFormFragment) :
    DocumentFileClickListener(fragment, RC_FILE_MUSDES) {
    override fun uploadedUrl() = fragment.musyawarahDesaFileUrl
}

class BumdesFileClickListener(private val fragment: ApplyBizPackageFormFragment) :
    DocumentFileClickListener(fragment, RC_FILE_DOC_PERDES) {
    override fun uploadedUrl() = fragment.perdesFileUrl
}

/** "Yes, change": closes the dialog and picks another document. */
class YesChangeClickListener(private val functionPickDocument: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        functionPickDocument()
    }
}

object ButtonBackClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Opens the location picker at the coordinates already chosen. */
class UpdateLocationClickListener(
    private val latitude: Double,
    private val longitude: Double,
    private val fragment: ApplyBizPackageFormFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.gotoLocationPicker(Bundle().apply {
            putDouble("latitude", latitude)
            putDouble("longitude", longitude)
        })
    }
}

/** Moves the preview map to the chosen point once the map is ready. */
class MapMoveRunnable(
    private val latLng: LatLng,
    private val latitude: Double,
    private val longitude: Double,
    private val fragment: ApplyBizPackageFormFragment
) : Runnable {
    override fun run() {
        fragment.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            ?: fragment.view?.postDelayed(MapMoveRunnable(latLng, latitude, longitude, fragment), 1000)
    }
}

/** The documents' upload after an apply: success ends the form, a failure offers to upload again. */
class UploadFileApplyObserver(private val fragment: ApplyBizPackageFormFragment) : Observer<Resource<BaseResponse>> {
    override fun onChanged(result: Resource<BaseResponse>) {
        when (result.status) {
            Resource.Status.LOADING -> fragment.loading(true)
            Resource.Status.SUCCESS -> {
                fragment.loading(false)
                fragment.showBottomSheetSuccess()
            }
            Resource.Status.ERROR -> {
                fragment.loading(false)
                fragment.requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_reupload_file).apply {
                    visible()
                    setOnClickListener { fragment.uploadFile(fragment.bizRequestId) }
                }
                InfoDialog(fragment.getString(R.string.title_upload_failed), result.error.toString(), false)
                    .show(fragment.childFragmentManager, InfoDialog::class.java.simpleName)
            }
        }
    }
}

/** Turns each given part of the text into a link that runs its listener. */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = SpannableString(text)
    links.forEach { (part, listener) ->
        val start = text.indexOf(part)
        if (start >= 0) spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun ApplyBizPackageFormFragment.goWebView(title: String, link: String) {
    startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("title", title).putExtra("link", link))
}

/** True with location access; else asks for it (the picker opens once it is granted). */
fun ApplyBizPackageFormFragment.hasValidLocationPermission(): Boolean {
    val location = Manifest.permission.ACCESS_FINE_LOCATION
    if (EasyPermissions.hasPermissions(requireContext(), location)) return true
    EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), RC_PERMISSION_LOCATION, location)
    return false
}

/** A document the form sends is a PDF of at most MAX_DOCUMENT_SIZE; anything else is refused with a message. */
fun ApplyBizPackageFormFragment.isFileValid(path: String): Boolean {
    val file = File(path)
    val message = when {
        !file.isFile -> R.string.error_file_not_found
        !file.name.endsWith(".pdf", ignoreCase = true) -> R.string.error_file_not_pdf
        file.length() > MAX_DOCUMENT_SIZE -> R.string.error_file_too_large
        else -> return true
    }
    Toast.makeText(requireActivity(), getString(message), Toast.LENGTH_SHORT).show()
    return false
}
