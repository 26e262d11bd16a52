/*
 * Holds the table name constant, exposed to Java callers as BizSolutionRequestKt.
 */
@file:JvmName("BizSolutionRequestKt")

package id.co.dorratia.data.model.database

const val TABLE_BIZ_SOLUTION_REQUEST = "tb_biz_solution_request"
