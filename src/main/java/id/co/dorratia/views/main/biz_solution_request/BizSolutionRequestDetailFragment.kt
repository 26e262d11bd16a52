/*
 * Shows one business-solution request, chosen by the navigation argument, and keeps the screen in
 * step with a live observed copy of it. The user can cancel it, pick a payment method, create or
 * open its payment transaction, reapply, or open its PKS file. onActivityCreated reads the
 * argument, then initView wires the dialogs and buttons, then initStateObserver follows the cancel
 * and payment calls, then initData observes the request. Each emission runs bindData, which sets
 * widget visibility by status, refreshes the totals and refills the step-log list. Click handlers
 * read bizSolutionRequest, which is assigned only once the first emission arrives.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.BizSolutionRequestStatus
import id.co.dorratia.data.model.database.BizSolutionRequestStepsLog
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.request.TransactionServiceRequest
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.Calc
import id.co.dorratia.helpers.collapse
import id.co.dorratia.helpers.disable
import id.co.dorratia.helpers.enable
import id.co.dorratia.helpers.expand
import id.co.dorratia.helpers.getBackgroundLabelStatus
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.invisible
import id.co.dorratia.helpers.toIDR
import id.co.dorratia.helpers.visible
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.dialog.ConfirmationDialog
import id.co.dorratia.views.common.dialog.InfoDialog
import id.co.dorratia.views.common.dialog.LoadingDialog
import id.co.dorratia.views.common.dialog.payment_method.PaymentMethodPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every widget is looked up through requireView(), so each method and click handler here needs the
 * fragment's view to exist when it runs.
 */
class BizSolutionRequestDetailFragment : BaseFragment() {

    private lateinit var bizSolutionRequestStepLogsAdapter: BizSolutionRequestStepLogsAdapter
    private lateinit var cancelBizSolutionRequestDialogPrompt: ConfirmationDialog
    private lateinit var paymentMethodPickerDialog: PaymentMethodPickerDialog
    /**
     * Assigned only in the initData observer, after bindData. A cancel, pay or reapply click
     * before the first emission would hit an uninitialized lateinit property.
     */
    private lateinit var bizSolutionRequest: BizSolutionRequest
    /**
     * Set only inside the payment-method picker callback. The payment button reads it when the
     * request has no transaction info yet.
     */
    private lateinit var createTransactionPaymentRequestParams: TransactionServiceRequest.CreateTransactionPayment
    private val viewModel: BizSolutionRequestDetailViewModel by viewModel()

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged(). Depending on the expand state it holds either every step log or only
     * the last one.
     */
    private val bizSolutionRequestStepLogs = mutableListOf<BizSolutionRequestStepsLog>()
    private var bizSolutionRequestNumber = ""
    /**
     * The amounts are kept as text and start at "0". Each bindData replaces them, and the picker
     * callback reuses them. The service cost goes through toInt(), so it must hold integer text or
     * a NumberFormatException is thrown.
     */
    private var bizSolutionRequestPackagePrice = "0"
    private var bizSolutionRequestVatAmount = "0"
    private var bizSolutionRequestServiceCost = "0"

    /**
     * One loading sheet is shared by the cancel observer and the payment observer: LOADING shows
     * it and SUCCESS or ERROR dismisses it.
     */
    private val bottomSheetLoading = LoadingDialog()


    override fun getLayoutResId(): Int {
        return R.layout.biz_solution_request_detail_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before initData runs, because initData looks the request up by this number.
        bizSolutionRequestNumber = BizSolutionRequestDetailFragmentArgs.fromBundle(requireArguments()).bizSolutionRequestNumber
        // initView must run first because it creates the adapter and dialogs that the observers
        // and initExpandCollapseSteps later use.
        this.initView()
        this.initStateObserver()
        this.initData()
    }

    private fun initView() {
        cancelBizSolutionRequestDialogPrompt =
            ConfirmationDialog("Anda yakin ingin membatalkan?", "") {
                val request = BizSolutionServiceRequest.CancelBizSolutionRequest(bizSolutionRequest.bizSolutionRequestNumber)
                viewModel.cancelBizSolutionRequest(request)
            }

        paymentMethodPickerDialog =
            PaymentMethodPickerDialog { paymentMethod ->
                createTransactionPaymentRequestParams = TransactionServiceRequest.CreateTransactionPayment(
                    bizSolutionRequest.bizSolutionRequestNumber,
                    paymentMethod.paymentMethodId
                )
                // The label joins channel name and method name with one space, e.g. "Bank" and
                // "Virtual Account" give "Bank Virtual Account".
                val selectedPaymentMode =
                    "${paymentMethod.paymentChannelName} ${paymentMethod.paymentMethodName}"

                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method)?.text = selectedPaymentMode
                // The pay button appears only after a method is picked, with the resource text and
                // the label concatenated directly.
                visible(requireView().findViewById(R.id.btn_biz_request_action_payment))
                requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment).text = "${getString(R.string.button_action_payment)}$selectedPaymentMode"

