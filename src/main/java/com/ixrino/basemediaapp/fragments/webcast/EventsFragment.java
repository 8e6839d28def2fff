/*
 * Shows an event background image that is downloaded into the temp image folder. onCreateView
 * registers this fragment with CommonListeners for download-completed and download-failed
 * notifications. onViewCreated then binds the image view, sets up the action bar, shows a progress
 * alert and asks the shared event/webcast utility to load the tab image. broadCastEvent handles
 * the result: it decodes the saved PNG into the image view or shows a network error, and dismisses
 * the progress alert in both cases.
 */
package com.ixrino.basemediaapp.fragments.webcast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.io.File;

public class EventsFragment extends AppFragment implements ChangeObserver {

	public ImageView backgroundImageView;
	
	public ProgressAlert progressAlert;
	
	@Override
	public void broadCastEvent(ObjectType type, ChangeEvents event,
			String data2) {
		// Both branches dismiss progressAlert, which only loadContent creates, so these
		// notifications are expected only after loadContent has run.
		if (type == ObjectType.IMAGE_DOWNLOADING_COMPLETED) {
			loadBackgroundImage();
			progressAlert.dismiss();
		} else if (type == ObjectType.IMAGE_ACTION_FAILED) {
			showNetworkError();
		}
	}

	@Override
	public void onDataReceived() {
	}

	@Override
	public void onDataSetChanged() {

	}
	
	/**
	 * Closing the progress alert here, as well as showing the dialog, keeps the loading spinner
	 * from staying on screen after a failed download.
	 */
	public final void showNetworkError() {
		UtilityToastAndDialog.showDialog(getActivity(), getString(R.string.error_msg_network_not_reachable));
		progressAlert.dismiss();
	}

	public final void loadBackgroundImage() {
		// The file name is fixed, so the download has to be saved under exactly this name in the
		// temp image folder. If the file does not exist yet, the image view keeps what it already
		// shows.
		String path = AppFolders.getTempImageFolder()+"event_background.png";
		if(path==null || path.isEmpty()){
			return;
		}
		File file = new File(path);
		if(file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			backgroundImageView.setImageBitmap(bitmap);
		}
	}

	public final void loadContent() {
		// The alert is kept in a field so that broadCastEvent or showNetworkError can close it
		// later, when the download result arrives.
		progressAlert = new ProgressAlert(requireActivity(), null, getString(R.string.at_msg_loading_content)).show();
		UtilityEventRegistrationAndWebcast.getInstance(getActivity()).loadEventTabImage();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.ui_events_fragment, container, false);
		// Listeners are registered here, before onViewCreated calls loadContent, so the fragment
		// is already listening when the image request starts.
		setListeners();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The image view must be bound before loadContent, because a completion notification calls
		// loadBackgroundImage, which writes into it.
		backgroundImageView = view.findViewById(R.id.ui_event_bkg);
		setActionBarOptions();
		loadContent();
        // The refresh action is hidden on this screen. The options menu may not exist yet, or may
        // still hold another tab's items, with no refresh item.
        if(getOptionsMenu() != null && getOptionsMenu().findItem(R.id.refresh) != null)
		    getOptionsMenu().findItem(R.id.refresh).setVisible(false);
	}
	
	/**
	 * Use to set action bar options and settings
	 */
	public void setActionBarOptions() {
		// The cast requires the host activity to be an AppCompatActivity with a support action bar
		// set.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		actionBar.setHomeButtonEnabled(false);
		// setDisplayOptions replaces every display flag with the title flag alone. The later
		// setDisplayHomeAsUpEnabled call turns the up arrow back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setTitle(getString(R.string.tab_event));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	public final void setListeners() {
		CommonListeners.getInstance().addListeners(this,
				ObjectType.IMAGE_DOWNLOADING_COMPLETED);
		CommonListeners.getInstance().addListeners(this,
				ObjectType.IMAGE_ACTION_FAILED);
	}

	@Override
	public boolean onBackButtonPressed() {
		return false;
	}
}
