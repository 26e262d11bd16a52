/*
 * Table name for stored business solution packages, exposed to Java under the BizSolutionPackageKt
 * class name.
 */
@file:JvmName("BizSolutionPackageKt")

package id.co.dorratia.data.model.database

const val TABLE_BIZ_SOLUTION_PACKAGE = "tb_biz_solution_package"
