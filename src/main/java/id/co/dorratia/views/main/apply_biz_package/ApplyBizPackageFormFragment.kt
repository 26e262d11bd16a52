package id.co.dorratia.views.main.apply_biz_package

const val RC_PERMISSION_LOCATION = 110

const val RC_PERMISSION_STORAGE = 111

/**
 * Distinct request codes let each file-pick result be matched to its document field.
 */
const val RC_FILE_APBDES = 112
const val RC_FILE_MUSDES = 113
const val RC_FILE_DOC_PERDES = 114
