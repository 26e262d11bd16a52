/*
 * Lets the user attach a proof of payment for one request and upload it. The request number from
 * the arguments keys both the observed request, whose transaction info fills the method, amount,
 * number and status texts, and the upload call. Choosing a file offers the camera or a document.
 * onActivityResult writes the result to a file in the cache directory, stores it in proofFile,
 * shows its name and enables upload. Upload sends that file with the account token; success shows
 * a toast and goes back.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.toIDR
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.dialog.FileChooserOptionDialog
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * These request codes tell the two pickers apart in onActivityResult, so the two values must
 * differ.
 */
const val RC_PROOF_CAMERA = 120
const val RC_PROOF_DOCS = 121

/**
 * Sends the proof of payment of a request (argument biz_solution_request_number): a photo from the
 * camera or a document, uploaded with the stored token; on success the request is updated and the
 * payment screen shows it.
 */
class PaymentConfirmationFragment : BaseFragment() {

    /**
     * The view model is created on first access, which happens in onActivityCreated.
     */
    private val viewModel: PaymentViewModel by lazy { getViewModel<PaymentViewModel>() }

    private val accountRepository: AccountRepository by inject()

    /**
     * This is set first in onActivityCreated. The observer and the upload use it, and
     * onActivityResult uses it to name the camera file.
     */
    private lateinit var requestNumber: String

    /**
     * This stays null until a pick succeeds. While it is null the upload click does nothing.
     */
    private var proofFile: File? = null

    override fun getLayoutResId(): Int = R.layout.payment_confirmation_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestNumber = PaymentConfirmationFragmentArgs.fromBundle(requireArguments()).bizSolutionRequestNumber!!

        viewModel.listenBizSolutionRequest(requestNumber).observe(viewLifecycleOwner, {
            // A null request, or one without transaction info, leaves the texts as they were.
            val paymentInfo = it?.bizSolutionRequestTransactionInfo ?: return@observe
            requireView().findViewById<AppCompatTextView>(R.id.tv_payment_confirmation_method).text =
                paymentInfo.paymentMethodInfo.methodName
            requireView().findViewById<AppCompatTextView>(R.id.tv_payment_confirmation_amount).text =
                paymentInfo.paymentTotalAmount.toIDR()
            requireView().findViewById<AppCompatTextView>(R.id.tv_payment_confirmation_number).text =
                paymentInfo.paymentNumber.orEmpty()
            requireView().findViewById<AppCompatTextView>(R.id.tv_payment_confirmation_status).text =
                paymentInfo.paymentStatus
        })

        requireView().findViewById<MaterialButton>(R.id.btn_payment_confirmation_choose_file).setOnClickListener {
            FileChooserOptionDialog({
                // ACTION_IMAGE_CAPTURE without an output uri returns only a small bitmap in the
                // "data" extra, which onActivityResult reads.
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_PROOF_CAMERA)
            }, {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), RC_PROOF_DOCS)
            }).show(childFragmentManager, FileChooserOptionDialog::class.java.simpleName)
        }

        requireView().findViewById<MaterialButton>(R.id.btn_payment_confirmation_upload).setOnClickListener {
            val file = proofFile ?: return@setOnClickListener
            // The file goes as a multipart form part named "photo", with the file's name and a
            // body read from the file with no media type set.
            viewModel.uploadFile(
                requestNumber,
                MultipartBody.Part.createFormData("photo", file.name, file.asRequestBody()),
                accountRepository.getAccountAuthTokenById().toString()
            )
        }

        viewModel.getTransactionProofDocUploadState().observe(viewLifecycleOwner, {
            val progress = requireView().findViewById<ProgressBar>(R.id.pb_payment_confirmation_loading)
            // The progress bar is shown only during LOADING.
            if (it.status == Resource.Status.LOADING) visible(progress) else gone(progress)
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    Toast.makeText(requireActivity(), getString(R.string.message_proof_uploaded), Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no intent data, is ignored, and any earlier proofFile
        // stays.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = when (requestCode) {
            // The camera bitmap is written as JPEG at quality 90 to a cache file named after the
            // request number, so a retake for the same request overwrites it. If the "data" extra
            // is missing, the method returns before proofFile is set.
            RC_PROOF_CAMERA -> File(requireContext().cacheDir, "bukti_pembayaran_$requestNumber.jpg").also { file ->
                val photo = data.extras?.get("data") as? Bitmap ?: return
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            RC_PROOF_DOCS -> {
                val uri = data.data ?: return
                // The display name comes from the content resolver. If the cursor is null, empty
                // or gives no name, it falls back to the uri's last path segment and then to a
                // fixed name. The content is then copied into a cache file of that name.
                val name = requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
                } ?: uri.lastPathSegment ?: "bukti_pembayaran"
                File(requireContext().cacheDir, name).also { file ->
                    requireContext().contentResolver.openInputStream(uri)!!.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            else -> return
        }
        // The latest pick replaces any earlier one.
        proofFile = file
        requireView().findViewById<AppCompatTextView>(R.id.tv_payment_confirmation_file).text = file.name
        // The upload button is enabled only here, after a file has been stored.
        enable(requireView().findViewById(R.id.btn_payment_confirmation_upload))
    }
}
