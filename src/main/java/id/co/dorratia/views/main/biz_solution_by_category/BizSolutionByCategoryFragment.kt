/*
 * Shows the business solutions of one category, fetched by the view model for the category id
 * taken from the navigation arguments. A single state LiveData drives three views: a skeleton list
 * while loading, the real list on success, and an empty message when the data is null or empty. An
 * error shows a snackbar. Tapping a solution logs its company name, then navigates to the packages
 * screen with the solution's id.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.views.common.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The business solutions of one category (its name is the screen's title); a solution opens its
 * packages.
 */
class BizSolutionByCategoryFragment : BaseFragment() {

    private val viewModel: BizSolutionByCategoryViewModel by viewModel()

    /**
     * This is lazy because the arguments bundle can only be read once the fragment is attached; it
     * is first read in onActivityCreated.
     */
    private val args by lazy { BizSolutionByCategoryFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The adapter is built at construction with an empty list. findNavController and the view
     * model are only touched inside the click callback, when the view exists.
     */
    private val bizSolutionsAdapter = BizSolutionsAdapter(ArrayList()) { bizSolutionId, bizSolutionWithPackage ->
        viewModel.logClickedBusinessCompany(bizSolutionWithPackage.bizSolution.bizSolutionCompanyName)
        findNavController().navigate(
            BizSolutionByCategoryFragmentDirections.actionBizSolutionsFragmentToBizSolutionPackagesFragment(bizSolutionId)
        )
    }

    override fun getLayoutResId(): Int = R.layout.biz_solution_by_category_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val list = requireView().findViewById<RecyclerView>(R.id.rv_biz_solutions_list)
        val loader = requireView().findViewById<RecyclerView>(R.id.rv_biz_solutions_list_loader)
        val empty = requireView().findViewById<View>(R.id.tv_biz_solutions_empty)
        list.adapter = bizSolutionsAdapter
        loader.adapter = SkeletonBusinessItemAdapter()

        viewModel.bizSolutionsWithPackagesState.observe(viewLifecycleOwner, {
            // The loader is toggled on every emission, so a success or an error both hide it.
            if (it.status == Resource.Status.LOADING) visible(loader) else gone(loader)
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // A null data is passed on as an empty list, so the adapter is cleared rather
                    // than left with old rows.
                    bizSolutionsAdapter.updateData(it.data.orEmpty())
                    if (it.data.isNullOrEmpty()) visible(empty) else gone(empty)
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })

        // The fetch starts after the observer is attached, so the loading state already reaches
        // the skeleton list.
        viewModel.getBizSolutionsWithPackages(args.bizSolutionCategoryId)
    }
}
