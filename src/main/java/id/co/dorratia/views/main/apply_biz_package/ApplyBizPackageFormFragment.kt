/*
 * Collects and submits an application for a business package. It fills itself from navigation
 * arguments: a package for a new application, or an earlier request for a re-apply. The user pins
 * a location, lists signers, ticks requirements and picks up to three documents, and the form
 * sends everything through ApplyBizPackageFormViewModel. Submission has two stages: applyBusiness
 * or reApplyBusiness runs first, and only on its SUCCESS, with at least one local document path
 * set, does uploadFile send the files for the request id. The shared state is written by
 * onActivityCreated, onActivityResult and the observers, and read at submit time; it covers
 * dataLocation, bizRequestId and the path and URL fields. The map preview loads asynchronously, so
 * renderLatLangToView can run before googleMap exists.
 */
package id.co.dorratia.views.main.apply_biz_package

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.response.BizSolutionServiceResponse
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.disable
import id.co.dorratia.helpers.enable
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.invisible
import id.co.dorratia.helpers.visible
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.dialog.InfoDialog
import id.co.dorratia.views.common.location.LocationPickerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import java.io.File

/**
 * Permission request code for location access; onPermissionsGranted opens the location picker when
 * this code is granted.
 */
const val RC_PERMISSION_LOCATION = 110

const val RC_PERMISSION_STORAGE = 111

/**
 * Activity result codes for the three document pickers, passed to requestFilePicker and matched
 * again in onActivityResult.
 */
const val RC_FILE_APBDES = 112
const val RC_FILE_MUSDES = 113
const val RC_FILE_DOC_PERDES = 114

class ApplyBizPackageFormFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Package id sent with every apply or re-apply request, taken from whichever navigation
     * argument is present.
     */
    private var bizPackageId: Int = 0
    /**
     * Zero means no request exists yet, so submit calls applyBusiness. A non-zero value comes from
     * a re-apply argument or from a successful apply result, and makes submit call reApplyBusiness
     * instead.
     */
    internal var bizRequestId: Int = 0
    /**
     * Null until the picker returns or a re-apply argument supplies coordinates; isValidated
     * blocks submission while it is null.
     */
    private var dataLocation: BizSolutionServiceResponse.LocationPickerResult? = null
    internal var googleMap: GoogleMap? = null
    private lateinit var requirementsAdapter: ApplyBizRequirementsAdapter
    /**
     * URLs of documents already stored for an earlier request; each one is cleared when the user
     * picks a replacement local file for that document.
     */
    internal var apbdesFileUrl = ""
    internal var perdesFileUrl = ""
    internal var musyawarahDesaFileUrl = ""
    /**
     * Local file paths picked during this session; files are uploaded after submission only when
     * at least one of these is non-empty.
     */
    private var pathAPBDes: String? = ""
    private var pathMusdes: String? = ""
    private var pathDocPerdes: String? = ""

    /**
     * Terms link, built once the package id is known from the arguments.
     */
    private var linkToC = ""
    private var linkPP = "https://web.company.example/privacy-policy"
    /**
     * The same list object is handed to adapterSigners, so changes made here show up once
     * updateViewListSigners notifies the adapter.
     */
    internal val listSigners = mutableListOf<BizSolutionServiceResponse.SignerData>()
    private val adapterSigners = ApplyBizSignersAdapter(listSigners,
            SignerItemListener(this))
    private val listRequirements = mutableListOf<BizSolutionPackageRequirement>()
    private val viewModel by viewModel<ApplyBizPackageFormViewModel>()
    /**
     * Request code for the location picker's activity result.
     */
    private val requestCodeLocationPicker = 111
    override fun getLayoutResId() = R.layout.apply_biz_package_form_fragment

    companion object {
        fun newInstance() = ApplyBizPackageFormFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        prepareMaps()
        initView()

        // fromBundle throws unless all three argument keys exist, although any of their values may
        // be null.
        val args = ApplyBizPackageFormFragmentArgs.fromBundle(requireArguments())

        args.bizSolution?.let { biz ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_name).text =
                    biz.bizSolutionBrandName
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_provider_name).text =
                    biz.bizSolutionCompanyName
        }

        // New-application path: the package argument sets the id and the terms link, and builds a
        // fresh requirement list with initial statuses.
        args.bizSolutionPackage?.let { pkg ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_package_name).text =
                    pkg.bizSolutionPackageName
            bizPackageId = pkg.bizSolutionPackageId
            linkToC =
                    "https://web.company.example/term-condition/business_package_id/$bizPackageId"

            // Clearing first stops entries from piling up when onActivityCreated runs again for a
            // recreated view.
            listRequirements.clear()
            pkg.bizSolutionPackageRequirement.forEach { requirement ->
                listRequirements.add(requirement.initStatus())
            }

            requirementsAdapter.updateData(listRequirements)
        }

        // Re-apply path: a previous request overrides the names and ids. Its apply data, when
        // present, refills every field entered before, including location, signers and stored
        // document URLs.
        args.bizSolutionRequest?.let { pkgReq ->
            val packageInfo = pkgReq.bizSolutionRequestPackageInfo

            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_name).text =
                    packageInfo.brandName
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_provider_name).text =
                    packageInfo.companyName
            requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_business_package_name).text =
                    packageInfo.packageName

            bizRequestId = pkgReq.bizSolutionRequestId
            bizPackageId = packageInfo.packageId
            linkToC =
                    "https://web.company.example/term-condition/business_package_id/$bizPackageId"

            listRequirements.clear()

            pkgReq.bizSolutionRequestApplyData?.let { info ->
                info.requirements.forEach { requirement ->
                    listRequirements.add(requirement.initToRequirementForAdapter())
                }
                requirementsAdapter.updateData(listRequirements)
                listSigners.addAll(info.signers)
                updateViewListSigners()
                dataLocation = BizSolutionServiceResponse.LocationPickerResult(
                        info.latitude,
                        info.longitude
                )
                Timber.d("result location ${dataLocation?.latitude}/${dataLocation?.longitude}")
                // Shows the map preview for the stored coordinates and wires the update-location
                // button to them.
                renderLatLangToView()

                requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit).text =
                        getString(R.string.btn_re_apply)

                requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_address)
                        .setText(info.address)
                apbdesFileUrl = info.apbdes_file
                perdesFileUrl = info.badan_usaha_file
                musyawarahDesaFileUrl = info.musyawarah_desa_file
                requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_apbdes_file)
                        .setText(apbdesFileUrl)
                requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_bumdes_file)
                        .setText(perdesFileUrl)
                requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_musdes_file)
                        .setText(musyawarahDesaFileUrl)
            }
        }

        // Observers are registered last, after the views they update have been initialised.
        initObserver()
    }

    /**
     * Each observer maps LOADING to the spinner and ERROR to an info dialog holding the error
     * text. SUCCESS leads either to the success dialog or to the file upload step.
     */
    private fun initObserver() {
        viewModel.getApplyState().observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The new request id has to be stored before uploadFile, which sends the files
                    // against it.
                    it.data?.let { data ->
                        bizRequestId = data.bizSolutionRequestId
                    }
                    // Example: if only a Perdes file was picked, pathDocPerdes is non-empty, so
                    // the spinner stays on and uploadFile runs. With no files picked, the flow
                    // ends here with the success dialog.
                    if (pathAPBDes.isNullOrEmpty() && pathDocPerdes.isNullOrEmpty() && pathMusdes.isNullOrEmpty()) {
                        loading(false)
                        showBottomSheetSuccess()
                    } else {
                        uploadFile(bizRequestId)
                    }
                }
                Resource.Status.ERROR -> {
                    loading(false)
                    InfoDialog(
                            "Ups..gagal melakukan pengajuan.\nSilakan coba lagi!",
                            "${it.error}",
                            false
                    ).apply { show(this@ApplyBizPackageFormFragment.requireActivity().supportFragmentManager, tag) }
                }
                Resource.Status.LOADING -> {
                    loading(true)
                }
            }
        })

        viewModel.getReApplyState().observe(viewLifecycleOwner, { result ->

            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // This branch reads no id from the result; a following upload uses the
                    // bizRequestId already taken from the navigation argument.
                    if (pathAPBDes.isNullOrEmpty() && pathDocPerdes.isNullOrEmpty() && pathMusdes.isNullOrEmpty()) {
                        loading(false)
                        showBottomSheetSuccess()
                    } else {
                        uploadFile(bizRequestId)
                    }
                }
                Resource.Status.ERROR -> {
                    loading(false)
                    InfoDialog(
                            "Ups..gagal melakukan pengajuan ulang.\nSilakan coba lagi!",
                            "${result.error}",
                            false
                    ).apply { show(this@ApplyBizPackageFormFragment.requireActivity().supportFragmentManager, tag) }
                }
                Resource.Status.LOADING -> loading(true)
            }
        })

        // Upload results go to a separate observer object that receives this fragment.
        viewModel.getUploadFileApplyState().observe(viewLifecycleOwner, UploadFileApplyObserver(this))
    }

    internal fun uploadFile(idBizRequest: Int) {
        // The three paths are sent together in one call, whichever of them were picked.
        viewModel.uploadFileBusiness(idBizRequest, pathAPBDes.toString(), pathMusdes.toString(), pathDocPerdes.toString())
    }

    internal fun showBottomSheetSuccess() {
        // Pressing OK leaves the form and returns toward the home destination.
        InfoDialog(
                "Sukses!",
                "Anda telah berhasil mengajukan paket bisnis ini",
                onOkButtonClicked = {
                    popUpToHome()
                }
        ).apply { show(this@ApplyBizPackageFormFragment.requireActivity().supportFragmentManager, tag) }
    }

    private fun popUpToHome() {
        // Pops everything above homeFragment while keeping it on the stack, then navigates up from
        // there.
        findNavController().popBackStack(R.id.homeFragment, false)
        findNavController().navigateUp()
    }

    /**
     * While loading, the spinner replaces the submit button and the re-upload button is hidden.
     * Finishing brings back only the submit button.
     */
    internal fun loading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.progressbar_apply_biz_form_submit)
                    .visible()
            requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit)
                    .invisible()
            requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_reupload_file)
                    .gone()
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressbar_apply_biz_form_submit)
                    .gone()
            requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit).visible()
        }
    }

    private fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.contraint_apply_biz_location_preview)
                .setOnClickListener {
                    // The picker opens here only when hasValidLocationPermission returns true;
                    // onPermissionsGranted also opens it for RC_PERMISSION_LOCATION.
                    if (hasValidLocationPermission()) {
                        gotoLocationPicker()
                    }
                }

        requireView().findViewById<RecyclerView>(R.id.rv_apply_biz_form_signers).apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter = adapterSigners
        }

        requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_add_signer)
                .setOnClickListener(AddSignerClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.rv_apply_biz_form_requirements).apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            // The adapter is given listRequirements itself; its callback only logs the list as
            // JSON.
            requirementsAdapter = ApplyBizRequirementsAdapter(listRequirements) {
                Timber.d("list checked Requirements\n\n${Gson().toJsonTree(listRequirements)}")
            }
            adapter = requirementsAdapter
        }

        // The submit button is enabled only while the agreement box is ticked, and isValidated
        // checks the box again at submit time.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_biz_apply_form_agree_statement)
                .setOnCheckedChangeListener { _, b ->
                    if (b) {
                        requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit)
                                .enable()
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit)
                                .disable()
                    }
                }

        requireView().findViewById<AppCompatTextView>(R.id.tv_apply_biz_form_tutor_link)
                .makeLinks(
                        Pair("Lihat cara kompres file", View.OnClickListener {
                            goWebView(
                                    "Tutorial Kompres File PDF",
                                    "https://web.company.example/compress-pdf/tutorial"
                            )
                        })
                )

        requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_submit)
                .setOnClickListener {
                    // Nothing is sent unless isValidated passes; its messages point the user at
                    // the first missing item.
                    if (isValidated()) {
                        // Requirements are mapped from listRequirements at the moment of
                        // submitting, not when the form was loaded.
                        val requirements = mutableListOf<BizSolutionServiceRequest.CreateBizSolutionRequest.BizRequirementRequest>()
                        listRequirements.forEach { requirement ->
                            requirements.add(requirement.mapToBizRequirementRequest())
                        }
                        // Example: a form opened from a package argument has bizRequestId 0 and
                        // creates a request. One opened from a request with id 42 passes 42 as the
                        // last constructor argument, which makes it a re-apply.
                        if (bizRequestId == 0) {
                            val bizSolutionRequest = BizSolutionServiceRequest.CreateBizSolutionRequest(
                                    bizPackageId,
                                    getAddress(),
                                    dataLocation?.latitude.toString(),
                                    dataLocation?.longitude.toString(),
                                    listSigners,
                                    requirements
                            )
                            viewModel.applyBusiness(bizSolutionRequest)
                        } else {
                            val reBizSolutionRequest = BizSolutionServiceRequest.CreateBizSolutionRequest(
                                    bizPackageId,
                                    getAddress(),
                                    dataLocation?.latitude.toString(),
                                    dataLocation?.longitude.toString(),
                                    listSigners,
                                    requirements,
                                    bizRequestId
                            )
                            viewModel.reApplyBusiness(reBizSolutionRequest)
                        }
                    }
                }

        requireView().findViewById<AppCompatTextView>(R.id.tv_biz_apply_form_confirmation_message)
                .makeLinks(
                        Pair("Syarat & Ketentuan", View.OnClickListener {
                            goWebView(
                                    "Syarat & Ketentuan",
                                    linkToC
                            )
                        }),
                        Pair("Kebijakan Privasi", View.OnClickListener {
                            goWebView(
                                    "Kebijakan Privasi",
                                    linkPP
                            )
                        })
                )

        // Each document field gets its own click listener bound to this fragment.
        requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_apbdes_file)
                .setOnClickListener(ApbdesFileClickListener(this))
        requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_musdes_file)
                .setOnClickListener(MusdesFileClickListener(this))
        requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_bumdes_file)
                .setOnClickListener(BumdesFileClickListener(this))
    }

    /**
     * The negative button runs functionPickDocument to choose a replacement. The positive button
     * wraps url in an embedded online document viewer address and opens it in a web view. The
     * neutral button goes to ButtonBackClickListener.
     */
    internal fun showDialogChoiceUploadedDocument(url: String, functionPickDocument: () -> Unit) {
        AlertDialog.Builder(requireActivity())
                .setMessage(R.string.message_uploaded_document)
                .setNegativeButton(
                        R.string.yes_change,
                        YesChangeClickListener(functionPickDocument)
                )
                .setPositiveButton(
                        R.string.button_lihat
                ) { dialog, _ ->
                    dialog.dismiss()
                    val urlView =
                            "https://docs.google.com/gview?embedded=true&url=$url"
                    goWebView("Dokumen", urlView)
                }.setNeutralButton(R.string.button_back, ButtonBackClickListener)
                .show()
    }

    /**
     * The when stops at the first failing check, so each tap reports only one problem, in this
     * order: location, address, signers, agreement, Perdes document. Example: with no location and
     * an empty address, only the location toast appears.
     */
    private fun isValidated(): Boolean {
        var isError = false
        when {
            dataLocation == null -> {
                Toast.makeText(requireActivity(), "Pin lokasi calon tempat usaha !", Toast.LENGTH_SHORT)
                        .show()
                isError = true
            }
            getAddress().isEmpty() -> {
                requireView().findViewById<TextInputLayout>(R.id.til_apply_biz_form_address).error =
                        getString(R.string.error_cannot_empty)
                isError = true
            }
            listSigners.isEmpty() -> {
                Toast.makeText(
                        requireActivity(),
                        "Data penandatangan tidak boleh kosong !",
                        Toast.LENGTH_SHORT
                )
                        .show()
                isError = true
            }
            !requireView().findViewById<AppCompatCheckBox>(R.id.cb_biz_apply_form_agree_statement).isChecked -> {
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_biz_apply_form_agree_statement)
                        .requestFocus()
                Toast.makeText(
                        requireActivity(),
                        "Anda harus mencentang bagian Syarat & Ketentuan !",
                        Toast.LENGTH_SHORT
                )
                        .show()
                isError = true
            }
            // This is the only document check; it reads the path picked in this session, which
            // only onActivityResult sets.
            pathDocPerdes.isNullOrEmpty() -> {
                requireView().findViewById<TextInputLayout>(R.id.til_apply_biz_form_bumdes_file)
                        .requestFocus()
                Toast.makeText(requireActivity(), getString(R.string.choose_perdes_doc), Toast.LENGTH_SHORT)
                        .show()
                isError = true
            }
        }

        return !isError
    }

    internal fun requestFilePicker(requestCode: Int) {
        // Limits the picker to one file; onActivityResult reads only the first selected URI.
        FilePickerBuilder.instance.setMaxCount(1).setActivityTheme(R.style.AppTheme)
                .pickFile(this, requestCode)
    }

    private fun getAddress(): String {
        return requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_address).text.toString()
    }

    internal fun updateViewListSigners() {
        // Notifies the whole data set, since listSigners can change in bulk, as with the addAll in
        // the re-apply path.
        adapterSigners.notifyDataSetChanged()

        // Shows either the signer list or its empty message, never both.
        if (listSigners.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_apply_biz_form_signers).visible()
            requireView().findViewById<AppCompatTextView>(R.id.tv_apply_biz_form_signers_empty)
                    .gone()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_apply_biz_form_signers).gone()
            requireView().findViewById<AppCompatTextView>(R.id.tv_apply_biz_form_signers_empty)
                    .visible()
        }
    }

    private fun prepareMaps() {
        // The map fragment is created in code and placed into the preview container. getMapAsync
        // delivers the map later, so googleMap stays null until that callback runs.
        val googleMaps = SupportMapFragment()
        googleMaps.getMapAsync { map: GoogleMap ->
            map.uiSettings.setAllGesturesEnabled(false)
            map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            requireActivity(),
                            R.raw.style_map_json
                    )
            )
            googleMap = map
        }

        childFragmentManager.beginTransaction()
                .replace(R.id.map_apply_biz_location_preview, googleMaps)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK are ignored, leaving earlier values untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Result codes: the location picker uses requestCodeLocationPicker (111); the three
            // file codes fill the APBDes, Musdes and Perdes (bumdes field) documents respectively.
            when (requestCode) {
                requestCodeLocationPicker -> {
                    // The picker returns its result as JSON under json_location, which Gson
                    // decodes into LocationPickerResult.
                    data?.extras?.getString("json_location")?.let { json ->
                        dataLocation = Gson().fromJson(
                                json,
                                BizSolutionServiceResponse.LocationPickerResult::class.java
                        )

                        Timber.d("result location ${dataLocation?.latitude}/${dataLocation?.longitude}")
                        renderLatLangToView()
                    }
                }
                RC_FILE_APBDES -> {
                    data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                            ?.let {
                                val filePath =
                                        ContentUriUtils.getFilePath(requireActivity(), it[0])
                                // Only a file that passes isFileValid replaces the current choice.
                                // The field shows just the file name, while the full path is kept
                                // for upload.
                                if (isFileValid(filePath.toString())) {
                                    pathAPBDes = filePath
                                    // Clearing the stored URL records that this document now comes
                                    // from the new local file.
                                    apbdesFileUrl = ""

                                    val file = File(filePath.toString())
                                    requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_apbdes_file)
                                            .setText(file.name)
                                }
                            }
                }
                // Same handling as the APBDes case, for the Musdes document and its field.
                RC_FILE_MUSDES -> {
                    data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                            ?.let {
                                val filePath =
                                        ContentUriUtils.getFilePath(requireActivity(), it[0])
                                if (isFileValid(filePath.toString())) {
                                    pathMusdes = filePath
                                    musyawarahDesaFileUrl = ""

                                    val file = File(filePath.toString())
                                    requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_musdes_file)
                                            .setText(file.name)
                                }
                            }
                }
                // Same handling for the Perdes document, which fills the bumdes field and clears
                // perdesFileUrl.
                RC_FILE_DOC_PERDES -> {
                    data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                            ?.let {
                                val filePath =
                                        ContentUriUtils.getFilePath(requireActivity(), it[0])
                                if (isFileValid(filePath.toString())) {
                                    pathDocPerdes = filePath
                                    perdesFileUrl = ""

                                    val file = File(filePath.toString())
                                    requireView().findViewById<TextInputEditText>(R.id.et_apply_biz_form_bumdes_file)
                                            .setText(file.name)
                                }
                            }
                }
            }
        }
    }

    private fun renderLatLangToView() {
        // The preview and update button are shown before the coordinates are read.
        requireView().findViewById<RelativeLayout>(R.id.parent_apply_biz_location_preview).visible()
        requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_update_location)
                .visible()

        dataLocation?.let {
            val latitude = it.latitude.toDouble()
            val longitude = it.longitude.toDouble()
            // Rebound on each render so the listener carries the latest coordinates.
            requireView().findViewById<MaterialButton>(R.id.btn_apply_biz_form_update_location)
                    .setOnClickListener(UpdateLocationClickListener(latitude, longitude, this))

            val latlng = LatLng(latitude, longitude)
            // Zooms to level 15; the ?. call skips the move while googleMap is still null.
            googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            latlng,
                            15f
                    )
            )

            // The map may not be ready yet; retry moving the camera shortly after
            if (googleMap == null) {
                // Only one retry is posted; MapMoveRunnable receives the coordinates and this
                // fragment.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                        MapMoveRunnable(
                                latlng,
                                latitude,
                                longitude,
                                this
                        ),
                        1000
                )
            }

            Timber.d("moving $googleMap //map $latitude >> $longitude")
        }
    }

    /**
     * Extras in bundle, when given, are copied onto the intent. The result comes back in
     * onActivityResult under requestCodeLocationPicker.
     */
    internal fun gotoLocationPicker(bundle: Bundle? = null) {
        val intent = Intent(requireActivity(), LocationPickerActivity::class.java)
        bundle?.let { intent.putExtras(bundle) }
        startActivityForResult(intent, requestCodeLocationPicker)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Permission request codes are separate from activity result codes: location access opens
        // the location picker once it is granted, and after storage access the user is asked to
        // retry.
        if (requestCode == RC_PERMISSION_LOCATION) {
            gotoLocationPicker()
        }
        if (requestCode == RC_PERMISSION_STORAGE) {
            Toast.makeText(
                    requireActivity(),
                    "Akses penyimpanan telah diizinkan. Coba lagi!",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only a permanent denial leads anywhere, by showing the app settings dialog; any other denial
     * is ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
