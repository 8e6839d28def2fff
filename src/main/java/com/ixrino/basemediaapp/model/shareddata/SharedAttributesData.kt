/*
 * Loads content attributes for one content type and keeps them as an in-memory list that callers
 * read, copy or filter. getFreshData drives the flow: it resets the shared error and reads the
 * database unless forced. Otherwise it fetches, parses and stores server data, mapping network and
 * AWS failures to Errors values. Subclasses supply the content type, the database query and the
 * server calls. The database write runs on a background thread, so a store failure can be recorded
 * after getFreshData has returned.
 */
package com.ixrino.basemediaapp.model.shareddata

import android.content.Context
import android.os.Handler
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.ixrino.basemediaapp.common.data.DataManager
import com.ixrino.basemediaapp.common.data.DataMangerErrors
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.Errors
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.FilterUtility
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.parser.Parser
import com.ixrino.basemediaapp.model.attributes.Attribute
import com.ixrino.basemediaapp.model.attributes.AttributesData
import org.json.JSONObject
import java.util.Collections

abstract class SharedAttributesData : DataManager<AttributesData> {

    /**
     * Null means nothing has been loaded yet or the data was cleared; the read methods treat null
     * as empty.
     */
    private var allDataList: List<AttributesData>? = null
    private val mErrorHandler = DataMangerErrors()
    /**
     * The save thread compares the value it captured with this counter, and volatile lets that
     * thread see increments made by the calling thread.
     */
    @Volatile
    private var freshDataCallId = 0


    abstract fun getContentType(): String

    /**
     * Returns null after any caught AWS failure, leaving the mapped error in mErrorHandler. The
     * service exception must be caught first because it is a subclass of the client exception.
     */
    private fun getDataFromServerWrapper(context: Context, handler: Handler?): JSONObject? {

        try {
            return getServerData(context, handler)
        } catch (e: AmazonServiceException) {
            handleAmazonServiceException(context, e)
        } catch (e: AmazonClientException) {
            handleAmazonClientException(context, e)
        }
        return null
    }

    /**
     * With no network it records NETWORK_NO_AVILABLE and returns null without calling the server.
     * A non-null handler selects the two-argument overload.
     */
    private fun getServerData(context: Context, handler: Handler?): JSONObject? {
        return if (SMNetworkUtility.isNetworkAvailable(context)) {
            if (handler != null) {
                getDataFromServer(context, handler)
            } else {
                getDataFromServer(context)
            }

        } else {
            mErrorHandler.currentError = Errors.NETWORK_NO_AVILABLE
            null
        }
    }


    private fun handleAmazonClientException(context: Context, exception: AmazonClientException) {
        DebugHelper.printAndTrackException(context, exception)
        // A null cause gives the string "null", which falls through to NETWORK_WEAK.
        val exceptionAnalyzer = exception.cause.toString()

        // Only a certificate validation failure that mentions both current time and validation
        // time is treated as clock skew. Every other client failure counts as a weak network.
        if (exceptionAnalyzer.contains("ExtCertPathValidatorException") && exceptionAnalyzer.contains("current time") && exceptionAnalyzer.contains(
                "validation time"
            )
        ) {
            mErrorHandler.currentError = Errors.S3_TIME_SKEW
        } else {
            mErrorHandler.currentError = Errors.NETWORK_WEAK
        }
    }

    /**
     * Codes are matched ignoring case. An unlisted or null code leaves the error as getFreshData
     * reset it, NO_ERROR, which getFreshData then turns into INVALID_RESPONSE.
     */
    private fun handleAmazonServiceException(context: Context, exception: AmazonServiceException) {
        val errorCode = exception.errorCode
        DebugHelper.printAndTrackException(context, exception)

        if ("RequestTimeout".equals(errorCode, ignoreCase = true)) {
            mErrorHandler.currentError = Errors.NETWORK_NO_AVILABLE
        } else if ("AccessDenied".equals(errorCode, ignoreCase = true) || "AccountProblem".equals(
                errorCode,
                ignoreCase = true
            ) || "InvalidAccessKeyId".equals(errorCode, ignoreCase = true)
        ) {
            mErrorHandler.currentError = Errors.UNABLE_TO_DOWNLOAD_FILE
        } else if ("RequestTimeTooSkewed".equals(errorCode, ignoreCase = true)) {
            mErrorHandler.currentError = Errors.S3_TIME_SKEW
        }
    }

