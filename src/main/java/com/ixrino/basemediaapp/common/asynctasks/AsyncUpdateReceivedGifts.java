/*
 * Records gifts received for one or more SKUs and then opens the screen that shows them. When no
 * user is logged in, the background step reports code 2 and the splash screen opens. Otherwise it
 * first tries to build the received-gift rows locally, which it does only when every SKU is
 * already in the gift table; saving them reports code 1. If that fails, it fetches the
 * received-gift list from the server, or reports a false status when offline. Every outcome goes
 * through launchCode, which opens the gift screens or splash, replaces the stored received gifts
 * with server data on other true statuses, and otherwise closes the loader and routes the user
 * home or to splash. The shared gift, audio and video lists are reloaded from the database after
 * each successful insert, and onPostExecute tells them to refresh.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.LoaderActivity;
import com.ixrino.basemediaapp.activities.SplashActivity;
import com.ixrino.basemediaapp.activities.gifts.GiftReceived;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.gifts.GiftDetailFragment;
import com.ixrino.basemediaapp.fragments.gifts.GiftVideoDetailFragment;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Updates the received gifts and opens the matching gift screen.
 */
public class AsyncUpdateReceivedGifts extends CustomAsyncTask<Void, Void, Response> {

    /**
     * Used for the database, preferences, strings and starting activities; launchIntent adds
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    public final Context context;
    /**
     * The first SKU picks the gift shown, and the count chooses between the single gift screen
     * (exactly one) and the received gifts list.
     */
    public final String[] skus;
    /**
     * Copied unchanged onto every gift row built locally in buildReceivedGifts.
     */
    public final String receivedDate, receivedDateTime;
    /**
     * The sender: its member id and names fill the sender fields of locally built rows, and its
     * member id is used to find the received gift's position.
     */
    public final GsonUserLogin userLogin;

    // constructor
    public AsyncUpdateReceivedGifts(Context context, String[] skus, GsonUserLogin userLogin, String receivedDate, String receivedDateTime) {
        // The caller's SKU array is copied, so later changes to it do not reach this task; it must
        // not be null because its length is read here.
        this.context = context;
        this.skus = new String[skus.length];
        System.arraycopy(skus, 0, this.skus, 0, skus.length);
        this.userLogin = userLogin;
        this.receivedDate = receivedDate;
        this.receivedDateTime = receivedDateTime;
    }

    /**
     * Opens the home screen.
     */
    public final void openMainActivity() {
        // Does nothing while the home screen is already active, so it is not started a second
        // time.
        if (!ActivityMainView.isActive()) {
            Intent intent = new Intent(context, ActivityMainView.class);
            launchIntent(intent);
        }
    }

    public final void launchIntent(Intent intent) {
        // setFlags replaces any flags already on the intent with SINGLE_TOP; NEW_TASK is then
        // added, which Android requires when starting an activity from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void openSplashActivity() {
        Intent intent = new Intent(context, SplashActivity.class);
        launchIntent(intent);
    }

    /**
     * Open the received gifts screen.
     */
    public final void openReceivedGiftsScreen() {
        Intent intent = createReceivedGiftsIntent();
        launchIntent(intent);
    }

    @NonNull
    public final Intent createReceivedGiftsIntent() {
        // Only the first SKU's type is used; when the lookup returns null, the "type" extra is
        // left out.
        String giftType = DBAdapter.getInstance(context).getGiftType(skus[0]);
        Intent intent = new Intent(context, GiftReceived.class);
        if (giftType != null)
            intent.putExtra("type", giftType);
        return intent;
    }

    public final void openReceivedGift() {
        // The position of skus[0] in the shared received-gift data for the sender; in the branch
        // without the sharing tab it also indexes the received data list, so it must be a valid
        // index there.
        int position = SharedGiftAudioData.getInstance().getPositionReceivedGift(context, skus[0], userLogin.getMemberId());
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", 5);
        Intent intent;
        // With the sharing tab on, the gift is looked up by SKU and createGiftDetailIntent chooses
        // the screen. Otherwise the entry at position decides: "GiftVideo" opens video details,
        // and every other category opens audio details.
        if (AppConfig.MAIN_SHARING_TAB_ON) {
            GiftAudioData giftData = (GiftAudioData) SharedGiftAudioData.getInstance().getSpecificGiftAudio(context, skus[0], "audio");
            intent = createGiftDetailIntent(bundle, giftData);
        } else {
            AppCommonData giftData = SharedGiftAudioData.getInstance().getReceivedDataList(context).get(position);
            String className = GiftDetailFragment.class.getName();
            if (giftData.getContentCategoryTypeName().equals("GiftVideo")) {
                className = GiftVideoDetailFragment.class.getName();
            }
            intent = SMUtility.createIntentForDisplayActivity(className, context, bundle, 0);
        }
        launchIntent(intent);
    }

