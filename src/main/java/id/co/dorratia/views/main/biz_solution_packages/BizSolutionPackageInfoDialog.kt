/*
 * Fills a bottom sheet from two parcelables kept in the fragment arguments. onCreateView inflates
 * the layout, and onActivityCreated then calls initView, which reads the lazily unpacked arguments
 * and writes five text views. Requirements become dash-prefixed lines, items become ">"-prefixed
 * lines, and the description is parsed as HTML.
 */
package id.co.dorratia.views.main.biz_solution_packages

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage

/**
 * Bottom sheet with one package's details. The brand name comes from the BizSolution and
 * everything else from the package. Both travel in the arguments, so a sheet that the system
 * rebuilds after a configuration change shows them again.
 */
class BizSolutionPackageInfoDialog() : BottomSheetDialogFragment() {
    /**
     * The bundle keys written here must match the ones read by the lazy properties below, or those
     * reads fail.
     */
    constructor(bizSolution: BizSolution, bizSolutionPackage: BizSolutionPackage) : this() {
        arguments = Bundle().apply {
            putParcelable("bizSolution", bizSolution)
            putParcelable("bizSolutionPackage", bizSolutionPackage)
        }
    }

    /**
     * Lazy, so the bundle is read only on first use, after the arguments exist. requireArguments
     * throws if no bundle was set, and the !! throws if the key is absent.
     */
    private val bizSolution: BizSolution by lazy { requireArguments().getParcelable<BizSolution>("bizSolution")!! }
    private val bizSolutionPackage: BizSolutionPackage by lazy {
        requireArguments().getParcelable<BizSolutionPackage>("bizSolutionPackage")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.biz_solution_package_info_dialog, container, false)
    }

    /**
     * initView needs requireView, so it must run after onCreateView has returned the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Each requirement adds "- desc\n", so requirements A and B give "- A\n- B\n" with a
        // trailing newline. The items list below may be null, which leaves that text empty.
        val requirements = StringBuilder()
        bizSolutionPackage.bizSolutionPackageRequirement.forEach { bspr ->
            requirements.append("- ${bspr.requirementDesc}" + "\n")
        }

        val items = StringBuilder()
        bizSolutionPackage.bizSolutionPackageItem?.forEach { bspi ->
            items.append("> ${bspi.name}" + "\n")
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_brand_name).apply {
            text = bizSolution.bizSolutionBrandName
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_package_name).apply {
            text = bizSolutionPackage.bizSolutionPackageName
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_short_desc).apply {
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N),
            // so older devices take the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(bizSolutionPackage.bizSolutionPackageDesc, Html.FROM_HTML_MODE_COMPACT)
            } else {
                text = Html.fromHtml(bizSolutionPackage.bizSolutionPackageDesc)
            }
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_requirements).apply {
            text = requirements
        }

        requireView().findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_package_items).apply {
            text = items
        }
    }
}
