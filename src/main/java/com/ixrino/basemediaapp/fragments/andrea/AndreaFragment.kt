/*
 * Shows a searchable list of items that come from a JSON object in an S3 bucket, keeping the
 * parsed list in shared preferences and reusing it while a 24-hour check says it is still fresh.
 * Loading runs onViewCreated → loadCachedOrFetch → either the cached JSON or fetchFromServer,
 * where BGWorkerExecutor runs s3Worker's performInBackground and then hands the result to its
 * callback, which fills the adapter and RecyclerView. Tapping an item records an analytics event
 * and then, by contentType, streams audio or video or downloads a document. Document downloads go
 * through AsyncFileDownloader, which reports back via the BgDownload overrides, and onComplete
 * opens the file with loadContent. The inherited ltdCommonDataOfDetail carries the chosen document
 * across that whole download-and-open sequence, and a REFRESH broadcast on the ANDREA tab clears
 * the search and fetches again.
 */
package com.ixrino.basemediaapp.fragments.andrea

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.AmazonClientException
import com.amazonaws.services.s3.model.GetObjectRequest
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.adapters.andrea.AndreaAdapter
import com.ixrino.basemediaapp.analytics.AndreaTracker
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.consts.CMConstants
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.download.AsyncFileDownloader
import com.ixrino.basemediaapp.common.download.BgDownload
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.enums.Errors
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment
import com.ixrino.basemediaapp.interfaces.ChangeObserver
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.andrea.AndreaBaseData
import com.ixrino.basemediaapp.model.andrea.AndreaData
import com.ixrino.basemediaapp.model.audios.AudioData
import com.ixrino.basemediaapp.model.documents.DocumentsData
import com.ixrino.basemediaapp.model.videos.VideoData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.json.JSONException

class AndreaFragment : AppCommonDetailFragment(),BgDownload,ChangeObserver {
    /**
     * Shown while the S3 fetch runs and dismissed in the worker callback, which assumes
     * fetchFromServer set it first.
     */
    private var loadingAlert: ProgressAlert? = null
    /**
     * Shown when a document download starts; onComplete and onErrorOccurred both dismiss it.
     */
    private var downloadAlert: ProgressAlert? = null
    private lateinit var mView: View
    private var downloader: AsyncFileDownloader? = null
    /**
     * Stays null until data arrives, so search input typed before then filters nothing.
     */
    private var adapter: AndreaAdapter?=null
    /**
     * Last text typed in the search box; trackEvent uses it to choose the searched or the plain
     * event.
     */
    private var searchQuery: CharSequence? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mView = inflater.inflate(R.layout.fragment_andrea, container, false)
        setupSearch()

