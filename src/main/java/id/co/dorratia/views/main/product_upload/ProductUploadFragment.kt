/*
 * A form that creates a product. Units come from the server into listProductUnit, with their names
 * kept in arrayUnit for the unit picker listener, which receives this fragment. Photos picked
 * through a content intent are appended to listPhoto, up to the limit, and shown by the adapter.
 * save checks the unit, name and price fields, then sends everything in one create request. The
 * create result goes to ProductUploadObserver, which also receives this fragment; isLoading and
 * the public fields are reachable by these helpers.
 */
package id.co.dorratia.views.main.product_upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import droidninja.filepicker.utils.ContentUriUtils
import id.co.dorratia.R
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.model.response.ProductServiceResponse
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.clearError
import id.co.dorratia.helpers.currencyFormatted
import id.co.dorratia.helpers.onlyNumber
import id.co.dorratia.helpers.value
import id.co.dorratia.views.common.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

const val RC_PRODUCT_PHOTO = 130
/**
 * When the photo count reaches this value, the add button is disabled.
 */
const val MAX_PRODUCT_PHOTOS = 3

/**
 * A new product: its unit from the server's list, up to three photos, name, SKU, price (typed as
 * rupiah, sent as digits), description and how to order.
 */
class ProductUploadFragment : BaseFragment() {

    private val viewModel: ProductUploadViewModel by viewModel()

    /**
     * save treats 0 as no unit chosen and rejects the form.
     */
    var idUnitSelected = 0
    /**
     * The same list backs the adapter and the create request. Each entry is a file path resolved
     * from the picked uri.
     */
    val listPhoto = mutableListOf<String>()
    val productPhotoAdapter = ProductPhotoAdapter(listPhoto, PhotoRemoveAction(this))
    /**
     * arrayUnit[i] is the name of listProductUnit[i]; both are rebuilt together on each successful
     * unit fetch.
     */
    var arrayUnit: Array<String> = arrayOf()
    var listProductUnit: List<ProductServiceResponse.ProductUnit> = listOf()

    override fun getLayoutResId(): Int = R.layout.product_upload_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_upload_products).adapter = productPhotoAdapter
        requireView().findViewById<TextInputEditText>(R.id.et_upload_product_unit).setOnClickListener(UnitPickerClickListener(this))
        // The price field formats itself while typing; save passes its text through onlyNumber, so
        // only the digits are sent.
        requireView().findViewById<TextInputEditText>(R.id.et_upload_product_price).currencyFormatted()
        requireView().findViewById<MaterialButton>(R.id.btn_add_product_photo).setOnClickListener {
            // Each result of this picker adds one image.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_PRODUCT_PHOTO)
        }
        requireView().findViewById<MaterialButton>(R.id.btn_upload_product_save).setOnClickListener { save() }

        viewModel.getProductUnitState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    listProductUnit = it.data.orEmpty()
                    arrayUnit = listProductUnit.map { unit -> unit.name }.toTypedArray()
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
        // The unit fetch starts after its observer is attached.
        viewModel.getProductUnit()

        viewModel.createProductState.observe(viewLifecycleOwner, ProductUploadObserver(this))
    }

    private fun save() {
        val name = requireView().findViewById<TextInputEditText>(R.id.et_upload_product_name)
        val price = requireView().findViewById<TextInputEditText>(R.id.et_upload_product_price)
        // Each pair joins a layout id with its check: a unit id other than 0, a non-empty name,
        // and a price that still has a digit after non-digits are stripped.
        val checks = listOf(
            R.id.til_upload_product_unit to (idUnitSelected != 0),
            R.id.til_upload_product_name to name.value().isNotEmpty(),
            R.id.til_upload_product_price to price.value().onlyNumber().isNotEmpty()
        )
        // Every field is either marked or cleared, so all the missing fields show their errors at
        // once and earlier errors disappear once fixed.
        checks.forEach { (layout, valid) ->
            requireView().findViewById<TextInputLayout>(layout).apply {
                if (valid) clearError() else error = getString(R.string.error_cannot_empty)
            }
        }
        // If any check fails, the method stops before a request is built.
        if (checks.any { !it.second }) return

        viewModel.createProduct(
            ViewProductRequest.ProductCreateParam(
                sku = requireView().findViewById<TextInputEditText>(R.id.et_upload_product_sku).value(),
                product_unit_id = idUnitSelected.toString(),
                name = name.value(),
                price = price.value().onlyNumber(),
                description = requireView().findViewById<TextInputEditText>(R.id.et_upload_product_desc).value(),
                how_to_order = requireView().findViewById<TextInputEditText>(R.id.et_upload_product_order_tutor).value(),
                listImagePath = listPhoto.toList()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode != RC_PRODUCT_PHOTO || resultCode != Activity.RESULT_OK) return
        // A result with no uri, or one whose path cannot be resolved, adds nothing.
        val path = data?.data?.let { ContentUriUtils.getFilePath(requireContext(), it) } ?: return
        listPhoto.add(path)
        productPhotoAdapter.updateData(listPhoto)
        visible(requireView().findViewById<RecyclerView>(R.id.rv_upload_products))
        gone(requireView().findViewById<AppCompatTextView>(R.id.tv_upload_product_empty_message))
        // For example, the third photo makes the size 3, which reaches the limit and disables the
        // add button.
        if (listPhoto.size >= MAX_PRODUCT_PHOTOS) disable(requireView().findViewById(R.id.btn_add_product_photo))
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { compressTestFile(this@ProductUploadFragment, File(path)) }
    }

    /**
     * This hands the progress bar and the save button to BaseFragment.showLoading.
     */
    fun isLoading(isLoading: Boolean) {
        showLoading(isLoading, requireView().findViewById<ProgressBar>(R.id.pb_upload_product_loading),
            requireView().findViewById<MaterialButton>(R.id.btn_upload_product_save))
    }
}
