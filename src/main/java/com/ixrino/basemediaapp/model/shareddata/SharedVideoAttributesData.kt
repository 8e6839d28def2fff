/*
 * Binds the shared attributes loader to video. It parses with the "video" content type, reads
 * video attributes from the database and fetches them from the video endpoint. As an object it is
 * a single instance, so its list and error state are shared by every caller.
 */
package com.ixrino.basemediaapp.model.shareddata

import android.content.Context
import android.os.Handler
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.attributes.AttributesData
import org.json.JSONObject

object SharedVideoAttributesData : SharedAttributesData() {

    override fun getContentType(): String {
        return "video"
    }

    override fun getDataFromDatabase(context: Context?): List<AttributesData>? {
        return DBAdapter.getInstance(context).getVideoAttributes()
    }

    override fun getDataFromServer(context: Context?): JSONObject {
        return SMNetworkUtility.getVideoAttributesResponse(context)
    }

    /**
     * The handler is ignored; both overloads make the same request.
     */
    override fun getDataFromServer(context: Context?, handler: Handler?): JSONObject {
        return getDataFromServer(context)
    }

    /**
     * The list is stored before the ATTRIBUTES_VIDEO event goes out, so listeners see new data.
     * The event is also sent when the list is null.
     */
    override fun onDataRecived(dataList: MutableList<AttributesData>?) {
        super.onDataRecived(dataList)
        CommonListeners.getInstance().broadCastEvent(
            ObjectType.ATTRIBUTES_VIDEO,
            ChangeEvents.REFRESH,
            SharedVideoAttributesData::class.java.getName()
        )
    }
}
