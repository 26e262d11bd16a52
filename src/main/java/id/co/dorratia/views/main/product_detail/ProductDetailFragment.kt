/*
 * Shows one product passed as a navigation argument, and switches its active state. The texts and
 * photo list are filled once from the argument. showActiveState sets the status label and the
 * button text from product.isProductActive. The button sends an activate request with the negated
 * flag. On success the product from the response replaces the field and both labels refresh, so
 * the next tap negates the new state.
 */
package id.co.dorratia.views.main.product_detail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.toIDR
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One product (argument product): photos, data, and the control that activates or deactivates it.
 */
class ProductDetailFragment : BaseFragment() {

    private val viewModel: ProductDetailViewModel by viewModel()

    /**
     * This is assigned from the arguments at the start of onActivityCreated and replaced after
     * each successful activation.
     */
    private lateinit var product: Product

    override fun getLayoutResId(): Int = R.layout.product_detail_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        product = ProductDetailFragmentArgs.fromBundle(requireArguments()).product!!

        // Tapping a photo opens WebViewActivity with the product name as its title and the image
        // url as its link.
        requireView().findViewById<RecyclerView>(R.id.rv_product_detail_photos).adapter =
            ProductDetailPhotoAdapter(product.productImages.orEmpty().toMutableList()) { image ->
                startActivity(Intent(requireActivity(), WebViewActivity::class.java)
                    .putExtra("title", product.productName).putExtra("link", image.url))
            }
        requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail_name).text = product.productName
        // The formatted price is followed by a space, a slash and the unit name.
        requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail_price).text =
            "${product.productPrice.toIDR()} /${product.productUnitName}"
        requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail_desc).text = product.productDesc
        requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail_how_to_order).text = product.productPurchaseGuideline
        showActiveState()

        requireView().findViewById<MaterialButton>(R.id.btn_product_detail_toggle_active).setOnClickListener {
            // This sends the opposite of the current state: an active product yields a request
            // with false.
            viewModel.activateProduct(ViewProductRequest.ActivateProductParam(product.productId, !product.isProductActive))
        }
        viewModel.activateProductState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // A success with null data keeps the old product, so the labels stay as they
                    // were.
                    it.data?.let { updated -> product = updated }
                    showActiveState()
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }

    /**
     * The status text and the button text are chosen from the same flag, so they always agree.
     */
    private fun showActiveState() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_product_detail_status).setText(
            if (product.isProductActive) R.string.label_product_active else R.string.label_product_inactive)
        requireView().findViewById<MaterialButton>(R.id.btn_product_detail_toggle_active).setText(
            if (product.isProductActive) R.string.action_deactivate_product else R.string.action_activate_product)
    }
}
