/*
 * Holds the table-name constant that Account's @Entity reads.
 */
@file:JvmName("AccountKt")

package id.co.dorratia.data.model.database

const val TABLE_ACCOUNT = "tb_account"
