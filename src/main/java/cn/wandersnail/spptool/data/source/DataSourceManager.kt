/*
 * Keeps one Room database and one instance of each local data source for the whole process,
 * creating each on first request. Every public getter locks on the object, builds the database
 * through getDatabase if needed, wraps the matching DAO in its data source and caches it, so later
 * calls return that same instance and ignore the context passed in. Opening the database registers
 * the migrations 1→2 and 2→3, so an older file is upgraded step by step. The two token data
 * sources take no context and are created lazily on first access.
 */
package cn.wandersnail.spptool.data.source

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import cn.wandersnail.commons.util.DbUtils
import cn.wandersnail.spptool.data.source.local.AppDatabase
import cn.wandersnail.spptool.data.source.local.FastSendCmdDataSource
import cn.wandersnail.spptool.data.source.local.FavorDeviceDataSource
import cn.wandersnail.spptool.data.source.local.LocalMessageDataSource
import cn.wandersnail.spptool.data.source.local.LogsDataSource
import cn.wandersnail.spptool.data.source.local.ServiceUuidDataSource
import cn.wandersnail.spptool.data.source.local.WriteHistoryDataSource
import cn.wandersnail.spptool.data.source.remote.ClientTokenDataSource
import cn.wandersnail.spptool.data.source.remote.UserTokenDataSource

object DataSourceManager {
    /**
     * Set only by createDatabase and read only by getDatabase, which is reached only from inside
     * the synchronized getters, so the database is built at most once.
     */
    private var database: AppDatabase? = null
    private var fastSendCmdDataSource: FastSendCmdDataSource? = null
    private var favorDeviceDataSource: FavorDeviceDataSource? = null
    private var logsDataSource: LogsDataSource? = null
    private var serviceUuidDataSource: ServiceUuidDataSource? = null
    private var writeHistoryDataSource: WriteHistoryDataSource? = null
    private var localMessageDataSource: LocalMessageDataSource? = null
    val clientTokenDataSource by lazy { ClientTokenDataSource() }
    val userTokenDataSource by lazy { UserTokenDataSource() }

    /**
     * Removes the existing FastSendCmd table through DbUtils and then creates a new empty one with
     * four columns, so no rows stored under version 1 are copied over.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            DbUtils.deleteTable(database, "FastSendCmd")
            database.execSQL("CREATE TABLE `FastSendCmd` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `encoding` TEXT NOT NULL, `cmd` TEXT NOT NULL)")
        }
    }

    /**
     * Every existing row gets index 0, and the column name is quoted because INDEX is an SQL
     * keyword.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE FastSendCmd ADD COLUMN `index` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * The application context is used so the cached database does not keep an Activity alive; a
     * version-1 file runs MIGRATION_1_2 and then MIGRATION_2_3 when it is opened.
     */
    private fun createDatabase(context: Context): AppDatabase {
        val result = Room.databaseBuilder(
            context.applicationContext, AppDatabase::class.java, "nn.db"
        ).addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()
        database = result
        return result
    }

    private fun getDatabase(context: Context): AppDatabase {
        return database ?: createDatabase(context)
    }

    fun getFastSendCmdDataSource(context: Context): FastSendCmdDataSource {
        // The lock covers both the null check and the assignment, so two threads cannot each build
        // their own database or data source.
        synchronized(this) {
            if (fastSendCmdDataSource == null) {
                fastSendCmdDataSource = FastSendCmdDataSource(getDatabase(context).fastSendCmdDao())
            }
            // This is non-null here because it was assigned above under the same lock.
            return fastSendCmdDataSource!!
        }
    }

    fun getFavorDeviceDataSource(context: Context): FavorDeviceDataSource {
        synchronized(this) {
            if (favorDeviceDataSource == null) {
                favorDeviceDataSource = FavorDeviceDataSource(getDatabase(context).favorDeviceDao())
            }
            return favorDeviceDataSource!!
        }
    }

    fun getLogsDataSource(context: Context): LogsDataSource {
        synchronized(this) {
            if (logsDataSource == null) {
                logsDataSource = LogsDataSource(getDatabase(context).logsDao())
            }
            return logsDataSource!!
        }
    }


    fun getServiceUuidDataSource(context: Context): ServiceUuidDataSource {
        synchronized(this) {
            if (serviceUuidDataSource == null) {
                serviceUuidDataSource =
                    ServiceUuidDataSource(getDatabase(context).serviceUuidData())
            }
            return serviceUuidDataSource!!
        }
    }

    fun getWriteHistoryDataSource(context: Context): WriteHistoryDataSource {
        synchronized(this) {
            if (writeHistoryDataSource == null) {
                writeHistoryDataSource =
                    WriteHistoryDataSource(getDatabase(context).writeHistoryDao())
            }
            return writeHistoryDataSource!!
        }
    }

    fun getLocalMessageDataSource(context: Context): LocalMessageDataSource {
        synchronized(this) {
            if (localMessageDataSource == null) {
                localMessageDataSource = LocalMessageDataSource(getDatabase(context).localMessageDao())
            }
            return localMessageDataSource!!
        }
    }
}
