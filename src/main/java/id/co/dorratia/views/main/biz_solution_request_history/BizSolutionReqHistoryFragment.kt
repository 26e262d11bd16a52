/*
 * Loads the request history through the view model and shows it in a list. A progress bar and an
 * empty text follow the same state. Tapping a row opens the request detail screen for that
 * request's number.
 */
package id.co.dorratia.views.main.biz_solution_request_history

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.main.biz_solution_request.BizSolutionRequestDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All the account's requests; a row opens its request.
 */
class BizSolutionReqHistoryFragment : BaseFragment() {

    private val viewModel: BizSolutionReqHistoryViewModel by viewModel()

    /**
     * Only the request number is passed to the detail screen as its argument.
     */
    private val historyAdapter = BizSolutionRequestHistoryAdapter(ArrayList()) { request ->
        findNavController().navigate(R.id.bizSolutionDetailFragment,
            BizSolutionRequestDetailFragmentArgs(request.bizSolutionRequestNumber).toBundle())
    }

    override fun getLayoutResId(): Int = R.layout.biz_solution_req_history_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_biz_solution_request_history).adapter = historyAdapter
        val empty = requireView().findViewById<View>(R.id.tv_biz_solution_request_history_empty)
        val progress = requireView().findViewById<ProgressBar>(R.id.pb_biz_solution_request_history_loading)

        viewModel.bizSolutionHistoryState.observe(viewLifecycleOwner, {
            // The progress bar is visible only while LOADING, so an error also hides it.
            if (it.status == Resource.Status.LOADING) visible(progress) else gone(progress)
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    historyAdapter.updateData(it.data.orEmpty())
                    // Both a null list and an empty list show the empty text.
                    if (it.data.isNullOrEmpty()) visible(empty) else gone(empty)
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
        // The fetch is called after the observer is attached, so its first state is shown.
        viewModel.getBizSolutionHistory()
    }
}
