/*
 * Shows the signed-in account and its running businesses. The profile comes from a listened source
 * and fills the texts on each emission; the address is joined from its non-empty parts. The
 * businesses are fetched with the token from a one-time profile read, and a state LiveData fills
 * the list or the empty text. Buttons open the password, email and history screens. Logout clears
 * the data off the main thread, then returns to home.
 */
package id.co.dorratia.views.main.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.main.biz_solution_request.BizSolutionRequestDetailFragmentArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in account: its data, its running businesses (each opens its request), the links to
 * change the password or email and to the request history, and logout.
 */
class AccountProfileFragment : BaseFragment() {

    private val viewModel: AccountProfileViewModel by viewModel()

    /**
     * A row tap passes only the request number to the detail screen.
     */
    private val businessAdapter = AccountBusinessAdapter(ArrayList()) { request ->
        findNavController().navigate(R.id.bizSolutionDetailFragment,
            BizSolutionRequestDetailFragmentArgs(request.bizSolutionRequestNumber).toBundle())
    }

    override fun getLayoutResId(): Int = R.layout.account_profile_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.listenAccountProfile().observe(viewLifecycleOwner, { account ->
            account ?: return@observe
            // A null profile returns early, so the texts keep their last values.
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_name).text = account.accountName
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_email).text = account.accountEmail
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_phone).text = account.accountPhone
            // For example, village "A", an empty district, city "B" and province "C" give "A, B,
            // C"; if every part is empty, the result is an empty string.
            requireView().findViewById<AppCompatTextView>(R.id.tv_profile_address).text = listOf(
                account.accountVillageName, account.accountDistrictName, account.accountCityName, account.accountProvinceName
            ).filter { it.isNotEmpty() }.joinToString(", ")
        })

        requireView().findViewById<RecyclerView>(R.id.rv_profile_businesses).adapter = businessAdapter
        val empty = requireView().findViewById<View>(R.id.tv_profile_businesses_empty)
        viewModel.bizRunningState.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    businessAdapter.updateData(it.data.orEmpty())
                    // Both a null list and an empty list show the empty text.
                    if (it.data.isNullOrEmpty()) visible(empty) else gone(empty)
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
        // The token comes from a single read of the profile, so a missing profile passes a null
        // token. The fetch starts after the observer is attached.
        viewModel.getBizSolutionActive(viewModel.getAccountProfile()?.accountToken)

        requireView().findViewById<MaterialButton>(R.id.btn_profile_update_password).setOnClickListener {
            findNavController().navigate(AccountProfileFragmentDirections.actionAccountProfileFragmentToAccountPasswordUpdateFragment())
        }
        requireView().findViewById<MaterialButton>(R.id.btn_profile_update_email).setOnClickListener {
            findNavController().navigate(AccountProfileFragmentDirections.actionAccountProfileFragmentToEmailUpdateFragment())
        }
        requireView().findViewById<MaterialButton>(R.id.btn_profile_history).setOnClickListener {
            findNavController().navigate(AccountProfileFragmentDirections.actionAccountProfileFragmentToBizSolutionReqHistoryFragment())
        }
        requireView().findViewById<MaterialButton>(R.id.btn_profile_logout).setOnClickListener {
            // Room refuses to clear its tables on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.logoutAccountProfile()
                // Navigation needs the main thread, so the coroutine switches back to it once
                // logout has finished.
                withContext(Dispatchers.Main) {
                    // The back stack pops down to homeFragment but not past it, leaving home on
                    // top.
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
            }
        }
    }
}
