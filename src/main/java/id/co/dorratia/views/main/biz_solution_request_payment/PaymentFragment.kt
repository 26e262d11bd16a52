/*
 * Shows the payment details of one business solution request and lets the user copy values, open
 * web pages and go on to the confirmation screen. onActivityCreated reads request_id from the
 * arguments, starts observing that request through PaymentViewModel, and wires the confirmation
 * button to navigate with the same id. Each emission that carries transaction info goes to
 * bindData, which refills the text views and resets the click handlers from the latest data.
 * requestNumber is set once, before the observer or the button reads it.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import id.co.dorratia.R
import id.co.dorratia.helpers.disable
import id.co.dorratia.helpers.enable
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.toIDR
import id.co.dorratia.helpers.visible
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.webview.WebViewActivity

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentFragment : BaseFragment() {

  /**
   * Created on first access through Koin's getViewModel.
   */
  private val viewModel: PaymentViewModel by lazy {
    getViewModel<PaymentViewModel>()
  }
  private lateinit var requestNumber:String

  override fun getLayoutResId(): Int = R.layout.payment_fragment

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The !! makes a null request_id fail here, before observing starts; fromBundle already throws
    // when the key is absent.
    requestNumber = PaymentFragmentArgs.fromBundle(requireArguments()).requestId!!
    listenBizSolutionRequestByRequestNumber()
    requireView().findViewById<MaterialButton>(R.id.btn_payment_confirmation_statement)
        .setOnClickListener { _ ->
          findNavController().navigate(PaymentFragmentDirections.actionBizSolutionRequestPaymentFragmentToBizSolutionRequestPaymentConfirmationFragment(requestNumber))
        }
  }

  private fun listenBizSolutionRequestByRequestNumber() {
    viewModel
        .listenBizSolutionRequest(requestNumber)
        .observe(
            viewLifecycleOwner,
            Observer {
              // Emissions that are null or lack transaction info are ignored, which leaves the
              // previously bound values on screen.
              if (it?.bizSolutionRequestTransactionInfo != null) {
                bindData(it)
              }
            }
        )

  }

  private fun bindData(bizSolutionRequest: BizSolutionRequest) {
    val paymentInfo = bizSolutionRequest.bizSolutionRequestTransactionInfo!!
    val paymentMethodInfo = paymentInfo.paymentMethodInfo

    requireView().findViewById<MaterialTextView>(R.id.tv_payment_message)!!
        .apply {
          // Shows the message from the most recent entry in bizSolutionRequestStepLogs.
          this.text = bizSolutionRequest.bizSolutionRequestStepLogs.last().message
        }

    requireView().findViewById<AppCompatTextView>(R.id.tv_payment_method)!!
        .apply {
          this.text = paymentMethodInfo.methodName
        }

    requireView().findViewById<AppCompatTextView>(R.id.tv_payment_amount)!!
        .apply {
          this.text = paymentInfo.paymentTotalAmount.toIDR()
        }
    // Tapping the amount copies the raw total, not the IDR-formatted text that is shown.
    requireView().findViewById<AppCompatTextView>(R.id.tv_payment_amount)
        .setOnClickListener { _ ->
          copyToClipBoard(paymentInfo.paymentTotalAmount)
        }

    // With no payment number, the view keeps its layout text and gets no copy handler.
    paymentInfo.paymentNumber?.let {
      requireView().findViewById<AppCompatTextView>(R.id.tv_payment_number)!!
          .apply {
            this.text = it
          }
      requireView().findViewById<AppCompatTextView>(R.id.tv_payment_number)
          .setOnClickListener { _ ->
            copyToClipBoard(it)
          }
    }

    requireView().findViewById<AppCompatTextView>(R.id.tv_payment_status)!!.apply {
      this.text = paymentInfo.paymentStatus.uppercase(Locale.getDefault())
    }

    // A non-empty proof URL disables confirmation and shows a button that opens that URL in
    // WebViewActivity. An empty URL re-enables confirmation and hides that button. A null URL
    // changes neither button.
    paymentInfo.paymentProfUrl?.let {
      if (it.isNotEmpty()) {
        requireView().findViewById<MaterialButton>(R.id.btn_payment_confirmation_statement)
          .disable()
        requireView().findViewById<MaterialButton>(R.id.btn_payment_action_see_uploaded_proof_doc)
            .visible()

        requireView().findViewById<MaterialButton>(R.id.btn_payment_action_see_uploaded_proof_doc)
            .setOnClickListener { _ ->
              with(requireActivity()) {
                val bundle = Bundle().apply {
                  putString("title", "Bukti Pembayaran")
                  putString("link", it)
                }
                this.startActivity(Intent(this, WebViewActivity::class.java)
                    .apply {
                      // Clears any flags on the intent, so WebViewActivity opens with default
                      // launch behaviour.
                      this.flags = 0
                      this.putExtras(bundle)
                    })
              }
            }
      } else {
        requireView().findViewById<MaterialButton>(R.id.btn_payment_confirmation_statement)
          .enable()
        requireView().findViewById<MaterialButton>(R.id.btn_payment_action_see_uploaded_proof_doc)
            .gone()
      }
    }

    requireView().findViewById<MaterialButton>(R.id.btn_payment_action_payment_guideline)
        .setOnClickListener { _ ->
          with(requireActivity()) {
            val bundle = Bundle().apply {
              putString("title", "Cara pembayaran")
              // The guideline URL comes from the paymentInfo captured when this handler was bound.
              putString("link", paymentInfo.paymentGuidelineUrl)
            }
            this.startActivity(Intent(this, WebViewActivity::class.java)
                .apply {
                  this.flags = 0
                  this.putExtras(bundle)
                })
          }
        }
  }

  /**
   * Puts the text on the primary clip under a fixed label, then shows a short toast; the toast
   * appears even when no clipboard service is returned.
   */
  fun copyToClipBoard(text: String?) {
    val clipboard: ClipboardManager? =
        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("text-label", text)
    clipboard?.setPrimaryClip(clip)
    Toast.makeText(requireActivity(), "Berhasil disalin!", Toast.LENGTH_SHORT).show()
  }
}