                // The displayed service cost includes the method's fee, e.g. "5000" plus a fee of
                // 2500 shows "7500". The cached field keeps 5000, so the next bindData shows the
                // cost without the fee again.
                updateUiBizSolutionRequestPackageTotal(bizSolutionRequestPackagePrice, bizSolutionRequestVatAmount, (bizSolutionRequestServiceCost.toInt() + paymentMethod.paymentMethodServiceFee).toString())
            }
        // Back presses and outside touches do not dismiss the picker.
        paymentMethodPickerDialog.isCancelable = false
        bizSolutionRequestStepLogsAdapter = BizSolutionRequestStepLogsAdapter(bizSolutionRequestStepLogs)
        requireView().findViewById<RecyclerView>(R.id.rv_biz_solution_request_step_logs).adapter = bizSolutionRequestStepLogsAdapter


        requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel).setOnClickListener {
            cancelBizSolutionRequestDialogPrompt.show(requireActivity().supportFragmentManager, cancelBizSolutionRequestDialogPrompt.tag)
        }

        requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method).setOnClickListener {
            paymentMethodPickerDialog.show(requireActivity().supportFragmentManager, paymentMethodPickerDialog.tag)
        }

        // With no transaction yet, a payment is created from the params stored by the picker.
        // Otherwise the existing transaction screen is opened directly.
        requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment).setOnClickListener {
            if (bizSolutionRequest.bizSolutionRequestTransactionInfo == null) {
                viewModel.createTransactionPayment(createTransactionPaymentRequestParams)
            } else {
                navToTransactionDetail(bizSolutionRequest.bizSolutionRequestNumber)
            }
        }
    }

    /**
     * With more than one log, only the newest (last) entry is shown and the label toggles between
     * it and the full list. isExpand and originalSteps are captured per call, so each bindData
     * starts collapsed from a fresh snapshot. For example, with 3 logs it shows 1, a tap shows 3,
     * and another tap shows 1.
     */
    private fun initExpandCollapseSteps() {
        if (bizSolutionRequestStepLogs.size > 1) {
            visible(requireView().findViewById(R.id.tv_biz_solution_request_label_step_expand))
            var isExpand = false
            // A copy is required because the shared list is cleared on the next line and refilled
            // from this snapshot on every toggle.
            var originalSteps = mutableListOf<BizSolutionRequestStepsLog>()
            originalSteps.addAll(bizSolutionRequestStepLogs)
            bizSolutionRequestStepLogs.clear()
            bizSolutionRequestStepLogs.add(originalSteps.last())
            bizSolutionRequestStepLogsAdapter.notifyDataSetChanged()
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_step_expand).setOnClickListener {
                bizSolutionRequestStepLogs.clear()
                if (isExpand) {
                    // The collapse/expand helpers act on the label view itself, while the list
                    // contents change through the shared list.
                    collapse(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_step_expand))
                    bizSolutionRequestStepLogs.add(originalSteps.last())
                } else {
                    bizSolutionRequestStepLogs.addAll(originalSteps)
                    expand(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_step_expand))
                }
                isExpand = !isExpand
                bizSolutionRequestStepLogsAdapter.notifyDataSetChanged()
                // Focus moves back to the toggle label after the list changes size.
                requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_step_expand).requestFocus()
            }
        } else {
            gone(requireView().findViewById(R.id.tv_biz_solution_request_label_step_expand))
            bizSolutionRequestStepLogsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Both observers ignore any status other than LOADING, SUCCESS and ERROR. On ERROR the
     * snackbar shows the error's toString().
     */
    private fun initStateObserver() {
        viewModel.cancelBizSolutionRequestState.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    bottomSheetLoading.show(requireActivity().supportFragmentManager, bottomSheetLoading.tag)
                }
                Resource.Status.SUCCESS -> {
                    bottomSheetLoading.dismiss()
                    // A successful cancel only shows an info dialog and stays on this screen.
                    val successDialog = InfoDialog("Berhasil membatalkan pengajuan bisnis!", "")
                    successDialog.show(requireActivity().supportFragmentManager, successDialog.tag)
                }
                Resource.Status.ERROR -> {
                    bottomSheetLoading.dismiss()
                    Snackbar.make(requireView(), it.error.toString(), Snackbar.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }

        viewModel.createTransactionPaymentState.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    bottomSheetLoading.show(requireActivity().supportFragmentManager, bottomSheetLoading.tag)
                }
                Resource.Status.SUCCESS -> {
                    bottomSheetLoading.dismiss()
                    // SUCCESS is expected to carry data, since the !! assertion throws otherwise.
                    // Navigation uses the number from the returned data.
                    navToTransactionDetailPopUpToHome(it.data!!.bizSolutionRequestNumber)
                }
                Resource.Status.ERROR -> {
                    Snackbar.make(requireView(), it.error.toString(), Snackbar.LENGTH_SHORT).show()
                    bottomSheetLoading.dismiss()
                }
                else -> {}
            }
        }
    }

    private fun initData() {
        // Every emission rebinds the whole screen, so server-side status changes update the
        // visible actions without a reload.
        viewModel.listenBizSolutionRequestDetail(bizSolutionRequestNumber).observe(viewLifecycleOwner) { bizSolutionRequest ->
            bindData(bizSolutionRequest)
            // The field is assigned after bindData, so during bindData it still holds the previous
            // emission, or is unset on the first one.
            this.bizSolutionRequest = bizSolutionRequest!!
        }
    }

    /**
     * A null request is skipped entirely. viewStateUpdate runs first, and the transaction-info
     * block below then overrides the picker button's enabled state and the pay button's text.
     */
    private fun bindData(bizSolutionRequest: BizSolutionRequest?) {
        bizSolutionRequest?.let {
            viewStateUpdate(it.bizSolutionRequestStatusName)
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_current_status).background =
                getBackgroundLabelStatus(requireActivity(), it.bizSolutionRequestStatusName)

            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_current_status).text =
                it.bizSolutionRequestStatusName.toUpperCase()

            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_current_message).run {
                // The message comes from the last step log, so the list must be non-empty. A null
                // or empty message hides the view.
                val message = it.bizSolutionRequestStepLogs.last().message
                if (message != null && message != "") {
                    visible(this)
                    this.text = message
                } else {
                    gone(this)
                }
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_number).text = it.bizSolutionRequestNumber
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_brand_name).text = it.bizSolutionRequestPackageInfo.brandName
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_company_name).text = it.bizSolutionRequestPackageInfo.companyName
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_package_name).text = it.bizSolutionRequestPackageInfo.packageName
            // These are cached for the picker callback, which adds the chosen method's fee to the
            // service cost.
            bizSolutionRequestPackagePrice = it.bizSolutionRequestPackageInfo.packageTotalPrice
            bizSolutionRequestVatAmount = it.bizSolutionRequestPackageInfo.packageTotalVat
            bizSolutionRequestServiceCost = it.bizSolutionRequestPackageInfo.packageTotalServiceCost


            // This runs after viewStateUpdate, so with no transaction it re-enables the picker
            // even for statuses that disabled it, such as WAITING_PAYMENT.
            if (it.bizSolutionRequestTransactionInfo == null) {
                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method).text =
                    getString(R.string.button_select_payment_method)
                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method).icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right_24)
                enable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
            } else {
                // With a transaction, the picker shows the saved channel and method, loses its
                // icon and stays disabled. The pay button then leads to the transaction info.
                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method).text =
                    "${it.bizSolutionRequestTransactionInfo?.paymentMethodInfo?.channelName} ${it.bizSolutionRequestTransactionInfo?.paymentMethodInfo?.methodName}"
                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method).icon =
                    null
                disable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment).text =
                    getString(R.string.button_action_open_transaction_info)
            }

            // The totals are redrawn without any payment-method fee, which overwrites a fee the
            // picker had added.
            updateUiBizSolutionRequestPackageTotal(bizSolutionRequestPackagePrice, bizSolutionRequestVatAmount, bizSolutionRequestServiceCost)

            // The shared list is refilled with every log before initExpandCollapseSteps trims it
            // to the newest one.
            bizSolutionRequestStepLogs.clear()
            bizSolutionRequestStepLogs.addAll(it.bizSolutionRequestStepLogs)
            initExpandCollapseSteps()

            val fileUrl = it.bizSolutionRequestPksFile
            // The PKS button appears only for a non-null, non-empty URL. Otherwise it becomes
            // invisible, which keeps its layout space.
            if (fileUrl != null && fileUrl != "") {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_see_pks_file))
                requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_see_pks_file)
                    .setOnClickListener {
                        // open the contract (PKS) file in an external viewer
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)))
                    }
            } else {
                invisible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_see_pks_file))
            }
        }
    }

    /**
     * Each amount is formatted with toIDR(). The grand total comes from
     * Calc.bizSolutionRequestTotalPrice on the same three strings, so it reflects whatever service
     * cost is passed, fee included or not.
     */
    private fun updateUiBizSolutionRequestPackageTotal(
        packagePrice: String,
        vatTotal: String,
        serviceCost: String,
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_package_total_price).run {
            this.text = packagePrice.toIDR()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_vat_total).run {
            this.text = vatTotal.toIDR()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_service_cost).run {
            this.text = serviceCost.toIDR()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_total_all).run {
            this.text = Calc.bizSolutionRequestTotalPrice(packagePrice, vatTotal, serviceCost).toIDR()
        }
    }

    /**
     * Popping to home without removing it leaves home directly under the payment screen, so Back
     * skips this detail screen.
     */
    private fun navToTransactionDetailPopUpToHome(requestNumber: String) {
        findNavController().navigate(
            BizSolutionRequestDetailFragmentDirections.actionBizSolutionDetailFragmentToBizSolutionRequestPaymentFragment(
                requestNumber
            ),
            navOptions {
                popUpTo(R.id.homeFragment) {
                    inclusive = false
                }
            }
        )
    }

    /**
     * Plain navigation keeps this screen on the back stack, so Back returns here.
     */
    private fun navToTransactionDetail(requestNumber: String) {
        findNavController().navigate(
            BizSolutionRequestDetailFragmentDirections.actionBizSolutionDetailFragmentToBizSolutionRequestPaymentFragment(
                requestNumber
            )
        )
    }

    /**
     * Maps the status to the visibility of the cancel, reapply, payment-label, picker and pay
     * controls. A status matching no branch leaves the views as they were. The cancel button is
     * only ever visible or invisible, never gone, and the reapply button is shown only for
     * SUSPENDED.
     */
    private fun viewStateUpdate(bizSolutionRequestStatusName: String) {
        when (bizSolutionRequestStatusName) {
            BizSolutionRequestStatus.APPLY -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // hide
                gone(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
            }
            // The picker is enabled here, and the pay button stays hidden until the picker
            // callback reveals it.
            BizSolutionRequestStatus.NEED_PAYMENT_METHOD -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // show
                visible(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                enable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
            }
            // The picker is disabled but the pay button is visible. Its click handler chooses
            // between creating a payment and opening the existing transaction.
            BizSolutionRequestStatus.WAITING_PAYMENT -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // show
                visible(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                disable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
            }
            // Cancelling is no longer offered, but the pay button stays visible so the transaction
            // can be reached.
            BizSolutionRequestStatus.PAID -> {
                invisible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // show
                visible(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                disable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
            }
            BizSolutionRequestStatus.SUSPENDED -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // Reapplying passes the loaded request as the third argument, with nulls for the
                // first two. It pops this detail screen inclusively, so Back does not return to
                // it.
                requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply).setOnClickListener {
                    findNavController().navigate(
                        BizSolutionRequestDetailFragmentDirections.actionBizSolutionDetailFragmentToReApplyFragment(
                            null,
                            null,
                            this.bizSolutionRequest
                        ),
                        navOptions {
                            popUpTo(R.id.bizSolutionDetailFragment) {
                                inclusive = true
                            }
                        }
                    )
                }
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
                gone(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
            }
            // For a canceled request only the read-only details remain; cancel is made invisible
            // and every payment control is gone.
            BizSolutionRequestStatus.CANCELED -> {
                invisible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
                gone(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
            }
            // While processing, the request can still be cancelled, but no payment controls are
            // shown.
            BizSolutionRequestStatus.ON_PROCESS -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
                gone(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
            }
            // The picker stays visible but disabled, presumably to show the chosen method, and the
            // pay button is gone.
            BizSolutionRequestStatus.BIZ_READY -> {
                invisible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // show
                visible(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                disable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))

            }
            BizSolutionRequestStatus.BIZ_SETUP -> {
                invisible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // show
                visible(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                disable(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                // hide
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))
            }
            // Signing the contract allows cancelling but hides all payment controls.
            BizSolutionRequestStatus.SIGN_CONTRACT -> {
                visible(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_cancel))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_re_apply))
                // hide
                gone(requireView().findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_label_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_solution_request_action_select_payment_method))
                gone(requireView().findViewById<MaterialButton>(R.id.btn_biz_request_action_payment))

            }
        }
    }
}