    private fun saveServerDataToDatabase(context: Context, serverData: List<AttributesData>) {
        // The list is set before the write starts, so the data is readable even if storing fails.
        // The call goes through setAllDataList, so onDataRecived overrides are not called.
        setAllDataList(serverData)
        // Example: this save captures 3, then another getFreshData raises the counter to 4, so a
        // later store failure here is not reported.
        val callId = freshDataCallId
        object : Thread() {

            override fun run() {
                // The list to store is captured when the save is scheduled; a store error is
                // reported only if no newer getFreshData call has started.
                if (!saveDataToDatabase(context, serverData.toMutableList()) && callId == freshDataCallId) {
                    mErrorHandler.currentError = Errors.UNABLE_TO_STORE_IN_DB
                }
            }
        }.start()
    }

    override fun destroyData() {
        allDataList = null
    }

    override fun getAllDataList(): MutableList<AttributesData> {
        // Returns a copy, so callers cannot change the held list.
        return if (allDataList == null) Collections.emptyList() else allDataList!!.toMutableList()
    }

    override fun getError(): Errors {
        return mErrorHandler.currentError
    }

    override fun getFavoriteDataList(): MutableList<AttributesData> {
        return Collections.emptyList()
    }

    override fun getPurchasedDataList(): MutableList<AttributesData> {
        return Collections.emptyList()
    }

    override fun getSavedDataList(): MutableList<AttributesData> {
        return Collections.emptyList()
    }

    override fun getTableName(): String {
        return "Attribute"
    }

    override fun isDataAvilable(): Boolean {
        return allDataList != null && allDataList!!.size > 0
    }

    override fun isErrorFound(): Boolean {
        return mErrorHandler.currentError != Errors.NO_ERROR
    }

    /**
     * Stores the list as given, and null clears it. Subclasses extend this to notify listeners.
     */
    override fun onDataRecived(dataList: MutableList<AttributesData>?) {
        allDataList = dataList
    }

    override fun onListErrorOccured() {
        onDataRecived(null)
    }

    override fun parseData(data: JSONObject?): List<AttributesData> {
        return Parser.parseAttributesData(data, getContentType())
    }

    override fun saveDataToDatabase(context: Context?, data: MutableList<AttributesData>?): Boolean {
        // Null data counts as a failed store.
        data ?: return false
        return DBAdapter.getInstance(context).insertDataIntoDB(data, true)
    }

    fun setAllDataList(list: List<AttributesData>) {
        allDataList = list
    }

    override fun showRefreshData() {
        // Re-delivers a copy of the current list, or null, through onDataRecived so subclass
        // notifications fire without a reload.
        onDataRecived(allDataList?.toMutableList())
    }

    override fun getFreshData(context: Context, forcedFresh: Boolean,handler:Handler?): Errors {
        // Raising the counter first stops a still-running save from an earlier call from reporting
        // its store error.
        freshDataCallId++
        mErrorHandler.currentError = Errors.NO_ERROR
        var dataFromDatabase: List<AttributesData>? = null
        if (!forcedFresh) {
            dataFromDatabase = getDataFromDatabase(context)
        }
        // A non-null database result, even an empty list, is used and the server is not contacted.
        if (!forcedFresh && dataFromDatabase != null) {
            setAllDataList(dataFromDatabase)
        } else {
            val response = getDataFromServerWrapper(context,handler)
            if (response != null) {
                val serverData = parseData(response)
                saveServerDataToDatabase(context, serverData)
            } else {
                // A specific error set during the fetch is kept; only an unexplained null response
                // becomes INVALID_RESPONSE.
                if (mErrorHandler.currentError == Errors.NO_ERROR) {
                    mErrorHandler.currentError = Errors.INVALID_RESPONSE
                }
            }
        }
        // A store failure is set later by the save thread, so it is missing here but getError can
        // report it afterwards.
        return mErrorHandler.currentError
    }

    override fun getSearchResult(tags: String?, orientations: Int): MutableList<AttributesData> {

        return Collections.emptyList()
    }

    fun getFilteredNIds(criteria: MutableList<Attribute>): ArrayList<Int> {
        return if (allDataList == null) arrayListOf() else FilterUtility.getFilteredNIds(
            allDataList!!, criteria
        )
    }

    /**
     * List expiry is turned off: the list never expires, the timeout is 0 and there is no
     * preference name.
     */
    override fun isListTimeExpired(context: Context?): Boolean {
        return false
    }

    override fun getListExpiryTimePrefName(): String {
        return ""
    }

    override fun getListTimeOut(): Long {
        return 0
    }

    override fun updateListExpiry(context: Context?): Boolean {
        return false
    }

    override fun needToRefreshList(): Boolean {
        return false

    }

    override fun updateStatusOf(key: String?, fileStatus: AttributesData?): Boolean {
        return false
    }
}
