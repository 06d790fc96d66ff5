/*
 * DataManager turns table settings into requests for an injected API service and wraps every reply
 * in a Kotlin Result. loadData merges the configured and extra filters into Filter objects, posts
 * a FetchRequest to the configured endpoint and returns the rows, pagination and column
 * definitions together. Save, archive and delete take the same fetch endpoint, swap its
 * "/fetch.php" segment for their own script and post a small request. The class keeps no mutable
 * state, so calls can run in any order. Errors and non-success replies come back as
 * Result.failure, but CancellationException is rethrown.
 */
package com.zentalix.breederworks.ui.datamanager

import android.util.Log
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter
import com.zentalix.breederworks.data.api.SaveRequest
import com.zentalix.breederworks.data.model.ArchiveRequest
import com.zentalix.breederworks.data.model.DeleteRequest
import com.zentalix.breederworks.data.model.Pagination
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException

/**
 * Provides a consistent way to display tables, manage data, and handle CRUD operations
 */
@Singleton
class DataManager @Inject constructor(
    private val apiService: BreederWorksApiService
) {

    /**
     * Table configuration for the data manager
     */
    data class TableConfig(
        val containerId: String,
        val apiEndpoint: String,
        val table: String,
        val columns: List<ColumnDefinition>,
        val filters: Map<String, Any> = emptyMap(),
        val pageSize: Int = 50,
        val onRowClick: ((Map<String, Any>) -> Unit)? = null,
        val actions: List<String> = listOf("view", "edit", "delete"),
        val showFilters: Boolean = true,
        val showSearch: Boolean = true,
        val viewOnly: Boolean = false
    )

    /**
     * Column definition for table display
     */
    data class ColumnDefinition(
        val field: String,
        val label: String,
        val type: ColumnType = ColumnType.TEXT,
        val sortable: Boolean = true,
        val formatter: ((Any?) -> String)? = null,
        val width: String? = null
    )

    /**
     * Only TEXT is referenced in this class, as the default of ColumnDefinition.type.
     */
    enum class ColumnType {
        TEXT, NUMBER, DATE, BOOLEAN, IMAGE, STATUS
    }

    /**
     * Table data result
     */
    data class TableData(
        val items: List<Map<String, Any>>,
        val pagination: Pagination?,
        val columns: List<ColumnDefinition>
    )

    /**
     * Load data for a table with pagination, search, and sorting
     */
    suspend fun loadData(
        config: TableConfig,
        page: Int = 1,
        search: String? = null,
        sort: Map<String, String>? = null,
        additionalFilters: Map<String, Any> = emptyMap()
    ): Result<TableData> {
        return try {
            // The copy leaves config.filters untouched, and additionalFilters win on a shared key:
            // config {status: "active"} plus extra {status: "sold"} sends status = "sold".
            val allFilters = config.filters.toMutableMap().apply {
                putAll(additionalFilters)
            }

            // Non-empty lists become IN filters, everything else an equality filter
            val filters = allFilters.map { (key, value) ->
                when {
                    // ["a", "b"] becomes Filter(key, "IN", ["a", "b"]), while an empty list falls
                    // through to an equality filter against the empty list.
                    value is List<*> && value.isNotEmpty() -> Filter(key, "IN", value)
                    else -> Filter(key, "=", value)
                }
            }

            // page is sent as given, with no range check, and perPage comes from the config (50
            // unless set).
            val request = FetchRequest(
                table = config.table,
                page = page,
                perPage = config.pageSize,
                filters = filters,
                sort = sort,
                search = search
            )

            val endpoint = config.apiEndpoint
            android.util.Log.d("DataManager", "Loading data from endpoint: $endpoint")
            // A network or parsing exception thrown here is handled by the catch blocks below.
            val response = apiService.fetchData(endpoint, request)

            // Both the HTTP status and the body's success flag must hold, so a null body or
            // success = false takes the failure branch.
            if (response.isSuccessful && response.body()?.success == true) {
                // A null data field becomes an empty list.
                val data = response.body()?.data ?: emptyList()
                // Pagination may be null, and TableData accepts that.
                val pagination = response.body()?.pagination

                android.util.Log.d("DataManager", "Loaded ${data.size} items for table ${config.table}")
                if (data.isNotEmpty()) {
                    android.util.Log.d("DataManager", "First item keys: ${data.first().keys}")
                }

                // The column definitions come from the config, not from the server, so callers get
                // display settings alongside the rows.
                Result.success(TableData(data, pagination, config.columns))
            } else {
                // The server's message is preferred, then the HTTP status message, then a fixed
                // text.
                val errorMessage = response.body()?.message ?:
                                  response.message() ?:
                                  "Failed to load data"
                android.util.Log.e("DataManager", "Error loading data: $errorMessage")
                android.util.Log.e("DataManager", "Response code: ${response.code()}")
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            // A cancelled caller stops here too
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failure value instead of reaching the caller as a
            // throw.
            Result.failure(e)
        }
    }

    /**
     * Convert fetch endpoint to save endpoint
     */
    fun convertEndpointToSave(fetchEndpoint: String): String {
        // Every occurrence is replaced, and an endpoint without "/fetch.php" comes back unchanged;
        // "api/animals/fetch.php" becomes "api/animals/save.php".
        return fetchEndpoint.replace("/fetch.php", "/save.php")
    }

    /**
     * Save or update data
     */
    suspend fun saveData(
        fetchEndpoint: String,
        table: String,
        data: Map<String, Any>,
        id: Int? = null
    ): Result<Map<String, Any>> {
        return try {
            // id stays null unless the caller passes one, and data is forwarded as given.
            val request = SaveRequest(table = table, id = id, data = data)
            val saveEndpoint = convertEndpointToSave(fetchEndpoint)
            android.util.Log.d("DataManager", "Saving data to endpoint: $saveEndpoint")
            val response = apiService.saveData(saveEndpoint, request)

            if (response.isSuccessful && response.body()?.success == true) {
                // A successful reply with no data field still succeeds, with an empty map.
                val responseData = response.body()?.data ?: emptyMap()
                Result.success(responseData)
            } else {
                // Unlike loadData, there is no fallback to the HTTP status message here.
                val errorMessage = response.body()?.message ?:
                                  "Failed to save data"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception subclass, so without this rethrow the general
            // catch below would turn a cancelled coroutine into an ordinary failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Convert fetch endpoint to archive endpoint
     */
    fun convertEndpointToArchive(fetchEndpoint: String): String {
        return fetchEndpoint.replace("/fetch.php", "/archive.php")
    }

    /**
     * Archive a record
     */
    suspend fun archiveData(
        fetchEndpoint: String,
        table: String,
        id: Int,
        archiveNote: String? = null
    ): Result<Unit> {
        return try {
            // The request carries only the id and the optional note.
            val request = ArchiveRequest(id = id, archiveNote = archiveNote)
            val archiveEndpoint = convertEndpointToArchive(fetchEndpoint)
            android.util.Log.d("DataManager", "Archiving data via endpoint: $archiveEndpoint")
            val response = apiService.archiveData(archiveEndpoint, request)

            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(Unit)
            } else {
                // Same success rule as loadData: a null body or a false success flag yields this
                // message or the fixed text.
                val errorMessage = response.body()?.message ?: "Failed to archive"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Convert fetch endpoint to delete endpoint
     */
    fun convertEndpointToDelete(fetchEndpoint: String): String {
        // Same rule as the other converters: every "/fetch.php" is replaced, and other strings
        // pass through unchanged.
        return fetchEndpoint.replace("/fetch.php", "/delete.php")
    }

    /**
     * Delete a record
     */
    suspend fun deleteData(
        fetchEndpoint: String,
        table: String,
        id: Int
    ): Result<Unit> {
        return try {
            val request = DeleteRequest(id = id)
            val deleteEndpoint = convertEndpointToDelete(fetchEndpoint)
            android.util.Log.d("DataManager", "Deleting data via endpoint: $deleteEndpoint")
            val response = apiService.deleteData(deleteEndpoint, request)

            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(Unit)
            } else {
                // The server's message is used when present, otherwise the fixed text.
                val errorMessage = response.body()?.message ?: "Failed to delete"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