        // Registers for tab broadcasts such as REFRESH; onDestroy removes the same registration.
        CommonListeners.getInstance().addListeners(this,ObjectType.ANDREA)
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonListeners.getInstance().removeListeners(this,ObjectType.ANDREA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarOptions()

        // Runs after the view exists because setUpRecyclerView needs requireView().
        loadCachedOrFetch()
    }
    private fun loadCachedOrFetch() {
        val instance = UtilitySharedPreference.getInstance(context!!)
        
        // Cache Logic: If we have cached data and it's NOT older than 24 hours, use it.
        if (instance.andreaTabData != null) {
            // Cached data is used only while the helper reports that 24 hours have not passed for
            // this key; otherwise control falls through to a fresh fetch.
            if (!AppUtil.checkIf24HoursPassed(context!!, "andrea_last_update_time")) {
                // The TypeToken keeps the generic element type so Gson builds AndreaData objects
                // rather than plain maps.
                val andreaList: ArrayList<AndreaData> = Gson().fromJson(
                    instance.andreaTabData,
                    object : TypeToken<ArrayList<AndreaData>>() {}.type
                )
                setUpAdapter(andreaList)
                setUpRecyclerView()
                return
            }
        }
        
        // Cache expired or no data, fetch fresh
        fetchFromServer()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.activity_refresh_menu, menu)
    }

    fun setActionBarOptions(){
        val activity = activity as AppCompatActivity
        activity.supportActionBar!!.show()
        activity.supportActionBar!!.setHomeButtonEnabled(false)
        activity.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
        activity.supportActionBar!!.title = getString(R.string.tab_Andrea)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // optionsMenu may not exist yet, so the safe calls simply skip showing the refresh item in
        // that case.
        val refreshItem = optionsMenu?.findItem(R.id.refresh)
        refreshItem?.setVisible(true)
    }
    /**
     * Rewrites each thumbnailName in place from a bare file name to a full S3 URL, e.g. "a.jpg"
     * becomes the URL for key "upload/content_item_images/a.jpg". It runs before saveTabData, so
     * the cache already holds URLs, and the cached path does not resolve them again.
     */
    private fun resolveThumbnailUrls(result: AndreaBaseData) {
        for (imageData in result.data!!) {
            imageData.thumbnailName =
                AppFolders.getAmazonS3Url(
                    CMConstants.ANDREA_BUCKET_NAME,
                    "upload/content_item_images/${imageData.thumbnailName}",
                    context!!
                ).toString()
        }
    }
    private fun fetchFromServer() {
        if (SMNetworkUtility.isNetworkAvailable(context)) {
             loadingAlert = ProgressAlert(requireActivity(), null, getString(R.string.at_msg_loading_content)).show()

             // Work runs off the main thread; the returned object, or Any() on a handled failure,
             // reaches callback.
             val bgWork = BGWorkerExecutor(s3Worker(),context, false)
             bgWork.executeOnExecutor();
        } else {
            UtilityToastAndDialog.showShortToast(
                getmContext(),
                resources.getString(Errors.NETWORK_NO_AVILABLE.value())
            )
        }
    }

    @SuppressLint("NewApi")
    private fun loadContent() {
           ltdCommonDataOfDetail = ltdCommonDataOfDetail
           if (ltdCommonDataOfDetail!!.isCanEncrypt) {
            decrypteFile()
        } else {
            executeEncryptedFile()
        }
    }

    private fun saveTabData(result: AndreaBaseData) {
        val gson=Gson()
        // Only the list is stored, not the wrapper, which matches the ArrayList<AndreaData> type
        // that loadCachedOrFetch reads back.
        val masterData=gson.toJson(result.data)
        UtilitySharedPreference.getInstance(context!!)
            .savePerefference("andrea_tab_data", masterData)
    }
    private fun s3Worker():BGWorkerDefiner{
        return  object :BGWorkerDefiner{
            override fun callback(result: Any) {
                // Dismissing first means every outcome, success or error, removes the loading
                // dialog.
                loadingAlert!!.dismiss()
                // A handled failure returns a bare Any(), so this type check sends it to the
                // generic error toast, as it does an empty list.
                if(result is AndreaBaseData){
                    if (result.data != null && result.data!!.isNotEmpty()) {
                        resolveThumbnailUrls(result)
                        saveTabData(result)
                        setUpAdapter(result.data!!)
                        setUpRecyclerView()
                    }else{
                        Toast.makeText(requireContext(),getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show()
                    }
                }else{
                    Toast.makeText(requireContext(),getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show()
                }
            }
            override fun finalResult() {
            }

            @Throws(RuntimeException::class)
            override fun performInBackground(): Any? {
                return try {
                    // Always reads the one fixed key "media-andrea-tab/andrea.json"; a network or
                    // S3 failure surfaces as AmazonClientException below.
                    val s3Object = SMUtility.getAWSInstance(getmContext()).getObject(GetObjectRequest(  CMConstants.ANDREA_BUCKET_NAME, "media-andrea-tab/andrea.json"));
                    val result = SMNetworkUtility.getFileFromAmazonS3(s3Object, false)
                    // The payload sits under the response's "data" field; its string form is then
                    // parsed as AndreaBaseData, which holds its own data list.
                    val data = result["data"].toString()
                    Gson().fromJson<Any>(data, object : TypeToken<AndreaBaseData>() {}.type)
                }catch (e: JsonParseException){
                    DebugHelper.printAndTrackException(e)
                    Any()
                }catch (e:JSONException){
                    DebugHelper.printAndTrackException(e)
                    Any()
                }catch (e:AmazonClientException){
                    DebugHelper.printException(e)
                    Any()
                }
            }
        }
    }

    private fun setUpAdapter(andreaList: ArrayList<AndreaData>) {
        // Orders items by their position field; the size check skips sorting when there are zero
        // or one items.
        if(andreaList.size>1){
            andreaList.sortBy{it.position}
        }
        // The click handler records the event before checking the network, so taps made offline
        // are still tracked.
        adapter = AndreaAdapter(andreaList, andreaList) { andreaData ->
            trackEvent(andreaData)
            if (SMNetworkUtility.isNetworkAvailable(context!!)) {
                // Matching is exact and case-sensitive against the companion constants; any other
                // contentType, such as "image", does nothing.
                when (andreaData.contentType) {
                    audio_content_type -> {
                        playAudio(andreaData)

                    }

                    video_content_type -> {
                        playVideo(andreaData)

                    }

                    document_content_type -> {
                        downloadDocument(andreaData)

                    }
                }
            } else {
                UtilityToastAndDialog.showLongToast(context!!,getString(R.string.error_msg_network_not_reachable))
            }
        }
    }

    private fun setUpRecyclerView() {
        // requireView() throws if the callback arrives after the view has been destroyed.
        val list = requireView().findViewById<RecyclerView>(R.id.andrea_list)
        list.layoutManager = LinearLayoutManager(activity)

        val dividerItem =
            DividerItemDecoration(list.context, LinearLayout.VERTICAL)
        val divider = ContextCompat.getDrawable(list.context, R.drawable.list_divider)
        dividerItem.setDrawable(divider!!)

        // The same RecyclerView is set up again on each refresh, and this guard keeps dividers
        // from stacking.
        if (list.itemDecorationCount == 0) {
            list.addItemDecoration(dividerItem)
        }
        list.adapter = adapter
    }

    private fun downloadDocument(andreaData: AndreaData){
        val documentsData= DocumentsData()
        documentsData.sku=andreaData.sku
        documentsData.streamBucket = CMConstants.ANDREA_BUCKET_NAME
        documentsData.streamFolder="TGMedia/documents/"
        documentsData.streamName=null
        documentsData.title=andreaData.title
        documentsData.fileNameLocal=andreaData.contentName
        documentsData.fileNameServer =andreaData.contentName

        // The shared item is replaced before the download, so the downloader and loadContent both
        // work on this document.
        ltdCommonDataOfDetail=documentsData
        // Resets the decrypted flag left over from any earlier document.
        setIsDecrypted(false)
        // Continues only when the app folder check passes; the string passed in is the message
        // used when media permission is missing.
        if(AppFolders.checkForAppFolder(
                context!!,
                context!!.getString(R.string.error_msg_no_media_permission_download)
            )&&ltdCommonDataOfDetail!=null){
                // A file already on external storage is opened at once; otherwise it is downloaded
                // and then opened in onComplete.
                if (!ltdCommonDataOfDetail!!.checkExistanceOnExternalStorage()) {
                     downloadAlert = ProgressAlert(requireActivity(), null, getString(R.string.at_msg_downloading_content)).show()
                    downloader = AsyncFileDownloader(context!!, this)
                    downloader!!.executeOnExecutor()

                } else {
                    loadContent()
                }
            }
    }
    private fun playVideo(andreaData: AndreaData) {
        val videoData= VideoData()
        videoData.sku=andreaData.sku
        videoData.key=andreaData.sku
        videoData.streamBucket = CMConstants.ANDREA_BUCKET_NAME
        // With contentType "video" and sku "123" the folder becomes "video/123/".
        videoData.streamFolder=andreaData.contentType+"/"+videoData.sku+"/"
        videoData.streamName=andreaData.contentName
        videoData.title=andreaData.title
        // The user id is joined directly to the name, e.g. "u1" + "clip.mp4" gives "u1clip.mp4".
        videoData.fileNameLocal =
            UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).ltdUserId + andreaData.contentName
        videoData.fileNameServer =andreaData.contentName

        SMUtility.playAudioVideo(videoData, true, context!!, null)
    }
    private fun playAudio(andreaData: AndreaData) {
        val audioData= AudioData()
        audioData.sku=andreaData.sku
        audioData.key=andreaData.sku
        audioData.streamBucket = CMConstants.ANDREA_BUCKET_NAME
        audioData.streamFolder=andreaData.contentType+"/"+audioData.sku+"/"
        audioData.streamName=andreaData.contentName
        audioData.title=andreaData.title
        // Here a slash separates the parts, e.g. "u1/track.mp3".
        audioData.fileNameLocal =
            UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).ltdUserId + "/" + andreaData.contentName
        audioData.fileNameServer =andreaData.contentName

        SMUtility.playAudioVideo(audioData, true, context!!, null)
    }

    /**
     * Returns null when no item is set or the file is not on storage; encryptable items resolve to
     * their hidden path, others to filePath.
     */
    private fun getLocalFilePath(): String? {
        var localFilePath: String? = null
        if (ltdCommonDataOfDetail != null) {
            if (ltdCommonDataOfDetail!!.checkExistanceOnExternalStorage()) {
                if (ltdCommonDataOfDetail!!.isCanEncrypt) {
                    localFilePath = ltdCommonDataOfDetail!!.getHiddenFilePath()
                } else {
                    localFilePath = ltdCommonDataOfDetail!!.filePath
                }
            }
        } else {
            DebugHelper.printData("OpenPDF ... ltdCommonDataOfDetail is null")
            return null
        }
        return localFilePath
    }
    /**
     * Opens the resolved local file as a PDF and gives up quietly when no path is available.
     */
    override fun executeEncryptedFile() {
        var localPath: String? = getLocalFilePath()
        if (localPath == null) {
            DebugHelper.printData("LocalPath is null")
            return
        }
        SMUtility.getInstance(getmContext()).openPdfFile(localPath)
    }
    override fun updateProgress(progressValue: Int) {
    }

    override fun updateDownloadingEstimates(estimateData: Array<String>?) {
    }

    /**
     * Returns the item that downloadDocument stored; this throws if it is reached before any
     * document was chosen.
     */
    override fun getDownloadingRequester(): AppCommonData {
        return  ltdCommonDataOfDetail!!
    }

    override fun onDownloadStart() {
    }

    /**
     * The file is on storage by now, so loadContent can decrypt it or open it directly.
     */
    override fun onComplete() {
        downloadAlert!!.dismiss()
        loadContent()
    }

    override fun onErrorOccurred(errorNo: Errors?) {
        // The error's value() is a string resource id; a null errorNo throws here before the
        // dialog can be dismissed.
        val message = context!!.getString(errorNo!!.value())
        UtilityToastAndDialog.showDialogMessage(context, message)
        downloadAlert!!.dismiss()
    }

    override fun onDataReceived() {
    }

 
    /**
     * Each text change filters the adapter, which does nothing while the adapter is still null,
     * stores the query for tracking, and shows the clear button only for non-blank text.
     */
    fun setupSearch() {
        val searchInput = mView.findViewById<View>(R.id.search_layout).findViewById<EditText>(R.id.andrea_search_edit_text)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.filter?.filter(s)
                searchQuery=s
                mView.findViewById<View>(R.id.search_layout).findViewById<ImageButton>(R.id.ui_search_btn_clear).visibility =
                    if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Setting the text to "" triggers onTextChanged again, which resets the filter, clears
        // searchQuery and hides the button.
        mView.findViewById<View>(R.id.search_layout).findViewById<ImageButton>(R.id.ui_search_btn_clear).setOnClickListener { v -> clearSearchText(this@AndreaFragment, v) }

    }

    override fun onBackButtonPressed(): Boolean {
        return true
    }

    /**
     * A blank or missing query records an ordinary open; otherwise the search text is sent along
     * with the item.
     */
    private fun trackEvent(andreaData: AndreaData) {
        if (searchQuery.isNullOrBlank()) {
            AndreaTracker.trackLiveStreamOrOpened(andreaData)
        } else {
            AndreaTracker.trackSearchedEvent(andreaData, searchQuery!!)
        }
    }

     override fun onDataSetChanged() {
    }

     override fun broadCastEvent(
        tabType: ObjectType?,
        event: ChangeEvents?,
        className: String?
    ) {
        // Clearing the box first resets the filter and searchQuery through the text watcher, and
        // only then does the new fetch start.
        if(tabType==ObjectType.ANDREA && event == ChangeEvents.REFRESH){
              mView.findViewById<View>(R.id.search_layout).findViewById<EditText>(R.id.andrea_search_edit_text).text.clear()
              fetchFromServer()
        }
    }

    companion object {
        /**
         * These values must match AndreaData.contentType exactly for the click dispatch in
         * setUpAdapter.
         */
        const val audio_content_type = "audio"
        const val video_content_type = "video"
        const val document_content_type = "document"

        /**
         * Reaches the fragment's lateinit mView, so it must be called only after onCreateView has
         * run.
         */
        fun clearSearchText(fragment: AndreaFragment, v: View) {
            val searchInput = fragment.mView.findViewById<View>(R.id.search_layout).findViewById<EditText>(R.id.andrea_search_edit_text)
            searchInput.setText("")
        }
    }
}
