/*
 * Lists the account's products in two adapters fed by one listened LiveData. Each emission is
 * split by isProductActive. The inactive list sits behind a toggle text; each tap flips a local
 * flag, runs the expand or collapse helper on the text, and shows or hides the list. A fetch with
 * forceRefresh is started; its errors show as a snackbar, while the lists themselves come only
 * from the listened source.
 */
package id.co.dorratia.views.main.product_list_all

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.collapseInactiveProduct
import id.co.dorratia.helpers.expandInactiveProduct
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.main.home.ProductsItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All the account's products: the active ones, and the inactive ones in a section that opens and
 * closes. A product opens its detail; add opens the upload form.
 */
class ProductListAllFragment : BaseFragment() {

    private val viewModel: ProductListAllViewModel by viewModel()

    /**
     * This click callback is shared by both adapters and opens the detail screen with the tapped
     * product.
     */
    private val openDetail: (Product) -> Unit = { product ->
        findNavController().navigate(ProductListAllFragmentDirections.actionAllProductFragmentToDetailProductFragment(product))
    }

    /**
     * Both adapters are built the same way, with true as the third argument; only the list each
     * one receives differs.
     */
    private val activeAdapter = ProductsItemAdapter(listOf(), openDetail, true)

    private val inactiveAdapter = ProductsItemAdapter(listOf(), openDetail, true)

    override fun getLayoutResId(): Int = R.layout.product_list_all_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val inactiveList = requireView().findViewById<RecyclerView>(R.id.rv_product_list_all_inactive)
        val toggle = requireView().findViewById<AppCompatTextView>(R.id.tv_product_list_all_toggle_inactive)
        requireView().findViewById<RecyclerView>(R.id.rv_product_list_all_active).adapter = activeAdapter
        inactiveList.adapter = inactiveAdapter

        // the view is drawn anew, closed, on coming back, so the open state lives with it
        var showInactive = false
        toggle.setOnClickListener {
            // The first tap turns false into true, which expands the text and shows the list; the
            // second tap reverses both.
            showInactive = !showInactive
            if (showInactive) {
                toggle.expandInactiveProduct()
                visible(inactiveList)
            } else {
                toggle.collapseInactiveProduct()
                gone(inactiveList)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btn_product_list_all_add).setOnClickListener {
            findNavController().navigate(ProductListAllFragmentDirections.actionAllProductFragmentToAddProductFragment())
        }

        viewModel.listenProduct().observe(viewLifecycleOwner, { products ->
            activeAdapter.updateData(products.filter { it.isProductActive })
            inactiveAdapter.updateData(products.filter { !it.isProductActive })
            val empty = requireView().findViewById<View>(R.id.tv_product_list_all_empty)
            // The empty text shows only when there are no products at all. If every product is
            // inactive, the text stays hidden even though the active list is empty.
            if (products.isEmpty()) visible(empty) else gone(empty)
        })
        viewModel.getProductsState.observe(viewLifecycleOwner, {
            // Only errors get UI here; loading and success states are ignored.
            if (it.status == Resource.Status.ERROR) showSnackBar(it.error.toString())
        })
        // The refresh starts after both observers are attached.
        viewModel.getProducts(forceRefresh = true)
    }
}