    /**
     * Static, so it can be called from any step; it finishes the loader activity when an instance
     * exists and does nothing otherwise.
     */
    public static void closeLoader() {
        if (LoaderActivity.getInstance() != null) {
            LoaderActivity.getInstance().finish();
        }
    }

    public final Intent createGiftDetailIntent(Bundle bundle, GiftAudioData giftData) {
        Intent intent;
        // A null gift falls back to the received gifts list. "GiftMP3" opens audio details, and
        // any other category, including an empty one, opens video details.
        if (giftData != null) {
            if ("GiftMP3".equals(giftData.getContentCategoryTypeName())) {
                String className = GiftDetailFragment.class.getName();
                intent = SMUtility.createIntentForDisplayActivity(className, context, bundle, 0);
            } else {
                String className = GiftVideoDetailFragment.class.getName();
                intent = SMUtility.createIntentForDisplayActivity(className, context, bundle, 0);
            }
        } else {
            intent = createReceivedGiftsIntent();
        }
        return intent;
    }

    /**
     * Routes the user to the matching screen for the given response.
     */
    public void launchCode(Response response) {
        // Code 2 stops here after opening the splash screen, and code 1 after opening the gift
        // screens: saveGiftList has already stored its gifts.
        if (handleResponseCode(response)) return;
        // A true status with a code other than 1 or 2 carries the server list and is stored. A
        // false status (offline or no server response) closes the loader first and then routes the
        // user.
        if (response.getStatus()) {
            storeReceivedGifts(response);
        } else {
            DebugHelper.printData("AsyncUpdateReceivedGifts onPostExecute", "Response status false: " + response.getMessage());
            closeLoader();
            openHomeOrSplash();
        }
    }

    public final void openHomeOrSplash() {
        // Nothing opens while the home screen is active, so the user stays on the current screen
        // once the loader closes.
        if (!ActivityMainView.isActive()) {
            if (UtilitySharedPreference.getInstance(context).isAlreadyLoggedin()) {
                openMainActivity();
            } else {
                openSplashActivity();
            }
        }
    }

    public final boolean handleResponseCode(Response response) {
        // Code 1 is set only by saveGiftList. In that case the home screen is started, the loader
        // is closed, and then the single gift or the list is opened. Code 2 is set only when no
        // user is logged in.
        if (response.getStatus() && response.getCode() == 1) {
            openMainActivity();
            closeLoader();
            if (skus != null && skus.length == 1) {
                openReceivedGift();
            } else {
                openReceivedGiftsScreen();
            }
            return true;
        } else if (response.getStatus() && response.getCode() == 2) {
            openSplashActivity();
            return true;
        }
        return false;
    }

    public final void refreshAndOpenGift() {
        // All three shared lists are rebuilt from the database before any screen opens.
        SharedGiftAudioData.getInstance().setAllDataList(SharedGiftAudioData.getInstance().getDataFromDatabase(context));
        SharedAudioData.getInstance().setAllDataList(SharedAudioData.getInstance().getDataFromDatabase(context));
        SharedVideoData.getInstance().setAllDataList(SharedVideoData.getInstance().getDataFromDatabase(context));
        DebugHelper.printData("AsyncUpdateReceivedGifts onPostExecute", "Update gift received audios successfull");
        openMainActivity();
        if (skus != null && skus.length == 1) {
            openReceivedGift();
        } else {
            openReceivedGiftsScreen();
        }
    }

    public final boolean tryLoadFromDatabase(Response response) {
        // With no SKUs, this returns false so doInBackground moves on to the network path.
        if (skus == null || skus.length <= 0) {
            return false;
        }
        boolean isPresentInDb = true;
        // The scan stops at the first SKU missing from the gift table; one missing SKU sends the
        // whole batch to the server path.
        for (String sku : skus) {
            if (!DBAdapter.getInstance(context).isGiftPresent(sku)) {
                isPresentInDb = false;
                break;
            }
        }
        if (isPresentInDb) {
            // Returns false when the insert fails, so doInBackground then falls through to the
            // network path.
            return buildReceivedGifts(response);
        }
        return false;
    }

    @Override
    public Response doInBackground(Void... params) {
        Response response = new Response();
        if (UtilitySharedPreference.getInstance(context).isAlreadyLoggedin()) {
            // True only after the local rows were saved and launchCode has already routed the
            // user.
            if (tryLoadFromDatabase(response)) {
                return response;
            }
            if (SMNetworkUtility.isNetworkAvailable(context)) {
                fetchReceivedGiftsFromServer(response);
            } else {
                // When offline, a false status is passed to launchCode, which closes the loader
                // and routes the user home or to splash.
                response.setStatus(false);
                response.setMessage(context.getString(R.string.error_msg_network_not_reachable));
                launchCode(response);
            }
        } else {
            response.setStatus(true);
            response.setCode(2);
            launchCode(response);
        }
        return response;
    }

