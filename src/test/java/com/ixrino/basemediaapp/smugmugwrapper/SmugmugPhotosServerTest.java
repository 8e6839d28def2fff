// The photos job against the running SmugMug replacement: the photo categories arrive through SmugmugWrapper (PhotoCategoryManager) and an album's images (PhotoAlbumManager through SMNetworkUtility.getPhotoAlbumData). And a reply of one node that the expansions lack is parsed.
package com.ixrino.basemediaapp.smugmugwrapper;

import static org.junit.Assert.assertEquals;

import com.ixrino.basemediaapp.common.data.photomanager.PhotoAlbumManager;
import com.ixrino.basemediaapp.common.data.photomanager.PhotoCategoryManager;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmugmugPhotosServerTest {

    @After
    public void tearDown() {
        DBAdapter.destroyData();
    }

    @Test
    public void thePublicCategoriesAndAnAlbumsImagesArrive() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        DBAdapter.destroyData();
        PhotoCategoryManager categories = PhotoCategoryManager.getInstance();
        assertEquals(Errors.NO_ERROR, categories.getFreshData(activity, true, null));
        List<String> titles = new ArrayList<>();
        for (AppCommanPhotoData category : categories.getCategoryList()) {
            titles.add(category.getTitle());
        }
        assertEquals(List.of("Events 2026"), titles);
        // The album at the root, then the two of the folder; the private album is left out.
        PhotosGallery team = (PhotosGallery) categories.photoList.get(0);
        assertEquals("Team Photos", team.getTitle());
        assertEquals(3, categories.photoList.size());

        PhotoAlbumManager album = PhotoAlbumManager.getInstance();
        album.setPhotosGallery(team);
        assertEquals(Errors.NO_ERROR, album.getFreshData(activity, true, null));
        List<String> images = new ArrayList<>();
        for (AppCommanPhotoData image : album.getAlbumListList()) {
            images.add(image.getTitle());
        }
        // The app titles an image by its file name.
        assertEquals(List.of("team-1.png", "team-2.png"), images);
    }

    @Test
    public void aLoneNodeWithoutAHighlightIsKept() throws Exception {
        JSONObject reply = new JSONObject("{\"Response\": {\"Node\": {\"NodeID\": \"empty1\", \"Name\": \"Empty folder\"}}, \"Expansions\": {}}");
        List<SmugmugAlbums> nodes = SmugmugParser.getSmugmugNodes(reply);
        assertEquals(1, nodes.size());
        assertEquals("Empty folder", nodes.get(0).getName());
    }
}
