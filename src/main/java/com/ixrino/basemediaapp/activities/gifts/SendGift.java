/*
 * Lists the member's purchased gifts in action-bar tabs tagged 0 for audio, 1 for video and 2 for
 * courses, and takes them through picking items, choosing a recipient, confirming and sending.
 * Gift tabs read purchased lists from SharedGiftAudioData and refresh them with a gift fetch task,
 * while the courses tab observes course lists from SendMemberGiftsViewModel. Change broadcasts,
 * list adapters and the recipient picker reach the UI by posting message codes to one Handler,
 * which redraws lists, updates the selection bar or opens the confirm dialog. Confirming builds
 * one gift record per chosen item, stamps sender and receiver on each, and hands the list to
 * AsyncVerifyGiftAudioLocalQuantity when the network is up. Many methods branch on tabPosition, so
 * tab changes, menu rebuilds and resets also drop multi-select mode and hide the send bar.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.adapters.courses.CourseAdapter;
import com.ixrino.basemediaapp.adapters.gifts.GiftListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonGiftFetcher;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyGiftAudioLocalQuantity;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.viewmodels.SendMemberGiftsViewModel;
import com.ixrino.basemediaapp.views.MemberSelectView;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SendGift extends AppCommonActivity implements ChangeObserver, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public ListView listView;
    public Context context;
    public SharedGiftAudioData giftAudioData;
    /**
     * The list shown on a gift tab. Its items' selected flags drive getSelectedGiftCount and are
     * cleared by uncheckAllList. It stays null until setSendGiftListData runs.
     */
    public List<AppCommonData> sendGiftData;
    public GiftListAdapter giftListAdapter;
    public CourseAdapter courseAdapter;
    public LinearLayout sendLayout;
    public Button sendButton;
    public TextView emptyText;
    /**
     * True while checkboxes are shown for picking several items. It is toggled from the menu and
     * forced back to false by every invalidateOptionsMenu call.
     */
    public boolean multiSelectMode;
    public MenuItem multipleMenuItem;
    /**
     * The last gift fetch started by performRefreshAction. Its status decides whether the refresh
     * indicator may turn off and whether a back press cancels it.
     */
    public AsyncCommonGiftFetcher giftFetcher;
    /**
     * Starts at 0 and is then replaced by the tag of the selected tab. setSendGiftListData treats
     * any value other than 0 as video.
     */
    public int tabPosition = 0;
    public SendMemberGiftsViewModel viewModel;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Message codes posted to handler. cancelSendDialog and exitMultiple post the literal 5, which
     * is RESET_VIEW.
     */
    private final static class MessageWhat {
        final static int SHOW_UI = 1;
        final static int CHANGE_MODE = 0;
        final static int RESET_VIEW = 5;
        final static int SENDGIFT = 3;
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the activity, the main thread. Posting here lets callbacks redraw views safely from
     * any thread.
     */
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // On the courses tab SHOW_UI and RESET_VIEW are ignored, so gift-data events never
            // rebuild or reset the course list. CHANGE_MODE and SENDGIFT still act on every tab.
            if (tabPosition != 2) {
                if (msg.what == MessageWhat.SHOW_UI) showData(true);
                if (msg.what == MessageWhat.RESET_VIEW) resetView();
            }
            if (msg.what == MessageWhat.CHANGE_MODE) {
                updateCheckbox();
            } else if (msg.what == MessageWhat.SENDGIFT) {
                handleRecipientSelected(msg);
            }
        }

        // Reads the recipient from the bundle keys firstName, lastName and userId. It compares
        // userId with the saved member id, so the member cannot pick themself. Any other id opens
        // the confirm dialog through sendGiftTo.
        private void handleRecipientSelected(Message msg) {
            Bundle data = msg.getData();
            String firstName = data.getString("firstName");
            String lastName = data.getString("lastName");
            String userId = data.getString("userId");
            String senderId = UtilitySharedPreference.getInstance(getHostContext(SendGift.this)).getSavedUserData().getMemberId();
            if (senderId.equals(userId)) {
                UtilityToastAndDialog.showDialogMessage(SendGift.this, getResources().getString(R.string.dlg_msg_cannot_send_gift_to_yourself));
            } else {
                sendGiftTo(SendGift.this, firstName, lastName, userId);
            }
        }
    };
    public final ActionBar.TabListener tabListener = new ActionBar.TabListener() {

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            // tabPosition is the selected tab's tag, and the rest of the class reads 0, 1 and 2
            // as audio, video and courses.
            setTabPosition(SendGift.this, (Integer) getSupportActionBar().getSelectedTab().getTag());
            // invalidateOptionsMenu also clears multi-select mode and hides the send bar, so a
            // selection made on one tab does not carry over. showData(true) then loads the new
            // tab's list and clears the view if that list is empty.
            invalidateOptionsMenu();
            getSendLayout(SendGift.this).setVisibility(View.GONE);
            showData(true);
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_send_gift_ui);
        getSupportActionBar().setTitle(getString(R.string.msg_send_gifts));
        // Must be set before initViews, which reads strings through context.
        context = this;
        viewModel = ViewModelProviders.of(this).get(SendMemberGiftsViewModel.class);
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.COURSE);
        // Must be ready before showData reads the purchased lists.
        giftAudioData = SharedGiftAudioData.getInstance();
        initViews();
        setListeners();
        // showData(false) shows any purchased lists already held and leaves the view untouched
        // when they are empty. performRefreshAction then starts a fetch.
        showData(false);
        performRefreshAction();
        // Tabs come last because adding the first tab selects it and runs onTabSelected, which
        // needs the views, view model and data set up above.
        setActionBarOptions();
    }

    /**
     * Every menu rebuild also leaves multi-select mode and hides the send bar. initViews must
     * already have found sendLayout before this is called.
     */
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        multiSelectMode = false;
        sendLayout.setVisibility(View.GONE);
    }

    /**
     * Both menus are inflated into the same menu. The refresh button state is restored from
     * isRefresh, so a rebuild in the middle of a fetch keeps the indicator. An InflateException is
     * logged and false is returned, so no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            setOptionsMenu(menu);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.activity_refresh_menu, menu);
            inflater.inflate(R.menu.gift_multiple, menu);
            multipleMenuItem = menu.findItem(R.id.gift_multiple);
            applyMenuTitleStyle(multipleMenuItem);
            boolean isRefreshing = isRefresh();
            setRefreshActionButtonState(isRefreshing);
            return true;
        } catch (InflateException e) {
            DebugHelper.printException(e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run, and the item is always passed on to the superclass as well.
        if (item.getItemId() == R.id.refresh) {
            performRefreshAction();
        }
        if (item.getItemId() == R.id.gift_multiple) {
            toggleMultiple(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the result of the REQUEST_CODE_1 screen. An error extra of true shows the no-user
     * dialog. Otherwise the recipient extras go through the same self-check as the handler's
     * SENDGIFT path before the confirm dialog opens. When resultCode is RESULT_OK, data must be
     * non-null, since it is read directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        if (requestCode == SMConstants.REQUEST_CODE_1) {
            if (resultCode == RESULT_OK) {

                boolean isError = data.getBooleanExtra("error", false);
                if (!isError) {
                    String firstName = data
                            .getStringExtra("firstName");
                    String lastName = data
                            .getStringExtra("lastName");
                    String userId = data.getStringExtra("userId");

                    String senderId = UtilitySharedPreference.getInstance(context).getSavedUserData().getMemberId();
                    if (senderId.equals(userId)) {
                        UtilityToastAndDialog.showDialogMessage(SendGift.this, getResources().getString(R.string.dlg_msg_cannot_send_gift_to_yourself));
                    } else {
                        showConfirmDialog(firstName, lastName, userId);
                    }

                } else {
                    UtilityToastAndDialog.showDialogMessage(this, getString(R.string.No_user_exists_in_your_LOS));
                }
            }
        }
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.ui_send_gift_list);
        sendLayout = (LinearLayout) findViewById(R.id.ui_send_gift_linear_layout);
        sendButton = (Button) findViewById(R.id.ui_send_gift_button);
        emptyText = (TextView) findViewById(R.id.ui_no_more_text);
        emptyText.setText(context.getString(R.string.tv_you_have_no_purchased_gifts));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
    }

    @Override
    public void setListeners() {
        listView.setOnItemClickListener(this);
        sendButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Callers use this only off the courses tab, so tab 1 gets the video list.
     */
    public void setSendGiftListData() {
        if (tabPosition == 0) {
            sendGiftData = giftAudioData.getPurchasedAudioGiftsData();
        } else {
            sendGiftData = giftAudioData.getPurchasedVideoGiftsData();
        }
    }

    /**
     * Course observers are removed first, so a course list that arrives after switching to a gift
     * tab cannot replace the gift adapter. A non-empty list always gets a fresh GiftListAdapter
     * wired to handler, with quantities shown. An empty or null list clears the view and shows the
     * empty text only when rebuild is true. With rebuild false, as in onCreate, the current list
     * stays as it was.
     */
    public void setAdapter(boolean rebuild) {
        viewModel.getCourses().removeObservers(this);
        if (sendGiftData != null && sendGiftData.size() > 0) {
            setRefreshActionButtonState(false);
            SMUtility.hideTextView(emptyText);
            giftListAdapter = new GiftListAdapter(sendGiftData, R.layout.ui_audio_list_cell_detail,
                    "");
            giftListAdapter.setHandler(handler);
            giftListAdapter.setQuantityVisibility(true);
            listView.setAdapter(giftListAdapter);
        } else if (rebuild) {
            SMUtility.showTextView(emptyText);
            listView.setAdapter(null);
            if (giftListAdapter != null) {
                giftListAdapter.setUpdatedData(sendGiftData, "");
                giftListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * rebuild matters only on gift tabs. On the courses tab the list is blanked and the refresh
     * indicator turned on. Courses are then requested with false, whereas performRefreshAction
     * passes true, and showCourses receives the LiveData answer. setAdapter removes these
     * observers once a gift tab is shown.
     */
    public void showData(boolean rebuild) {
        if (tabPosition == 2) {
            listView.setAdapter(null);
            setRefreshActionButtonState(true);
            viewModel.getPurchasedCourses(false);
            viewModel.getCourses().observe(this, (List<CourseData> courseData) -> {
                showCourses(courseData);
            });
        } else {
            setSendGiftListData();
            setAdapter(rebuild);
            updateRefreshButtonStatus();
        }
    }

    /**
     * Stops the refresh state only when the view model reports the data did not come from its
     * database, so a database answer leaves the indicator as it was. A fresh CourseAdapter wired
     * to handler is built on each call. invalidateOptionsMenu then drops multi-select mode and
     * hides the send bar.
     */
    private void showCourses(List<CourseData> courseData) {
        if(!viewModel.isFromDB())
            setRefreshState(false);
        if (courseData == null || courseData.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        CourseAdapter adapter = new CourseAdapter(courseData, true, handler);
        courseAdapter = adapter;
        listView.setAdapter(adapter);
        invalidateOptionsMenu();
    }

    /**
     * Only GIFT_AUDIO REFRESH events act. COURSE events are ignored here, even though onCreate
     * subscribes to them.
     */
    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event, String objectId) {
        if (objectType == ObjectType.GIFT_AUDIO && event == ChangeEvents.REFRESH) {
            onDataSetChanged();
        }
    }

    /**
     * Reloads the view model from its database, then posts SHOW_UI so the gift list is redrawn on
     * the main thread. On the courses tab that message is ignored.
     */
    @Override
    public void onDataSetChanged() {
        viewModel.updateFromDB();
        sendUiMessage(MessageWhat.SHOW_UI);
    }

    /**
     * Posts RESET_VIEW, which clears selections and rebuilds the gift list. It is ignored on the
     * courses tab.
     */
    @Override
    public void onDataReceived() {
        sendUiMessage(MessageWhat.RESET_VIEW);
    }

    public SharedGiftAudioData getmGiftAudioDataManager() {
        return giftAudioData;
    }

    public void setSendGiftData(List<AppCommonData> sendGiftData) {
        this.sendGiftData = sendGiftData;
    }

    @Override
    public void onClick(View v) {
        onSendClicked();
    }

    /**
     * Removes the same two registrations that onCreate added. They must stay paired, or the
     * finished activity remains registered with CommonListeners.
     */
    @Override
    public void onDestroy() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.COURSE);
        super.onDestroy();
    }

    /**
     * Position i indexes the current adapter. Course details open with the course object and
     * CourseType.TO_SEND; gift details receive only the item's sku. The click listener is detached
     * during multi-select, so this runs only outside it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (tabPosition == 2) {
            Intent intent =
                    new Intent().setClass(this, CourseDetails.class);
            CourseData dataObj = courseAdapter.getItem(i);
            intent.putExtra("courseObj", dataObj);
            intent.putExtra("giftType", CourseType.TO_SEND);
            startActivity(intent);
        } else {
            if (giftListAdapter != null) {
                Intent intent = new Intent(this, GiftSendDetailActivity.class);
                intent.putExtra("sku",
                        giftListAdapter.getGiftsData().get(i).getSku());
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRefresh() {

        // The swipe spinner stops at once, and progress shows through the action-bar refresh state
        // that performRefreshAction sets.
        refreshLayout.setRefreshing(false);

        performRefreshAction();

    }

    /**
     * Stamps one record with the receiver and with the saved member as sender, changing the passed
     * object in place. The full receiver name joins first and last name with one space, so "Ana"
     * and "Lee" give "Ana Lee".
     */
    public final void fillGiftParties(String userId, String firstName, String lastName,
                                 AppCommonData data) {
        GsonUserLogin userLoginData = UtilitySharedPreference.getInstance(context).getSavedUserData();
        String senderId = userLoginData.getMemberId();
        String senderFirstName = userLoginData.getFirstName();
        String senderLastName = userLoginData.getLastName();

        data.setReceiverId(userId);
        data.setReceiverFirstName(firstName);
        data.setReceiverLastName(lastName);
        data.setReceiverName(firstName + " " + lastName);

        data.setSenderId(senderId);
        data.setSenderFirstName(senderFirstName);
        data.setSenderLastName(senderLastName);
    }

    /**
     * Adapts the positive-button callback signature to verifyAndSend.
     */
    private void confirmSend(String userId, String firstName, String lastName, DialogInterface dialog, int
            which) {
        verifyAndSend(userId, firstName, lastName);
    }

    /**
     * Offline, it offers the connect dialog and sends nothing. Online, it builds records for the
     * current tab and starts the quantity check task with them.
     */
    @SuppressLint("NewApi")
    public final void verifyAndSend(String userId, String firstName, String lastName) {

        if (SMNetworkUtility.isNetworkAvailable(this)) {
            List<AppCommonData> giftList = buildGiftList(userId, firstName, lastName);
            new AsyncVerifyGiftAudioLocalQuantity(
                    this, giftList).executeOnExecutor();

        } else {
            showConnectDialog(this);
        }
    }

    /**
     * On the courses tab, each selected CourseData is stamped in place and added, so the adapter's
     * own objects carry the receiver afterwards. On gift tabs, each item the adapter holds is
     * copied into a new GiftAudioData before stamping, which leaves the listed items unchanged;
     * every item must be a GiftAudioData for the cast. onSendClicked calls filterSelectedItemsOnly
     * on the adapter before the recipient is chosen.
     */
    @NotNull
    public final List<AppCommonData> buildGiftList(String userId, String firstName, String lastName) {
        List<AppCommonData> giftList = new ArrayList<>();
        if(tabPosition == 2) {
            List<CourseData> selectedCourses = courseAdapter.getSelectedCourses();
            for (CourseData course:selectedCourses
                    ) {
                fillGiftParties(userId, firstName, lastName, course);
                giftList.add(course);
            }
        }else {
            for (int i = 0; i < giftListAdapter.getGiftsData().size(); i++) {
                AppCommonData newGiftAudioData = new GiftAudioData(
                        ((GiftAudioData) giftListAdapter.getGiftsData().get(i)));
                newGiftAudioData.setReceiverId(userId);
                newGiftAudioData.setReceiverFirstName(firstName);
                newGiftAudioData.setReceiverLastName(lastName);
                newGiftAudioData.setReceiverName(firstName + " " + lastName);
                fillGiftParties(userId, firstName, lastName, newGiftAudioData);
                giftList.add(newGiftAudioData);
            }
        }
        return giftList;
    }

    /**
     * No-op callbacks for dialog buttons and cancels that should only close the dialog.
     */
    public static void ignoreDialogCancel(DialogInterface dialogInterface) {
    }

    public static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }

    public static void ignoreDialogAction(DialogInterface dialogInterface, int i) {
    }

    public static void sendGiftTo(SendGift sendGift, String firstName, String lastName, String userId) {
        sendGift.showConfirmDialog(firstName, lastName, userId);
    }

    /**
     * Static accessors that take the activity as an argument. setTabPosition returns the value it
     * stored.
     */
    public static int getTabPosition(SendGift sgf) {
        return sgf.tabPosition;
    }

    public static int setTabPosition(SendGift sgf, int newVal) {
        sgf.tabPosition = newVal;
        return newVal;
    }

    public static Context getHostContext(SendGift sgf) {
        return sgf.context;
    }

    public static LinearLayout getSendLayout(SendGift sgf) {
        return sgf.sendLayout;
    }

    /**
     * Fills the two placeholders of the tab's confirm string with the recipient's first and last
     * name, then renders the result as HTML. Back and outside taps cannot dismiss the dialog. OK
     * sends; Cancel closes it and posts RESET_VIEW to clear the selection.
     */
    public final void showConfirmDialog(String recipientFname, String recipientLName, String recipientId) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(context.getString(R.string.dlg_title_warning));

        alertDialog.setMessage(Html.fromHtml(String.format(getResources().getString(getConfirmMessageRes()), recipientFname, recipientLName)))
                .setCancelable(false).setPositiveButton(
                        getResources().getString(R.string.btn_ok), (dialog, which) -> confirmSend(recipientId, recipientFname, recipientLName, dialog, which)
                )
                .setNegativeButton(context.getString(R.string.btn_cancel), (dialog, which) -> cancelSendDialog(dialog, which));
        AlertDialog alert = alertDialog.create();

        alert.show();

    }

    private void cancelSendDialog(DialogInterface dialog, int which) {
        dialog.cancel();
        handler.sendEmptyMessage(5);
    }

    /**
     * Tab 2 picks the course text and tab 1 the video text. Any other value, including 0, picks
     * the audio text.
     */
    public final int getConfirmMessageRes() {
        if(tabPosition == 2){
            return R.string.dlg_msg_confirm_send_gift_course_to_user;
        } else if (tabPosition == 1){
            return R.string.dlg_msg_confirm_send_gift_video_to_user;
        }else {
            return R.string.dlg_msg_confirm_send_gift_audio_to_user;
        }

    }

    /**
     * Turns the refresh indicator off only when no fetch exists or the last one is neither running
     * nor pending. While a fetch is still under way the indicator stays on.
     */
    public void updateRefreshButtonStatus() {
        if (giftFetcher == null || (giftFetcher.getCurrentStatus() != CustomAsyncTask.Status.RUNNING
                && giftFetcher.getCurrentStatus() != CustomAsyncTask.Status.PENDING)) {
            setRefresh(false);
            setRefreshActionButtonState(false);
        }
    }

    public final void sendUiMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void removeListClickListener() {
        listView.setOnItemClickListener(null);
    }

    /**
     * Item clicks are detached first, so taps during selection do not open detail screens.
     */
    public final void showCheckBoxes() {
        removeListClickListener();
        if (tabPosition == 2 && courseAdapter != null) {
            courseAdapter.showCheckBox();
        } else if (giftListAdapter != null) {
            giftListAdapter.setCheckBoxVisibility(true);
            giftListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles CHANGE_MODE. With 3 items chosen, for example, the button reads the send-gifts text,
     * a space, then msg_selected formatted with 3, and the send bar shows. With none chosen the
     * bar hides and the button text is left unchanged.
     */
    public void updateCheckbox() {
        StringBuilder giftcount = new StringBuilder(context.getString(R.string.msg_send_gifts));

        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            giftcount.append(" ").append(String.format(getString(R.string.msg_selected),
                    selectedCount));
            sendButton.setText(giftcount);
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            sendLayout.setVisibility(View.GONE);
        }
    }

    public final void applyMenuTitleStyle(MenuItem item) {
        SpannableString s = new SpannableString(item.getTitle());
        // Shrinks the whole title to 90 percent. Titles that toggleMultiple sets later are plain
        // strings without this span.
        s.setSpan(new RelativeSizeSpan(0.9f), 0, s.length(), 0);
        item.setTitle(s);
    }

    public void resetView() {

        // Selection flags are cleared before showData builds its fresh adapter.
        uncheckAllList();

        showData(true);

        if (giftListAdapter != null) {
            sendLayout.setVisibility(View.GONE);
            giftListAdapter.setQuantityVisibility(true);
            giftListAdapter.setCheckBoxVisibility(false);
            // A gift-fetch answer can come before onCreateOptionsMenu has built the menu, so the
            // menu is rebuilt, which gives multipleMenuItem its styled title again.
            invalidateOptionsMenu();
            multiSelectMode = false;
            giftListAdapter.notifyDataSetChanged();
        }

        // Reattached because multi-select may have removed the item click listener.
        listView.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the gift list and turns checkboxes on, leaving the courses tab untouched. It does
     * not set multiSelectMode or detach item clicks.
     */
    public void resetListToMultipleGifts() {
        if (tabPosition != 2) {
            showData(true);
            if (giftListAdapter != null) {
                giftListAdapter.setQuantityVisibility(true);
                giftListAdapter.setCheckBoxVisibility(true);
                giftListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancel, back and outside taps only close the dialog. Connect opens the system Settings
     * screen.
     */
    public final void showConnectDialog(Context context) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(true);

        alertDialog
                .setMessage(R.string.dlg_msg_info_view_users_list_connect_to_internet);

        alertDialog.setTitle(R.string.dlg_title_not_connected_to_internet);

        alertDialog.setPositiveButton(R.string.btn_connect,
                (dialog, which) -> openSettings(dialog, which)
        );
        alertDialog.setNegativeButton(R.string.btn_cancel,
                (dialog, which) -> ignoreDialogClick(dialog, which)
        );
        alertDialog.setOnCancelListener((dialog) -> ignoreDialogCancel(dialog));
        alertDialog.show();
    }

    private void openSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Courses count the adapter's selected list. Gifts count the items in sendGiftData whose
     * selected flag is set, so flags true, false, true give 2. A null adapter or an empty list
     * gives 0.
     */
    public final int getSelectedCount() {
        if (tabPosition == 2) {
            return getSelectedCourseCount();
        } else
            return getSelectedGiftCount();
    }

    public final int getSelectedCourseCount() {
        int count = 0;
        if (courseAdapter != null) {
            count = courseAdapter.getSelectedCourses().size();
        }
        return count;
    }

    public final int getSelectedGiftCount() {
        int count = 0;
        if (sendGiftData != null && sendGiftData.size() > 0) {
            for (int i = 0; i < sendGiftData.size(); i++) {
                if (sendGiftData.get(i).isSelected())
                    count++;
            }
        }
        return count;
    }

    public final void toggleMultiple(MenuItem menuItem) {
        // && binds tighter than ||, so this acts only when the adapter for the current tab exists;
        // otherwise the tap does nothing. The title flips between the multiple label and the
        // cancel label.
        if (tabPosition == 2 && courseAdapter != null || tabPosition != 2 && giftListAdapter != null) {
            if (multiSelectMode) {
                multiSelectMode = false;
                menuItem.setTitle(context.getString(R.string.btn_gift_multiple));
                exitMultiple();
            } else {
                multiSelectMode = true;
                menuItem.setTitle(context.getString(R.string.btn_cancel));

                showCheckBoxes();
            }
        }
    }

    /**
     * On gift tabs this hides the checkboxes and clears the flags. updateCheckbox then hides the
     * send bar, since the count is now 0, and RESET_VIEW is posted for a full redraw. The courses
     * branch only hides the checkboxes.
     */
    public final void exitMultiple() {
        attachItemClickListener();
        if (tabPosition == 2 && courseAdapter != null) {
            courseAdapter.hideCheckBox();
        } else if (giftListAdapter != null) {
            giftListAdapter.setCheckBoxVisibility(false);

            uncheckAllList();
            updateCheckbox();
            giftListAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(5);
        }
    }

    public final void attachItemClickListener() {
        listView.setOnItemClickListener(this);
    }

    /**
     * On gift tabs sendGiftData must be non-null, since it is read without a check. On the courses
     * tab, unchecking means hiding the course checkboxes.
     */
    public void uncheckAllList() {

        if (tabPosition == 2) {
            if (courseAdapter != null) {
                courseAdapter.hideCheckBox();
            }
        } else {
            for (int i = 0; i < sendGiftData.size(); i++) {
                sendGiftData.get(i).setSelected(false);
            }
        }
    }

    /**
     * Shows only a toast when nothing is chosen. Otherwise the gift adapter, if present, is
     * narrowed with filterSelectedItemsOnly, and the member picker receives handler. A SENDGIFT
     * message on that handler is what leads to the confirm dialog.
     */
    public final void onSendClicked() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            if (giftListAdapter != null) {
                giftListAdapter.setCheckBoxVisibility(false);
                giftListAdapter.setQuantityVisibility(true);
                giftListAdapter.filterSelectedItemsOnly();
            }
            MemberSelectView memberSelectView = new MemberSelectView(this, handler);
            memberSelectView.show();
        } else {
            UtilityToastAndDialog.showLongToast(this, getString(R.string.error_msg_no_gift_chosen));
        }
    }

    /**
     * Each tab is added only when its AppConfig flag is on, and its tag is its fixed index. With
     * audio off, the first tab is tagged 1, and selection never sets tabPosition to 0.
     */
    public void setActionBarOptions() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle(getString(R.string.tv_send_gifts));
        if (AppConfig.AUDIO_GIFTING_ON) {
            ActionBar.Tab audioTab = actionBar.newTab()
                    .setText(getString(R.string.tab_audios))
                    .setTag(0)
                    .setTabListener(tabListener);
            actionBar.addTab(audioTab);
        }
        if (AppConfig.VIDEO_GIFTING_ON) {
            ActionBar.Tab videoTab = actionBar.newTab()
                    .setText(getString(R.string.tab_videos))
                    .setTag(1)
                    .setTabListener(tabListener);
            actionBar.addTab(videoTab);
        }
        if (AppConfig.COURSE_GIFTING_ON) {
            ActionBar.Tab courseTab = actionBar.newTab()
                    .setText(getString(R.string.tab_courses))
                    .setTag(2)
                    .setTabListener(tabListener);
            actionBar.addTab(courseTab);
        }
    }

    /**
     * On the courses tab while offline, a no-internet dialog appears whose retry runs this method
     * again, and the indicator stays off. Online, a course reload is requested with true. Gift
     * tabs start a fetch at once, with no network check here, and keep the task in giftFetcher.
     * The indicator is then set to whether a load started.
     */
    public final void performRefreshAction() {
        boolean isRefresh = false;
        if (tabPosition == 2) {
            if (!SMNetworkUtility.isNetworkAvailable(this)) {

                UtilityToastAndDialog.showNoInternetDialog(this,
                        (dialog, which) -> retryRefresh(dialog, which),
                        (dialog, which) -> ignoreDialogAction(dialog, which), true);
            } else {
                isRefresh = true;
                viewModel.getPurchasedCourses(true);
            }
        } else {
            isRefresh = true;
            giftFetcher = SMUtility.updateGifts(this,
                    SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-gifts-sent-quantity"),
                    false);
        }
        setRefresh(isRefresh);
        setRefreshActionButtonState(isRefresh);

    }

    private void retryRefresh(DialogInterface dialog, int which) {
        performRefreshAction();
    }


    @Override
    public void onBackPressed() {
        // A fetch that is still running or pending is cancelled, with interruption allowed, before
        // the default back handling runs.
        if (giftFetcher != null) {
            if (giftFetcher.getCurrentStatus() == CustomAsyncTask.Status.RUNNING || giftFetcher
                    .getCurrentStatus() == CustomAsyncTask.Status.PENDING) {
                giftFetcher.cancel(true);
            }
        }
        super.onBackPressed();

    }

}
