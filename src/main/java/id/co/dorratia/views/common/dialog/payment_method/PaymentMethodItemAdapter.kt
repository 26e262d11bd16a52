/*
 * Shows payment methods as rows with a name, a rupiah surcharge and a radio button, and reports
 * the tapped row to a callback. Selection is kept in each item's active flag. A tap clears every
 * flag, sets the tapped one and redraws all rows, so at most one row stays checked after a tap.
 */
package id.co.dorratia.views.common.dialog.payment_method

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.response.TransactionServiceResponse.PaymentMethodsByChannelId.PaymentMethod
import id.co.dorratia.helpers.toIDR

class PaymentMethodItemAdapter(
    private var paymentMethods: List<PaymentMethod>,
    private var onClick: (PaymentMethod) -> Unit
) :
    RecyclerView.Adapter<PaymentMethodViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        context = parent.context
        return PaymentMethodViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.payment_methods_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    /**
     * Swaps in a new list and redraws every row. The dialog does not call this: it refills the
     * list it passed in and notifies the adapter itself.
     */
    fun updateData(paymentMethods: List<PaymentMethod>) {
        this.paymentMethods = paymentMethods
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val paymentMethod = paymentMethods[position]
        holder.name.text = paymentMethod.paymentMethodName
        holder.priceExtra.text = "+ biaya tambahan ${paymentMethod.paymentMethodServiceFee.toIDR()}"
        paymentMethod.active?.let { holder.radioActive.isChecked = it }

        // onClick runs before the flags change, so the callback receives the item with its earlier
        // active value. The full redraw afterwards is needed because the row that was checked
        // before can be anywhere in the list.
        holder.parent.setOnClickListener {
            onClick(paymentMethod)
            updateNonActive() // update other payment method
            paymentMethod.active = true
            notifyDataSetChanged()
        }
    }

    /**
     * Clears the flag on every item, including the tapped one, which the click handler sets again
     * straight after.
     */
    private fun updateNonActive() {
        paymentMethods.forEach { paymentMethod: PaymentMethod ->
            paymentMethod.active = false
        }
    }
}
