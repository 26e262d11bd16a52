/*
 * Reads and writes accounts in the tb_account table through a Room database, as the concrete
 * AccountDao. The constructor builds one insert adapter, one delete adapter, one update adapter
 * and one shared delete-all statement, all bound to the same RoomDatabase. Each write method runs
 * its adapter or statement inside a transaction that commits only if the call returns normally.
 * Lookups by account id either run at once and return an Account or a token string, or return
 * LiveData that re-runs the same query whenever tb_account changes. Every mapping keeps one column
 * order: id, server id, then nine nullable text columns ending with the token.
 */
package id.co.dorratia.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.dorratia.data.model.database.Account;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Final subclass of AccountDao that holds no state of its own beyond the database handle and the
 * statements prepared from it in the constructor, so one instance can serve every caller of the
 * same database.
 */
@SuppressWarnings({"unchecked", "deprecation", "Convert2MethodRef"})
public final class AccountDao_Impl extends AccountDao {
    // Database that every adapter, statement and query here runs against; it also owns the
    // transactions and the invalidation tracker that drives the LiveData lookups.
    private final RoomDatabase __db;
    // Writes whole Account rows with INSERT OR REPLACE, so inserting a row that collides on a
    // uniqueness constraint of tb_account replaces the existing row instead of failing.
    private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;
    // Deletes by account_id alone; every other field of the Account passed in is ignored.
    private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;
    // Rewrites every column of the row whose account_id matches the entity's id.
    private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;
    // Shared statement for clearing the table; it must be acquired before use and released
    // afterwards so it can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only builds the adapters and the shared statement from the given database; nothing is run
    // against the database until a method below is called.
    public AccountDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        // Binds eleven positions in the same order as the column list of the INSERT text below, so
        // a new column must be added in both places at the same position.
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Account entity) {
                // Ids are bound as numbers and never null; every text field from position 3 onward
                // binds SQL NULL when the getter returns null, because bindString cannot take
                // null.
                stmt.bindLong(1, entity.getAccountId());
                stmt.bindLong(2, entity.getAccountServerId());
                if (entity.getAccountFirebaseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getAccountFirebaseId());
                }
                if (entity.getAccountName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getAccountName());
                }
                if (entity.getAccountEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getAccountEmail());
                }
                if (entity.getAccountPhone() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getAccountPhone());
                }
                if (entity.getAccountProvinceName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getAccountProvinceName());
                }
                if (entity.getAccountCityName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getAccountCityName());
                }
                if (entity.getAccountDistrictName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getAccountDistrictName());
                }
                if (entity.getAccountVillageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getAccountVillageName());
                }
                if (entity.getAccountToken() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getAccountToken());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means inserting an account whose id is already stored overwrites that
                // row: inserting an Account with id 7 twice leaves one row holding the second set
                // of values.
                return "INSERT OR REPLACE INTO `tb_account` (`account_id`,`account_server_id`,`account_firebase_id`,`account_name`,`account_email`,`account_phone`,`account_province_name`,`account_city_name`,`account_district_name`,`account_village_name`,`account_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion needs only the id, so the statement has a single placeholder.
        this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Account entity) {
                // Position 1 is the WHERE value; an id with no matching row deletes nothing and
                // raises no error.
                stmt.bindLong(1, entity.getAccountId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tb_account` WHERE `account_id` = ?";
            }
        };
        // Binds positions 1 to 11 exactly as the insert adapter does, then binds the id again for
        // the WHERE clause.
        this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Account entity) {
                stmt.bindLong(1, entity.getAccountId());
                stmt.bindLong(2, entity.getAccountServerId());
                if (entity.getAccountFirebaseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getAccountFirebaseId());
                }
                if (entity.getAccountName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getAccountName());
                }
                if (entity.getAccountEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getAccountEmail());
                }
                if (entity.getAccountPhone() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getAccountPhone());
                }
                if (entity.getAccountProvinceName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getAccountProvinceName());
                }
                if (entity.getAccountCityName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getAccountCityName());
                }
                if (entity.getAccountDistrictName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getAccountDistrictName());
                }
                if (entity.getAccountVillageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getAccountVillageName());
                }
                if (entity.getAccountToken() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getAccountToken());
                }
                // Position 12 is the WHERE value; for an Account with id 7, both position 1 and
                // position 12 get 7, so row 7 is rewritten in place and keeps its id.
                stmt.bindLong(12, entity.getAccountId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw; an id that
                // matches no row changes nothing and throws nothing.
                return "UPDATE OR ABORT `tb_account` SET `account_id` = ?,`account_server_id` = ?,`account_firebase_id` = ?,`account_name` = ?,`account_email` = ?,`account_phone` = ?,`account_province_name` = ?,`account_city_name` = ?,`account_district_name` = ?,`account_village_name` = ?,`account_token` = ? WHERE `account_id` = ?";
            }
        };
        // Holds no placeholders, so one compiled statement can be reused by every deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tb_account";
            }
        };
    }

    // Inserts or replaces one account inside its own transaction.
    @Override
    public void insert(final Account account) {
        // Guards against running this blocking call inside a suspending Room transaction before
        // any work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAccount.insert(account);
            // Marks the transaction for commit only after the insert returned; if the adapter
            // throws, this line is skipped and endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws, so the transaction is always closed and the
            // database is never left inside an open transaction.
            this.__db.endTransaction();
        }
    }

    // All accounts in the array share one transaction, so the batch is all or nothing: if any row
    // fails, none of them are kept; an empty array commits nothing.
    @Override
    public void insert(final Account... account) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAccount.insert(account);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Same all-or-nothing batch as the array form, taking a list of Account or any subtype; an
    // empty list commits an empty transaction.
    @Override
    public void inserts(final List<? extends Account> objects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAccount.insert(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes the row whose account_id equals the given account's id, inside a transaction.
    @Override
    public void delete(final Account account) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter returns the number of rows removed, which is dropped here, so callers
            // cannot tell whether a row existed.
            this.__deletionAdapterOfAccount.handle(account);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Rewrites the stored row that has the same id as the given account, inside a transaction.
    @Override
    public void update(final Account account) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A missing row leaves the table unchanged without error; a constraint failure throws
            // before the commit mark, and the transaction then rolls back.
            this.__updateAdapterOfAccount.handle(account);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Empties tb_account in one transaction; LiveData lookups on the table are invalidated and run
    // their queries again.
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only in the finally block, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, so the statement is handed back only once the
            // transaction has closed.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns LiveData for one account that recomputes whenever tb_account is invalidated; the
    // query runs when the LiveData is observed, not when this method is called.
    @Override
    public LiveData<Account> getAccountByIdAsync(final int accountId) {
        final String _sql = "SELECT * from tb_account WHERE account_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        // The table list names what triggers a re-run, and true asks Room to run the callable
        // inside a transaction; the same bound statement is reused on every run.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"tb_account"}, true, new Callable<Account>() {
            @Override
            public Account call() throws Exception {
                // Opens a transaction for each run; an exception before the commit mark leaves it
                // uncommitted, and endTransaction rolls it back.
                __db.beginTransaction();
                try {
                    final Account _result;
                    // Runs the bound query without cancellation support; the cursor is closed in
                    // the inner finally on every path.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Looks up each column index by name and throws if tb_account lacks the
                        // column, so the row reads below never use a missing index.
                        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                        final int _cursorIndexOfAccountServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_server_id");
                        final int _cursorIndexOfAccountFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_firebase_id");
                        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
                        final int _cursorIndexOfAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "account_email");
                        final int _cursorIndexOfAccountPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "account_phone");
                        final int _cursorIndexOfAccountProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_province_name");
                        final int _cursorIndexOfAccountCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_city_name");
                        final int _cursorIndexOfAccountDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_district_name");
                        final int _cursorIndexOfAccountVillageName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_village_name");
                        final int _cursorIndexOfAccountToken = CursorUtil.getColumnIndexOrThrow(_cursor, "account_token");
                        // Only the first row is read; any further matching rows are ignored, and
                        // no row at all gives a null value.
                        if (_cursor.moveToFirst()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfAccountId);
                            final int _tmpServerId;
                            _tmpServerId = _cursor.getInt(_cursorIndexOfAccountServerId);
                            final String _tmpFirebaseId;
                            if (_cursor.isNull(_cursorIndexOfAccountFirebaseId)) {
                                _tmpFirebaseId = null;
                            } else {
                                _tmpFirebaseId = _cursor.getString(_cursorIndexOfAccountFirebaseId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfAccountName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfAccountName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfAccountEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfAccountEmail);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfAccountPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfAccountPhone);
                            }
                            final String _tmpProvinceName;
                            if (_cursor.isNull(_cursorIndexOfAccountProvinceName)) {
                                _tmpProvinceName = null;
                            } else {
                                _tmpProvinceName = _cursor.getString(_cursorIndexOfAccountProvinceName);
                            }
                            final String _tmpCityName;
                            if (_cursor.isNull(_cursorIndexOfAccountCityName)) {
                                _tmpCityName = null;
                            } else {
                                _tmpCityName = _cursor.getString(_cursorIndexOfAccountCityName);
                            }
                            final String _tmpDistrictName;
                            if (_cursor.isNull(_cursorIndexOfAccountDistrictName)) {
                                _tmpDistrictName = null;
                            } else {
                                _tmpDistrictName = _cursor.getString(_cursorIndexOfAccountDistrictName);
                            }
                            final String _tmpVillageName;
                            if (_cursor.isNull(_cursorIndexOfAccountVillageName)) {
                                _tmpVillageName = null;
                            } else {
                                _tmpVillageName = _cursor.getString(_cursorIndexOfAccountVillageName);
                            }
                            final String _tmpToken;
                            if (_cursor.isNull(_cursorIndexOfAccountToken)) {
                                _tmpToken = null;
                            } else {
                                _tmpToken = _cursor.getString(_cursorIndexOfAccountToken);
                            }
                            // Constructor arguments follow the table's column order, so a change
                            // to that order must be mirrored here.
                            _result = new Account(_tmpId,_tmpServerId,_tmpFirebaseId,_tmpName,_tmpEmail,_tmpPhone,_tmpProvinceName,_tmpCityName,_tmpDistrictName,_tmpVillageName,_tmpToken);
                        } else {
                            // With no matching row the LiveData emits null, which observers must
                            // handle just as they handle a real account.
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The statement is released only when this callable is garbage-collected, because each
            // re-run needs the statement that was bound above.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking lookup of one account by id; returns null when no row matches.
    @Override
    public Account getAccountById(int accountId) {
        final String _sql = "SELECT * from tb_account WHERE account_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the id before the transaction opens; the statement is released in the finally
        // block after the cursor is closed.
        _statement.bindLong(_argIndex, accountId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Account _result;
            // Cursor columns are looked up by name as in the async version, so missing columns
            // throw rather than read wrong data.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                final int _cursorIndexOfAccountServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_server_id");
                final int _cursorIndexOfAccountFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_firebase_id");
                final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
                final int _cursorIndexOfAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "account_email");
                final int _cursorIndexOfAccountPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "account_phone");
                final int _cursorIndexOfAccountProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_province_name");
                final int _cursorIndexOfAccountCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_city_name");
                final int _cursorIndexOfAccountDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_district_name");
                final int _cursorIndexOfAccountVillageName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_village_name");
                final int _cursorIndexOfAccountToken = CursorUtil.getColumnIndexOrThrow(_cursor, "account_token");
                // Reads only the first matching row, converting each null text column back to a
                // null field.
                if (_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfAccountId);
                    final int _tmpServerId;
                    _tmpServerId = _cursor.getInt(_cursorIndexOfAccountServerId);
                    final String _tmpFirebaseId;
                    if (_cursor.isNull(_cursorIndexOfAccountFirebaseId)) {
                        _tmpFirebaseId = null;
                    } else {
                        _tmpFirebaseId = _cursor.getString(_cursorIndexOfAccountFirebaseId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfAccountName);
                    }
                    final String _tmpEmail;
                    if (_cursor.isNull(_cursorIndexOfAccountEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfAccountEmail);
                    }
                    final String _tmpPhone;
                    if (_cursor.isNull(_cursorIndexOfAccountPhone)) {
                        _tmpPhone = null;
                    } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfAccountPhone);
                    }
                    final String _tmpProvinceName;
                    if (_cursor.isNull(_cursorIndexOfAccountProvinceName)) {
                        _tmpProvinceName = null;
                    } else {
                        _tmpProvinceName = _cursor.getString(_cursorIndexOfAccountProvinceName);
                    }
                    final String _tmpCityName;
                    if (_cursor.isNull(_cursorIndexOfAccountCityName)) {
                        _tmpCityName = null;
                    } else {
                        _tmpCityName = _cursor.getString(_cursorIndexOfAccountCityName);
                    }
                    final String _tmpDistrictName;
                    if (_cursor.isNull(_cursorIndexOfAccountDistrictName)) {
                        _tmpDistrictName = null;
                    } else {
                        _tmpDistrictName = _cursor.getString(_cursorIndexOfAccountDistrictName);
                    }
                    final String _tmpVillageName;
                    if (_cursor.isNull(_cursorIndexOfAccountVillageName)) {
                        _tmpVillageName = null;
                    } else {
                        _tmpVillageName = _cursor.getString(_cursorIndexOfAccountVillageName);
                    }
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfAccountToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfAccountToken);
                    }
                    _result = new Account(_tmpId,_tmpServerId,_tmpFirebaseId,_tmpName,_tmpEmail,_tmpPhone,_tmpProvinceName,_tmpCityName,_tmpDistrictName,_tmpVillageName,_tmpToken);
                } else {
                    _result = null;
                }
                // Commits the read transaction only after the Account is built; an exception while
                // reading skips this and the transaction is rolled back.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Released here rather than in a finalizer because this statement is used only
                // once, unlike the LiveData version.
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    // LiveData holding just the token of one account, recomputed whenever tb_account changes; it
    // emits null both when no row matches and when the token column is NULL.
    @Override
    public LiveData<String> getAccountTokenByIdAsync(int accountId) {
        final String _sql = "SELECT account_token from tb_account WHERE account_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        // Reuses the bound statement across re-runs, which is why release happens in finalize and
        // not after each query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"tb_account"}, true, new Callable<String>() {
            @Override
            public String call() throws Exception {
                __db.beginTransaction();
                try {
                    final String _result;
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Only one column is selected, so index 0 is the token; moveToFirst false
                        // means no account has this id.
                        if (_cursor.moveToFirst()) {
                            if (_cursor.isNull(0)) {
                                _result = null;
                            } else {
                                _result = _cursor.getString(0);
                            }
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking token lookup that takes a boxed id, so null is a valid argument.
    @Override
    public String getAccountTokenById(Integer accountId) {
        final String _sql = "SELECT account_token from tb_account WHERE account_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL; since account_id = NULL is never true in SQL, the query
        // matches no row and the method returns null.
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, accountId);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final String _result;
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Index 0 is the only selected column; both "no row" and "row with NULL token"
                // return null, so callers cannot tell them apart.
                if (_cursor.moveToFirst()) {
                    if (_cursor.isNull(0)) {
                        _result = null;
                    } else {
                        _result = _cursor.getString(0);
                    }
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Cursor and pooled statement are both released on every path, including when
                // reading the token throws.
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }
}
