/*
 * A playlist row that Room stores in the Playlist table and Gson reads from JSON; userId is filled
 * from TabController.getCurrentUserId() when an instance is created, not passed through the
 * constructor.
 */
package com.ixrino.basemediaapp.model.playlist

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.ixrino.basemediaapp.controllers.TabController
import com.google.gson.annotations.SerializedName

@Entity(tableName = "Playlist")
data class AppPlayList(
    @PrimaryKey(autoGenerate = true)
    @NonNull @SerializedName("playlist_id") @ColumnInfo(name = "id") var playlistId: Int = 0,
    @SerializedName("count") @ColumnInfo(name = "count") var itemsCount: Int = 0,
    @SerializedName("playlist_name") @ColumnInfo(name = "title") var title: String = "",
    @SerializedName("sort_order") @ColumnInfo(name = "order") var order: Int = 0
) {
    @ColumnInfo(name = "userId") var userId: String = TabController.getCurrentUserId();

    val id: Int
        get() = playlistId

    /**
     * Only playlistId decides equality, so two instances with the same id but different titles or
     * counts are equal; hashCode below uses the same field so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppPlayList && playlistId == other.playlistId;
    }

    override fun hashCode(): Int {
        return playlistId.hashCode();
    }

    override fun toString(): String {
        return "PlayList [playlistId=" + playlistId + ", itemsCount=" + itemsCount + ", title=" + title + ", order=" + order + "]";
    }
}
