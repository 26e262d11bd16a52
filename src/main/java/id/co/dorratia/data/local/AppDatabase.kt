/*
 * Defines the Room database over six entity tables, stored in the file named by DATABASE_NAME,
 * with column conversion done by Converters. getInstance builds one shared database on first use,
 * using double-checked locking over a volatile field, and callers then reach each table through
 * the DAO accessors. destroyInstance only clears the field, so the next getInstance call builds a
 * new database object.
 */
package id.co.dorratia.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import id.co.dorratia.data.local.dao.AccountDao
import id.co.dorratia.data.local.dao.BizSolutionCategoryDao
import id.co.dorratia.data.local.dao.BizSolutionDao
import id.co.dorratia.data.local.dao.BizSolutionPackageDao
import id.co.dorratia.data.local.dao.BizSolutionRequestDao
import id.co.dorratia.data.local.dao.ProductDao
import id.co.dorratia.data.local.utils.Converters
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionCategory
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.Product

/**
 * Version 1 together with fallbackToDestructiveMigration means that raising the version without a
 * migration makes Room drop and recreate every table, losing stored rows; exportSchema false means
 * no schema JSON is written.
 */
@Database(
  entities = [
    Account :: class,
    BizSolutionCategory :: class,
    BizSolution :: class,
    BizSolutionPackage :: class,
    BizSolutionRequest :: class,
    Product :: class
  ],
  version = 1,
  exportSchema = false
)
@TypeConverters(
  Converters :: class
)
abstract class AppDatabase : RoomDatabase() {
  companion object {
    @Volatile
    private var instance: AppDatabase? = null

    /**
     * Returns the same object on every call after the first one; the context is only used when the
     * database is built.
     */
    fun getInstance(context: Context): AppDatabase? {
      if (instance == null) {
        synchronized(AppDatabase::class) {
          // Checked again under the lock, so two first callers build one database.
          // allowMainThreadQueries lets the DAO methods that return plain rows and lists be called
          // from the UI thread.
          instance = instance ?: Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            DATABASE_NAME
          )
          .allowMainThreadQueries()
          .fallbackToDestructiveMigration()
          .build()
        }
      }

      return instance
    }

    fun destroyInstance() {
      instance = null
    }
  }

  abstract fun accountDao(): AccountDao

  abstract fun productDao(): ProductDao

  abstract fun bizSolutionCategoryDao(): BizSolutionCategoryDao

  abstract fun bizSolutionDao(): BizSolutionDao

  abstract fun bizSolutionPackageDao(): BizSolutionPackageDao

  abstract fun bizSolutionRequestDao(): BizSolutionRequestDao
}