    public final boolean fetchReceivedGiftsFromServer(Response response) {
        JSONObject jsonObject = SMNetworkUtility.getAllRecievedGiftJsonFromCloudMLM(context, SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-received-gifts"));
        List<AppCommonData> giftData = Parser.getAllGiftReceivedListArray(jsonObject);
        // Both the raw JSON and the parsed list must be non-null; otherwise a false status with
        // the no-response message is routed.
        if (jsonObject != null && giftData != null) {
            response.setStatus(true);
            response.setLtdCommonDataArray(giftData);
            launchCode(response);
            return true;
        } else {
            response.setStatus(false);
            response.setMessage(context.getString(R.string.error_msg_no_response_from_server));
            launchCode(response);
        }
        return false;
    }

    public final boolean buildReceivedGifts(Response response) {
        // The receiver's names come from splitting the saved user's user name on single spaces.
        // For example, "First Middle Last" gives "First" and "Middle", and any later words are
        // dropped; a name with no space leaves the last name empty.
        String senderFirstName = "", senderLastName = "";
        List<AppCommonData> dataList = new ArrayList<>();
        GsonUserLogin gsonUserLogin = UtilitySharedPreference.getInstance(context).getSavedUserData();
        String receiverFirstName = gsonUserLogin.getUserName();
        if (receiverFirstName.split(" ").length > 0) {
            senderFirstName = receiverFirstName.split(" ")[0];
        }
        if (receiverFirstName.split(" ").length > 1) {
            senderLastName = receiverFirstName.split(" ")[1];
        }


        // All gift rows are loaded once, then each SKU is searched linearly; the first matching
        // row is used and cast to GiftAudioData.
        List<AppCommonData> allGiftList = DBAdapter.getInstance(context).getAllGiftData();

        for (int i = 0; i < skus.length; i++) {
            GiftAudioData data = null;
            for (int j = 0; j < allGiftList.size(); j++) {
                if (skus[i].equals(allGiftList.get(j).getSku())) {
                    data = (GiftAudioData) allGiftList.get(j);
                    break;
                }
            }

            GiftAudioData giftAudioData = new GiftAudioData();
            giftAudioData.setSku(skus[i]);
            giftAudioData.setSenderId(userLogin.getMemberId());
            giftAudioData.setSenderFirstName(userLogin.getFirstName());
            giftAudioData.setSenderLastName(userLogin.getLastName());
            // A SKU with no matching row gets an empty category and no key.
            giftAudioData.setContentCategoryTypeName(data != null ? data.getContentCategoryTypeName() : "");
            giftAudioData.setReceiverId(gsonUserLogin.getMemberId());
            giftAudioData.setReceiverFirstName(senderFirstName);
            giftAudioData.setReceiverLastName(senderLastName);
            giftAudioData.setReceivedDate(receivedDate);
            giftAudioData.setReceivedDateTime(receivedDateTime);
            if (data != null)
                giftAudioData.setKey(data.getKey());

            dataList.add(giftAudioData);
        }
        return saveGiftList(response, dataList);
    }

    public final boolean saveGiftList(Response response, List<AppCommonData> dataList) {
        // add the built received gifts to the received gift table.
        if (DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(dataList)) {
            // After a successful insert, the shared lists are reloaded and code 1 is routed
            // through launchCode to open the gift screens. A failed insert returns false without
            // routing.
            SharedGiftAudioData.getInstance().setAllDataList(SharedGiftAudioData.getInstance().getDataFromDatabase(context));
            SharedAudioData.getInstance().setAllDataList(SharedAudioData.getInstance().getDataFromDatabase(context));
            SharedVideoData.getInstance().setAllDataList(SharedVideoData.getInstance().getDataFromDatabase(context));
            response.setStatus(true);
            response.setCode(1);
            launchCode(response);
            return true;
        }
        return false;
    }

    public final void storeReceivedGifts(Response response) {
        // delete the existing received gifts.
        if (DBAdapter.getInstance(context).deleteGiftAudiosReceived()) {
            // insert the received gifts from the response.
            if (DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(response.getLtdCommonDataArray())) {
                // Existing received rows are deleted first, then the server list is inserted. If
                // either step fails, the failure is only logged and no gift screen opens.
                refreshAndOpenGift();
            } else
                DebugHelper.printData("AsyncUpdateReceivedGifts onPostExecute", "Failed to insert data in received gifts table");
        } else
            DebugHelper.printData("AsyncUpdateReceivedGifts onPostExecute", "Failed to delete exisiting data in received gifts table");
        // Runs on every path, including after refreshAndOpenGift has already opened screens.
        closeLoader();
    }


    @Override
    public void onPostExecute(Response result) {
        // The shared lists are told to refresh when the status is true, or when the code is 1.
        if (result.getStatus() || result.getCode() == 1) {
            SharedGiftAudioData.getInstance().showRefreshData();
            SharedAudioData.getInstance().showRefreshData();
            SharedVideoData.getInstance().showRefreshData();
        }
    }

}
