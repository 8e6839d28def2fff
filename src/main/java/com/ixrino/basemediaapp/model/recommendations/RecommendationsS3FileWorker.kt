/*
 * Background work for the fetcher's executor. performInBackground downloads
 * recommendations_v2.json from the bucket under the build's recommendations folder, takes its
 * "data" element and parses it with Gson. callback records the fetch time, stores the state and
 * may show the popup. AWS and parse errors are logged and give null, which the callback ignores,
 * so the fetch time is not updated and the next execute may try again.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.amazonaws.AmazonClientException
import com.amazonaws.services.s3.model.GetObjectRequest
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.enums.RecommendationState
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.json.JSONException

class RecommendationsS3FileWorker : BGWorkerDefiner {
    override fun performInBackground(): RecommendationsS3File? {
        var result: RecommendationsS3File? = null

        try {
            val folder = BuildConfigurations.getInstance().recommendationsFolder
            // The "data" element is turned back into a JSON string so Gson can map it onto the
            // model.
            val jsonResponse =
                SMNetworkUtility.getFileFromAmazonS3(
                    SMUtility.getAWSInstance(RecommendationsS3Fetcher.context).getObject(
                        GetObjectRequest(
                            "ltd-media-recommendations",
                            "$folder/recommendations_v2.json"
                        )
                    ),
                    false
                ).get("data").toString()

            result = Gson().fromJson<RecommendationsS3File>(
                jsonResponse,
                object : TypeToken<RecommendationsS3File>() {}.type
            )

        } catch (e: AmazonClientException) {
            // Only printed, while the parse errors below are also tracked.
            DebugHelper.printException(e)
        } catch (e: JsonParseException) {
            DebugHelper.printAndTrackException(e)
        } catch (e: JSONException) {
            DebugHelper.printAndTrackException(e)
        }

        // Null when a listed exception was caught; other exceptions are not caught here.
        return result
    }

    override fun callback(result: Any?) {
        if (result is RecommendationsS3File) {
            // Recorded only for a parsed file, so the two-hour gate restarts only after a
            // successful fetch.
            RecommendationsS3Fetcher.prefs.savePerefference("RECOMMENDATION_S3_FETCH_TIME", System.currentTimeMillis())

            when (RecommendationsS3Fetcher.saveAndGetState(result)) {
                // Only these two states mark the recommendations for showing on launch.
                RecommendationState.NEW, RecommendationState.NEW_S3 -> {
                    RecommendationsS3Fetcher.prefs.savePerefferenceInt("RECOMMENDATION_ON_LAUNCH_PREF_NAME", 1)
                    // After a push, the state here is NEW and no popup is shown; otherwise the
                    // delay from the last execute call is used.
                    if (!RecommendationsS3Fetcher.isFromPush)
                        RecommendationsS3Fetcher.context.showRecommendationsAuto(RecommendationsS3Fetcher.screenDelay)
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    override fun finalResult() {

    }
}
