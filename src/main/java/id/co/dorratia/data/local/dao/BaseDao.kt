/*
 * Gives each DAO shared insert, update and delete methods; every insert replaces an existing row
 * with the same primary key.
 */
package id.co.dorratia.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(vararg obj: T)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun inserts(obj: List<T>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(entity: T)

  @Update
  fun update(obj: T)

  @Delete
  fun delete(obj: T)
}
