/*
 * Fixes the JVM class name for this file's top-level declarations and defines the product table
 * name constant.
 */
@file:JvmName("ProductKt")

package id.co.dorratia.data.model.database

const val TABLE_PRODUCT = "tb_product"
