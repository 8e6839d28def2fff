/*
 * Declares the Retrofit endpoints the app calls, each returning a Call whose body is parsed into
 * CompleteResponse wrapping the model type. These calls are meant to be run through
 * RetrofitCallback, which turns the result into a ConnectionListener success or failure. Member
 * and user ids travel as path segments, while the form-encoded POSTs send their data as fields.
 */
package com.ixrino.basemediaapp.interfaces.retrofitInterfaces

import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.CoursesPageData
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse
import com.ixrino.basemediaapp.model.courses.gifts.PurchasedCourse
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.playlist.PlaylistItem
import com.ixrino.basemediaapp.model.recommendations.Recommendation
import com.ixrino.basemediaapp.model.response.AcquiredGiftResponse
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.model.response.PurchasableCourseData
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * this interface defines the structure of the api calls of Type [CompleteResponse] to be
 * made using Retrofit
 */

interface APIService {

    /**
     * Returns course page data for the given member, with memberId put into the path segment as
     * is.
     */
    @GET("course/member/{memberId}")
    fun getCoursesForSelf(@Path("memberId") memberId: String)
            : Call<CompleteResponse<CoursesPageData>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path on
     * the base URL. Retrofit rejects a null path value, so userId and eventId must be set, while
     * null fields are left out of the form body.
     */
    @POST("/users/{userId}/event/{eventId}/ticket/scan")
    @FormUrlEncoded
    fun getScanLocation(@Path("userId") userId: Int?, @Path("eventId") eventId: String?,
                        @Field("eventSku") skuId: String?,
                        @Field("eventName") eventName: String?,
                        @Field("eventFolderName") eventFolderName: String?,
                        @Field("scannedLocation") scannedLocation: String?,
                        @Field("assignPrimary") assignPrimary: String?,
                        @Field("assignSecondary") assignSecondary: String?
    ): Call<CompleteResponse<Any>>

    /**
     * Sends the new order as one string field, so the caller builds the whole ordering into
     * playlistIds.
     */
    @POST("user/{memberId}/playlist/sort")
    @FormUrlEncoded
    fun updatePlaylistOrder(@Path("memberId") id: String, @Field("playlistIds") sortedPlaylistIds: String): Call<CompleteResponse<Any>>

    @GET("oauth/media/get-my-playlists")
    fun getPlaylists(): Call<CompleteResponse<List<AppPlayList>>>

    /**
     * The access token is sent as a form field alongside the playlist id.
     */
    @POST("oauth/media/playlist-contents")
    @FormUrlEncoded
    fun getPlaylistContent(@Field("access_token") token: String, @Field("playlist_id") id: Int): Call<CompleteResponse<List<PlaylistItem>>>

    /**
     * This is a paged query where offset and size pick the page. A null since is dropped from the
     * query string, so no date filter is sent.
     */
    @GET("users/{memberId}/gifts-payment-details")
    fun getAcquiredDates(@Path("memberId") memberId: String, @Query("content_type") type: String, @Query("page_offset") offset: Int, @Query("page_size") size: Int, @Query("since_payment_date") since: String?): Call<CompleteResponse<AcquiredGiftResponse>>

    @GET("course/detailWithMedia/{courseSku}")
    fun getCourseDetailsWithMedia(@Path("courseSku") courseSku: String): Call<CompleteResponse<CourseData>>

    /**
     * This path is also resolved from the host root because of its leading slash.
     */
    @GET("/users/{memberId}/received-gift-courses")
    fun getReceivedCourses(@Path("memberId") memberId: String): Call<CompleteResponse<List<CourseData>>>

    @GET("users/{memberId}/sent-gift-courses")
    fun getSentGiftCourses(@Path("memberId") memberId: String): Call<CompleteResponse<List<CourseReceiver>>>

    @GET("users/{memberId}/member-gift-courses")
    fun getPurchasableGiftCourses(@Path("memberId") memberId: String): Call<CompleteResponse<PurchasableCourseData<PurchasableGiftCourse>>>

    @GET("users/{memberId}/purchased-gift-courses")
    fun getPurchasedGiftCourses(@Path("memberId") memberId: String): Call<CompleteResponse<PurchasableCourseData<PurchasedCourse>>>

    /**
     * contentType narrows which recommendations are returned for the member.
     */
    @GET("user/{memberId}/ibo-recommendations")
    fun getRecommendations(@Path("memberId") memberId: String,
                                                   @Query("content_type") contentType: String): Call<CompleteResponse<List<Recommendation>>>

    @GET("users/{memberId}/subscription-status")
    fun checkForUserSubscriptionStatus(@Path("memberId") id: String): Call<CompleteResponse<UserSubscriptionDto>>

}
