/*
 * Holds the file name Room uses for the app database.
 */
@file:JvmName("AppDatabaseKt")

package id.co.dorratia.data.local

const val DATABASE_NAME = "db_genn"
