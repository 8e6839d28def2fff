/*
 * Declares playlist storage operations keyed by a playlist id string, with items identified by
 * sku; the create and lookup calls return AppPlayList objects, the add and delete calls return a
 * boolean, and item queries return AppCommonData entries.
 */
package com.ixrino.basemediaapp.model.playlist;

import com.ixrino.basemediaapp.common.data.AppCommonData;

import java.util.List;

public interface PlaylistForDB {

    AppPlayList createPlayList(String playListName, String playListDescription);

    AppPlayList createPlayList(String playListName, String playListId, String playListDescription);

    AppPlayList getPlayList(String playListId);

    boolean addPlayListItem(String playListId, String sku);

    boolean deletePlayListItem(String playListId, String sku);

    boolean deletePlayList(String playListId);

    List<AppPlayList> getAllPlayLitItems(String subCategoryId);

    boolean isPlaylistItemAlreadyExists(String playListId, String sku);

    List<AppCommonData> getItemforPlayList(String playListId);

    boolean deletePlayListAllItems(String playListId);

}
