/*
 * Reads and clears the stored account rows in tb_account, with insert, update and delete inherited
 * from BaseDao.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.co.dorratia.data.model.database.Account

@Dao
abstract class AccountDao : BaseDao<Account> {
  /**
   * A row matches when its account_id equals the argument or is null, so with the default 0 a row
   * whose id is null is still returned.
   */
  @Query("SELECT * FROM tb_account WHERE account_id = :accountId OR account_id IS NULL")
  abstract fun getAccountById(accountId: Int = 0) : Account

  @Query("SELECT * FROM tb_account WHERE account_id = :accountId OR account_id IS NULL")
  abstract fun getAccountByIdAsync(accountId: Int = 0) : LiveData<Account>

  @Query("SELECT account_token FROM tb_account WHERE account_id = :accountId OR account_id IS NULL")
  abstract fun getAccountTokenById(accountId: Int? = 0) : String

  @Query("SELECT account_token FROM tb_account WHERE account_id = :accountId OR account_id IS NULL")
  abstract fun getAccountTokenByIdAsync(accountId: Int = 0) : LiveData<String>

  @Query("DELETE FROM tb_account")
  abstract fun deleteAll()
}
