/*
 * Holds the four views of one payment method row, looked up once per holder so that binding a row
 * does no further view lookups.
 */
package id.co.dorratia.views.common.dialog.payment_method

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R

class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: AppCompatTextView = itemView.findViewById(R.id.tv_payment_method_name)
    val priceExtra: AppCompatTextView = itemView.findViewById(R.id.tv_payment_method_additonal_cost)
    val radioActive: RadioButton = itemView.findViewById(R.id.rb_payment_method_select)
    /**
     * Click target for the whole row; the adapter attaches the selection listener to it.
     */
    val parent: ConstraintLayout = itemView.findViewById(R.id.parentPaymentMethod)
}
