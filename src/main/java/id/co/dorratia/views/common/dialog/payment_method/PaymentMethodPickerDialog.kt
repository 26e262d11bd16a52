/*
 * Bottom sheet that loads payment methods through its view model, lists them with the adapter, and
 * passes the chosen one to onPaymentMethodSelected when submit is pressed. The dialog owns a
 * mutable list and gives that same instance to the adapter. New data reaches the rows by refilling
 * that list and notifying the adapter. A row tap enables submit and records the pick. Submit
 * closes the sheet and calls back only if something was picked.
 */
package id.co.dorratia.views.common.dialog.payment_method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import id.co.dorratia.R
import id.co.dorratia.data.model.response.TransactionServiceResponse.PaymentMethodsByChannelId.PaymentMethod
import id.co.dorratia.helpers.enable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class PaymentMethodPickerDialog(
    private var onPaymentMethodSelected: (PaymentMethod) -> Unit = { }
) : BottomSheetDialogFragment() {

    /** A sheet rebuilt after a configuration change has lost its callback, so it closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    // Resolved through Koin on first use, so the view model is only created once the observation
    // starts.
    private val viewModel by lazy { getViewModel<PaymentMethodPickerViewModel>() }
    private lateinit var paymentMethodsAdapter: PaymentMethodItemAdapter
    // This is the same list instance the adapter reads. It is only cleared and refilled, never
    // replaced, or the adapter would keep showing the old list.
    private val paymentMethods: MutableList<PaymentMethod> = mutableListOf()

    // Stays null until a row is tapped. While it is null, submit only closes the sheet.
    private var selectedPaymentMethod: PaymentMethod? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payment_method_picker_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because the observer set up next calls notifyDataSetChanged on
        // the lateinit adapter created there.
        initView()
        getPaymentMethodsByChannelId()
    }

    private fun initView() {
        paymentMethodsAdapter = PaymentMethodItemAdapter(paymentMethods) { paymentMethod ->
            requireView().findViewById<MaterialButton>(R.id.btn_payment_method_picker_action_submit).enable()
            selectedPaymentMethod = paymentMethod
        }

        requireView().findViewById<RecyclerView>(R.id.rv_payment_method_list).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_payment_method_list).adapter =
            paymentMethodsAdapter

        requireView().findViewById<MaterialButton>(R.id.btn_payment_method_picker_action_submit)
            .setOnClickListener {
                // Dismiss comes before the callback, so the callback runs once the sheet has
                // started closing.
                dismiss()
                selectedPaymentMethod?.let {
                    onPaymentMethodSelected(it)
                }
            }
    }

    private fun getPaymentMethodsByChannelId() {
        try {
            // Each call gets a new LiveData from the view model. Observing with viewLifecycleOwner
            // stops delivery once the view is destroyed.
            viewModel.getPaymentMethodByChannelId().observe(viewLifecycleOwner) { paymentMethods ->
                Timber.d("paymentMethods: %s", Gson().toJson(paymentMethods))
                // A request that failed gives null. The sheet cannot be cancelled and would have
                // nothing to pick, so it closes, as for an error below.
                if (paymentMethods == null) dismiss()
                // Clearing before the refill keeps a second delivery from adding duplicate rows.
                this.paymentMethods.clear()
                // An empty result leaves the list cleared, showing no rows.
                if (paymentMethods.isNullOrEmpty().not()) {
                    this.paymentMethods.addAll(paymentMethods)
                }

                // update adapter
                paymentMethodsAdapter.notifyDataSetChanged()
            }
        } catch (error: Throwable) {
            // This only catches failures while setting up the observation, such as creating the
            // view model. A failed request arrives later as null in the observer instead.
            dismiss()
        }
    }
}
