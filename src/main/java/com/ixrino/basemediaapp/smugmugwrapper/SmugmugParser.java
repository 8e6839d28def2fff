/*
 * Turns SmugMug node listings into two flat lists, public folders and public albums, walking the
 * folder tree by fetching each folder's children over the network. getAllCategoriesAndAlbums
 * clears the shared static lists and runs collectAlbums on the first batch. collectAlbums recurses
 * through loadChildAlbums and fetchNodes into SmugmugWrapper, and computeGalleryCounts then totals
 * albums per folder. getSmugmugNodes turns each raw response into SmugmugAlbums objects. Because
 * the lists are static and shared by every caller, one traversal must finish before another
 * starts.
 */
package com.ixrino.basemediaapp.smugmugwrapper;

import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmugmugParser {
    /**
     * collectAlbums fills these lists and computeGalleryCounts reads them. Folders are appended
     * parent before child, because a batch is added before its folders are descended into.
     */
    public static final List<SmugmugAlbums> folders = new ArrayList<>();
    public static final List<SmugmugAlbums> albums = new ArrayList<>();
    public static final String SMUGMUG_RESPONSE = "Response";
    public static final String EXPANSIONS = "Expansions";
    public static final String ALBUM_IMAGE = "AlbumImage";
    public static final String LARGE_IMAGE_URL = "LargeImageUrl";
    public static final String IMAGE_SIZES = "ImageSizes";
    public static final String NO_PARENT_CATEGORY = "-1";
    public static final Gson gson = new GsonBuilder().create();

    // Sorts public nodes into albums and folders, then descends into folders that have children.
    public static void collectAlbums(String parent, List<SmugmugAlbums> nodes) {
        List<SmugmugAlbums> folderList = new ArrayList<>();
        for (SmugmugAlbums node : nodes) {
            node.setParentKey(parent);
            // Requires privacy to be present. Nodes not marked "Public" are skipped, and so are
            // the whole subtrees of non-public folders.
            if (!node.getPrivacy().isEmpty() && node.getPrivacy().equals("Public")) {
                if (node.getType().equals("Album")) {
                    albums.add(node);
                } else if (node.getType().equals("Folder")) {
                    folderList.add(node);
                }
            }
        }
        if (folderList.size() <= 0) return;
        folders.addAll(folderList);
        for (SmugmugAlbums group : folderList) {
            // Each folder with children costs one API call. The recursion is depth-first, so the
            // whole tree is loaded before collectAlbums returns to its first caller.
            if (group.getHasChildren())
                loadChildAlbums(group.getNodeID(), group.getUris().getNode().getUri());
        }
    }

    /**
     * Pass one sets each folder's count to the albums whose parentKey is its NodeID. Pass two adds
     * the count of each folder listed under it, as that count stands when the parent is visited.
     * For folder A holding 2 albums and folder B with 3 albums inside A, pass one gives A=2 and
     * B=3, and pass two gives A=5.
     */
    public static void computeGalleryCounts() {
        for (SmugmugAlbums parentGroup : folders) {
            int subGroupCount = 0;
            for (SmugmugAlbums group : albums) {
                if (parentGroup.getNodeID().equals(group.getParentKey())) {
                    subGroupCount += 1;
                }
            }
            parentGroup.setGalleryCount(subGroupCount);
        }
        for (SmugmugAlbums parentGroup : folders) {
            for (SmugmugAlbums group : folders) {
                if (parentGroup.getNodeID().equals(group.getParentKey())) {
                    parentGroup.setGalleryCount(parentGroup.getGalleryCount() + group.getGalleryCount());
                }
            }
        }
    }

    public static void loadChildAlbums(String parentKey, String uri) {
        List<SmugmugAlbums> nodes = fetchNodes(uri);
        collectAlbums(parentKey, nodes);
    }

    public static List<SmugmugAlbums> fetchNodes(String path) {
        return getSmugmugNodes(SmugmugWrapper.getNodeChildrenNodes(path));
    }

    /**
     * Clears the shared lists first, so results from an earlier call are lost. The returned list
     * holds those same static lists, not copies: folders at index 0 and albums at index 1.
     */
    public static List<List<SmugmugAlbums>> getAllCategoriesAndAlbums(String projectKey, List<SmugmugAlbums> nodes) {
        folders.clear();
        albums.clear();
        collectAlbums(projectKey, nodes);
        computeGalleryCounts();
        List<List<SmugmugAlbums>> results = new ArrayList<>();
        results.add(folders);
        results.add(albums);
        return results;
    }

    /**
     * Handles the "Node" value both as an array and as a single object. When the response has
     * "Expansions", each node's thumbnail is read from the entry keyed "/api/v2/highlight/node/"
     * plus its NodeID. A null argument yields an empty list. A JSONException, including one from a
     * missing highlight entry, is logged, and whatever was parsed so far is returned.
     */
    @Nullable
    public static List<SmugmugAlbums> getSmugmugNodes(JSONObject jsonAlbums) {
        List<SmugmugAlbums> nodes = new ArrayList<>();
        try {
            if (jsonAlbums != null) {
                JSONObject jsonObject = jsonAlbums.getJSONObject(SMUGMUG_RESPONSE);
                JSONObject jsonObject1 = null;
                if (jsonAlbums.has(EXPANSIONS)) {
                    jsonObject1 = jsonAlbums.getJSONObject(EXPANSIONS);
                }
                Object nodesJSON = jsonObject.get("Node");
                if (nodesJSON instanceof JSONArray) {
                    JSONArray nodesJSONArray = ((JSONArray) nodesJSON);
                    // The anonymous TypeToken subclass keeps the generic element type that erasure
                    // would otherwise drop, so Gson builds SmugmugAlbums items.
                    final Type albumListType = new TypeToken<ArrayList<SmugmugAlbums>>() {
                    }.getType();
                    nodes = gson.fromJson(nodesJSONArray.toString(), albumListType);
                    if (jsonObject1 != null)
                        for (SmugmugAlbums album : nodes) {
                            album.setThumbnail(jsonObject1.getJSONObject("/api/v2/highlight/node/" + album.getNodeID()).getJSONObject("Image").getString("ThumbnailUrl"));
                        }
                } else if (nodesJSON instanceof JSONObject) {
                    JSONObject nodesJSONObject = (JSONObject) nodesJSON;
                    SmugmugAlbums album = gson.fromJson(nodesJSONObject.toString(), SmugmugAlbums.class);
                    // Added first, so a node without a highlight entry is still returned, as in
                    // the array case.
                    if (album != null)
                        nodes.add(album);
                    if (jsonObject1 != null)
                        album.setThumbnail(jsonObject1.getJSONObject("/api/v2/highlight/node/" + album.getNodeID()).getJSONObject("Image").getString("ThumbnailUrl"));

                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return nodes;
    }

}
