/*
 * Lists signers with name, email and jabatan, and gives each row a remove icon. The adapter
 * removes nothing itself: a tap hands the row index to onClickRemove. The list only changes
 * through updateData, which replaces the reference and rebinds every row via notifyDataSetChanged.
 */
package id.co.dorratia.views.main.apply_biz_package

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.response.BizSolutionServiceResponse.SignerData

class ApplyBizSignersAdapter(
    private var signers: List<SignerData>,
    private var onClickRemove: (position: Int) -> Unit
) : RecyclerView.Adapter<ApplyBizSignersAdapter.BizActiveViewHolder>() {

    private lateinit var context : Context

    class BizActiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: AppCompatTextView =
            itemView.findViewById(R.id.tv_item_signer_view_name)
        val email: AppCompatTextView =
            itemView.findViewById(R.id.tv_item_signer_view_email)
        val jabatan: AppCompatTextView =
            itemView.findViewById(R.id.tv_item_signer_view_jabatan)
        val removeBtn: AppCompatImageView =
            itemView.findViewById(R.id.iv_item_signer_view_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizActiveViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_signer_view, parent, false)
        return BizActiveViewHolder(view)
    }

    override fun getItemCount(): Int {
        return signers.size
    }

    fun updateData(list: List<SignerData>) {
        this.signers = list
        notifyDataSetChanged()
    }

    /**
     * Rows are identified only by their index in signers, and that index is all the remove
     * callback receives.
     */
    override fun onBindViewHolder(holder: BizActiveViewHolder, position: Int) {
        val data = signers[position]

        holder.name.text = data.nama
        holder.email.text = data.email
        holder.jabatan.text = data.jabatan
        // The position is captured at bind time. It stays in step with signers because updateData
        // is the only place the list is replaced, and that always rebinds every row.
        holder.removeBtn.setOnClickListener {
            onClickRemove(position)
        }
    }
}
