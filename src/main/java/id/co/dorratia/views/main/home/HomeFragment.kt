/*
 * Builds the home screen: a greeting for the stored account, a grid of business solution
 * categories, the account's business solution requests and a short list of products.
 * onActivityCreated sets up views and adapters, subscribes to the view models' state and list
 * LiveData, then starts the category fetch. An emitted account updates the greeting and, when
 * present, triggers a product fetch whose success then starts observing the product list. The
 * account field is written both in onStart and by the account observer, and getBizSolutionRequests
 * reads it for the token.
 */
package id.co.dorratia.views.main.home

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolutionCategory
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.MiddleDividerItemDecoration
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.visible
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.main.biz_solution_request.BizSolutionRequestItemAdapter
import id.co.dorratia.views.main.product_list_all.ProductListAllViewModel
import kotlinx.android.synthetic.main.home_fragment.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class HomeFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel<HomeViewModel>() }

    private val viewModelProduct by lazy { getViewModel<ProductListAllViewModel>() }

    private var account: Account? = null

    private var bizSolutionCategories: List<BizSolutionCategory> = ArrayList()

    /**
     * Built with an empty list at construction; real items arrive later through updateData. A
     * click logs the category name, then navigates with the category id and name.
     */
    private val bizSolutionCategoriesAdapter = BizSolutionCategoriesAdapter(bizSolutionCategories) { data ->

        viewModel.logEventClickBusinessCategory(data.bizSolutionCategoryName)

        val directions =
            HomeFragmentDirections.actionHomeFragmentToBizSolutionsFragment(
                data.bizSolutionCategoryId,
                data.bizSolutionCategoryName
            )
        findNavController().navigate(directions)
    }

    private var bizSolutionRequests: List<BizSolutionRequest> = ArrayList()

    /**
     * A click opens the request detail screen, keyed by the request number.
     */
    private val bizSolutionRequestAdapter =
        BizSolutionRequestItemAdapter(bizSolutionRequests) { data ->
            val directions =
                HomeFragmentDirections.actionHomeFragmentToBizSolutionRequestDetailFragment(data.bizSolutionRequestNumber)
            findNavController().navigate(directions)
        }

    override fun getLayoutResId(): Int = R.layout.home_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView must run before the observers and listeners: it assigns the lateinit
        // productsItemAdapter and the RecyclerView adapters that those callbacks use.
        initView()
        initStateObserver()

        getBizSolutionCategories()

        listenAccount()

        listenBizSolutionRequests()
    }

    override fun onStart() {
        super.onStart()

        // Re-read on every start, so returning to this screen refetches requests. With no stored
        // account, no request fetch is made.
        account = viewModel.getAccountById()

        account?.let {
            getBizSolutionRequests()
        }
    }

    private fun listenAccount() {
        // Besides the greeting, this observer keeps the account field in step with the stored
        // account. Each non-null emission reveals the products card and asks for products again. A
        // null emission changes only the greeting text.
        viewModel.listenAccountById().observe(viewLifecycleOwner, {
            if (it != null) {
                tv_home_hello_message.text = "Halo ${it.accountName}\n${getString(R.string.message_welcome)}"

                visible(cv_home_products_container)
                viewModelProduct.getProducts()
            } else {
                tv_home_hello_message.text = getString(R.string.message_welcome)
            }

            Timber.d("liveAccountData: %s", it?.accountName)
            account = it
        })
    }

    private fun initView() {
        btn_home_biz_solution_requests_refresh.setOnClickListener {
            getBizSolutionRequests()
        }

        btn_home_to_profile.setOnClickListener {
            // Reads the account fresh at click time rather than using the field. A stored account
            // opens the profile, otherwise the auth screen.
            val account = viewModel.getAccountById()

            if (account != null) {
                findNavController().navigate(R.id.action_homeFragment_to_profileFragment)
            } else {
                findNavController().navigate(R.id.action_homeFragment_to_authFragment)
            }
        }

        val itemDecoration =
            MiddleDividerItemDecoration(requireActivity(), MiddleDividerItemDecoration.ALL)
        // The non-null assertion throws if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.divider_grid
            )!!
        )

        rv_home_biz_solution_category_list.addItemDecoration(itemDecoration)
        rv_home_biz_solution_category_list.setHasFixedSize(true)

        rv_home_biz_solution_request_list.adapter = bizSolutionRequestAdapter
        rv_home_biz_solution_category_list.adapter = bizSolutionCategoriesAdapter

        // The skeleton adapter fills the placeholder list that loading() shows while categories
        // load.
        rv_home_biz_solution_category_list_loader.adapter = adapterSkeleton

        rv_home_products_list.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        // The adapter is given the same listProducts instance that listenProducts later clears and
        // refills.
        productsItemAdapter = ProductsItemAdapter(listProducts, { product ->
            val directions =
                HomeFragmentDirections.actionHomeFragmentToDetailProductFragment(product)
            findNavController().navigate(directions)
        })

        rv_home_products_list.adapter = productsItemAdapter

        btn_home_products_add_product.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_uploadProductFragment)
        }

        btn_home_products_see_all.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_allProductFragment)
        }
    }

    private fun initStateObserver() {
        // LOADING swaps in the skeleton. SUCCESS and ERROR both call loading(false), which makes
        // the category list visible. An empty or null result additionally shows the empty-state
        // layout.
        viewModel.bizSolutionCategoriesState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    val bizSolutionCategoriesData = it?.data

                    loading(false)

                    if (bizSolutionCategoriesData.isNullOrEmpty()) {
                        visible(cl_home_biz_solution_categories_empty)
                    } else {
                        gone(cl_home_biz_solution_categories_empty)
                        visible(rv_home_biz_solution_category_list)

                        bizSolutionCategoriesAdapter.updateData(bizSolutionCategoriesData)
                    }

                    Timber.d("businessCategorySize: ${bizSolutionCategoriesData?.size}")
                }
                Resource.Status.ERROR -> {
                    showSnackBar(it?.error.toString())

                    loading(false)
                }
                Resource.Status.LOADING -> {
                    loading(true)
                }
            }
        })

        // Only errors are handled here. Request items come from the observer in
        // listenBizSolutionRequests.
        viewModel.bizSolutionRequestsState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.ERROR -> {
                    showSnackBar(it?.error.toString())
                }
            }
        })

        viewModelProduct.getProductsState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // A successful fetch is what starts observing the product list, so products
                    // are shown only after a fetch succeeds.
                    listenProducts()
                }
                Resource.Status.ERROR -> {
                    showSnackBar(it?.error.toString())
                }
            }
        })
    }

    private fun listenProducts() {
        viewModelProduct.listenProduct().observe(viewLifecycleOwner, {
            Timber.d("products: ${it.size}")

            if (it.isNotEmpty()) {
                listProducts.clear()

                // With more than three products, the list is reversed and its first three are
                // kept, giving the last three in reverse order. For example, [A,B,C,D,E] becomes
                // [E,D,C]. Three or fewer are shown in their given order.
                if (it.size > 3) {
                    val products = it.reversed()
                    listProducts.addAll(products.take(3))
                } else {
                    listProducts.addAll(it)
                }

                // The loader is hidden only here, so it stays visible until a non-empty product
                // list arrives.
                productsItemAdapter.updateData(listProducts)

                visible(rv_home_products_list)
                gone(rv_home_products_list_loader)

                gone(cl_home_products_empty)
            } else {
                // The empty state is shown, but listProducts and the list view keep whatever they
                // held before.
                visible(cl_home_products_empty)
            }
        })
    }

    private fun listenBizSolutionRequests() {
        viewModel.listenBizSolutionRequest().observe(viewLifecycleOwner, {
            Timber.d("businessRequestSize: ${it.size}")

            // The requests card is visible only while the stored request list is non-empty.
            if (it.isNotEmpty()) {
                visible(cv_home_biz_solution_request_container)

                bizSolutionRequestAdapter.updateData(it)
            } else {
                gone(cv_home_biz_solution_request_container)
            }
        })
    }

    private fun getBizSolutionCategories() {
        viewModel.getBizSolutionCategories()
    }

    private fun getBizSolutionRequests() {
        // Passes a null token when no account is loaded; the refresh button calls this regardless
        // of the account.
        viewModel.getBizSolutionRequests(account?.accountToken)
    }

    /**
     * Toggles between the skeleton placeholder and the real category list; exactly one of the two
     * is visible after each call.
     */
    private fun loading(isLoading: Boolean) {
        if (isLoading) {
            visible(rv_home_biz_solution_category_list_loader)
            gone(rv_home_biz_solution_category_list)
        } else {
            gone(rv_home_biz_solution_category_list_loader)
            visible(rv_home_biz_solution_category_list)
        }
    }

    /**
     * Assigned in initView. Any access before that, for example from listenProducts, throws an
     * uninitialized-property exception.
     */
    private lateinit var productsItemAdapter: ProductsItemAdapter

    /**
     * Reused across emissions and never holds more than three items after each refill.
     */
    private val listProducts: MutableList<Product> = mutableListOf()

    private val adapterSkeleton = BusinessCategoryAdapterSkeleton()
}
