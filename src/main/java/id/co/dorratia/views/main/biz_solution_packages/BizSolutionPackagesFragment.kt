/*
 * Lists the packages of one business solution. Two LiveData sources feed the same adapter: the
 * solution with its packages, and the account's requests. Each source updates only its own part
 * and passes null for the other. An info tap stores the chosen pair and asks for the package's
 * items; when that state succeeds, the dialog opens with the package copied to hold the items. An
 * apply tap checks the stored token: with no token it offers the way to sign in, otherwise a
 * confirm dialog logs the selection and opens the apply form.
 */
package id.co.dorratia.views.main.biz_solution_packages

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.dialog.ApplyWarningDialog
import id.co.dorratia.views.common.dialog.NeedLoginWarningDialog
import id.co.dorratia.views.main.apply_biz_package.ApplyBizPackageFormFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The packages of one business solution (argument biz_solution_id); a package already applied for
 * shows its marker. Info shows the package with its items; apply asks to sign in first when no
 * account is stored.
 */
class BizSolutionPackagesFragment : BaseFragment() {

    private val viewModel: BizSolutionPackagesViewModel by viewModel()

    /**
     * This holds the pair between an info tap and its items result; null means no dialog is
     * pending. It is cleared on success so that a repeated delivery of the same success state does
     * not open the dialog again.
     */
    private var infoShownFor: Pair<BizSolution, BizSolutionPackage>? = null

    /**
     * The adapter starts with a null solution and two empty lists, followed by the info callback
     * and the apply callback.
     */
    private val packagesAdapter = BizSolutionPackagesAdapter(null, mutableListOf(), mutableListOf(),
        { bizSolution, bizSolutionPackage ->
            infoShownFor = bizSolution to bizSolutionPackage
            viewModel.getItemPackage(bizSolutionPackage.bizSolutionPackageId)
        },
        { bizSolution, bizSolutionPackage -> apply(bizSolution, bizSolutionPackage) })

    override fun getLayoutResId(): Int = R.layout.biz_solution_packages_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_biz_solution_packages_list).adapter = packagesAdapter

        viewModel.getBizSolutionWithPackagesByBizSolutionId(requireArguments().getInt("biz_solution_id")).observe(viewLifecycleOwner, {
            // The requests argument is null here, and the solution is null in the next observer,
            // so each source supplies only its own data.
            packagesAdapter.updateData(it, null)
        })
        viewModel.getBizSolutionRequest().observe(viewLifecycleOwner, {
            packagesAdapter.updateData(null, it.toMutableList())
        })
        viewModel.getItemPackageState().observe(viewLifecycleOwner, {
            when (it.status) {
                // A success that arrives with no pending pair opens nothing.
                Resource.Status.SUCCESS -> infoShownFor?.let { (bizSolution, bizSolutionPackage) ->
                    infoShownFor = null
                    // copy keeps every field of the tapped package and replaces only its item list
                    // with the fetched data, which may be null.
                    BizSolutionPackageInfoDialog(bizSolution, bizSolutionPackage.copy(bizSolutionPackageItem = it.data))
                        .show(childFragmentManager, BizSolutionPackageInfoDialog::class.java.simpleName)
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }

    private fun apply(bizSolution: BizSolution, bizSolutionPackage: BizSolutionPackage) {
        // A null token is taken as not signed in, so the sign-in warning is shown instead of the
        // form.
        if (viewModel.accountAuthToken == null) {
            NeedLoginWarningDialog {
                findNavController().navigate(R.id.authFragment)
            }.show(childFragmentManager, NeedLoginWarningDialog::class.java.simpleName)
        } else {
            ApplyWarningDialog {
                viewModel.logPackageSelected(
                    brandName = bizSolution.bizSolutionBrandName,
                    companyName = bizSolution.bizSolutionCompanyName,
                    packageName = bizSolutionPackage.bizSolutionPackageName
                )
                // The form gets the solution and the package as arguments, with null as its third
                // argument.
                findNavController().navigate(
                    R.id.action_bizSolutionPackagesFragment_to_applyBizPackageFormFragment,
                    ApplyBizPackageFormFragmentArgs(bizSolution, bizSolutionPackage, null).toBundle()
                )
            }.show(childFragmentManager, ApplyWarningDialog::class.java.simpleName)
        }
    }
}
