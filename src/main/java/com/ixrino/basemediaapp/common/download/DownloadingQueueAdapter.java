/*
 * Turns a list of DownloadRequest objects into rows for a downloading queue, using one of two row
 * layouts depending on the editMod flag. In normal mode, getView inflates the in-progress cell,
 * and bindProgressRow fills it for failed or waiting requests. In edit mode, it inflates the queue
 * row, and bindEditRow shows drag and delete controls. A delete is not applied here: a tap sends
 * the row position in a Message to the handler given at construction. The queue field is the
 * shared data list that getCount, getItem, getView and setAlbumsData all work on.
 */
package com.ixrino.basemediaapp.common.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadingQueueAdapter extends ArrayAdapter<DownloadRequest> {

	/**
	 * Chooses the layout and binding path in getView, so rows already shown keep their old form
	 * until getView runs again for them.
	 */
	public boolean editMod;

	public final Context context;
	public List<DownloadRequest> queue;
	public LayoutInflater inflater;
	
	/**
	 * Receives delete requests from edit rows; when it is null, delete taps do nothing.
	 */
	public final Handler handler;

	// constructor
	public DownloadingQueueAdapter(Context context, List<DownloadRequest> queue, final Handler handler) {
		super(context, R.layout.ui_downloading_queue_inprogress_list_cell,
				queue);
		this.context = context;
		this.queue = queue;
		this.handler = handler;

		// With a null context the inflater stays null, and getView then binds whatever convertView
		// it is given.
		if (context != null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

	}

	public List<DownloadRequest> getQueueList() {
		return queue;
	}

	public void setQueueList(List<DownloadRequest> queue) {
		this.queue = queue;
	}

	/**
	 * Return the size of the data list
	 */
	@Override
	public int getCount() {
		// A null queue counts as empty, so the list shows no rows.
		if (this.queue == null) {
			return 0;
		}
		return this.queue.size();
	}

	@Override
	public DownloadRequest getItem(int position) {
		
		DownloadRequest download = null;
		// Returns null for a null or empty queue; otherwise the position goes straight to
		// List.get.
		if(queue != null && queue.size() != 0)
			download = this.queue.get(position);
		
		return download;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	/**
	 * Returns the element view at the specified position, which will be
	 * displayed (shown).
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// When an inflater exists, a fresh view is inflated on every call and convertView is not
		// reused.
		if(inflater != null){
			if (isModEdit()) {
				v = inflater.inflate(R.layout.ui_downloading_queue_list_row, null);
			} else
				v = inflater.inflate(R.layout.ui_downloading_queue_inprogress_list_cell, null);
		}
		
		DownloadRequest downloadRequest = queue.get(position);


		if (v != null) {
			
			if (!isModEdit()) {
		
				// Only FAILED and WAITING requests get their fields bound; rows with other
				// statuses keep the layout's defaults.
				if (downloadRequest.getStatus() == DownloadingStatus.FAILED
						|| downloadRequest.getStatus() == DownloadingStatus.WAITING)
					bindProgressRow(v, downloadRequest);
			} else {
				// bind views
				bindEditRow(position, v, downloadRequest);
			}
		}

		return v;
	}

	public final void bindProgressRow(View v, DownloadRequest request) {
		ProgressBar progress = (ProgressBar) v
				.findViewById(R.id.ui_downloading_row_inprgoress_bar);
		ImageView icon = (ImageView) v
				.findViewById(R.id.ui_downloading_row_inprgoress_icon);
		TextView title = (TextView) v
				.findViewById(R.id.ui_downloading_row_inprgoress_tittle);
		TextView status = (TextView) v
				.findViewById(R.id.ui_downloading_row_inprgoress_status);
		TextView connetionStatus = (TextView) v
				.findViewById(R.id.ui_downloading_connection_status);
		TextView txtUp = (TextView) v
				.findViewById(R.id.ui_downloading_row_inprgoress_txt_det_up);
		TextView txtDown = (TextView) v
				.findViewById(R.id.ui_downloading_row_inprgoress_txt_det_down);
		RelativeLayout btnHolder = (RelativeLayout) v
				.findViewById(R.id.ui_downloading_row_btn_holder);
		ImageButton btnCancel = (ImageButton) v
				.findViewById(R.id.ui_downloading_row_inprgoress_btn_cancel);
		ImageButton btnpause = (ImageButton) v
				.findViewById(R.id.ui_downloading_row_inprgoress_btn_pause);

		// Tags cancel and pause with the request key, then updateConnectionStatus hides cancel and
		// setRetryClickListener gives pause its click action.
		bindTitleAndStatus(request, title, status, btnCancel, btnpause);
		updateConnectionStatus(connetionStatus, btnHolder, btnCancel, btnpause);

		setRetryClickListener(btnpause);
		setTypeIcon(request, icon);

		bindProgress(request, progress, txtUp, txtDown);

	}


	public final void bindProgress(DownloadRequest request, ProgressBar progress,
			TextView txtUp, TextView txtDown) {

		// set progress
		int downloadPercentage = request.getProgressPercentage();
		// Paused or failed requests with a known percentage show the bytes still to fetch. For
		// example, a total of 10,000,000 with 4,000,000 downloaded gives 6,000,000, formatted by
		// SMUtility.formateSize and followed by the remaining label. Otherwise both lines show the
		// request's estimation strings, with null shown as empty text.
		if (downloadPercentage >= 0
				&& (request.getStatus() == DownloadingStatus.PAUSED || request
						.getStatus() == DownloadingStatus.FAILED)) {
			progress.setProgress(downloadPercentage);

			long remaningData = request.getTotalSize()
					- request.getDownloadedSize();
			txtUp.setText(SMUtility.formateSize(remaningData) + " "
					+ context.getString(R.string.msg_remaning));

		} else {

			txtUp.setText(request.getDataEstimations() == null ? ""
					: request.getDataEstimations());
			txtDown.setText(request.getTimeEstimations() != null ? request
					.getTimeEstimations() : "");
		}

		// A non-negative getProgress value overwrites the percentage set above, so it decides what
		// the bar finally shows.
		int page = request.getProgress();
		if (page >= 0) {
			progress.setProgress(page);
		}

	}

	public final void bindTitleAndStatus(DownloadRequest request, TextView title,
			TextView status, ImageButton btnCancel, ImageButton btnpause) {

		// Without a requested object nothing is set, and the title, status and button tags stay as
		// the layout supplied them.
		if (request.getRequestedObject() != null) {
			title.setText("" + request.getRequestedObject().getTitle());

			status.setText(request.getStatus().message());

			btnCancel.setTag(request.getKey());
			btnpause.setTag(request.getKey());
		}

	}

	public final void setTypeIcon(DownloadRequest request, ImageView icon) {

		// Audio and audio bundles share one icon, as do the two gift types; any other type leaves
		// the icon unchanged.
		if (request.getType().equals(ObjectType.AUDIO)
				|| request.getType().equals(ObjectType.AUDIO_BUNDLE)) {

			icon.setImageResource(R.drawable.ic_status_audio);

		} else if (request.getType().equals(ObjectType.VIDEO)) {

			icon.setImageResource(R.drawable.ic_status_video);

		} else if (request.getType().equals(ObjectType.PHOTO)) {

			icon.setImageResource(R.drawable.fav_photos);

		} else if (request.getType().equals(ObjectType.GIFT_AUDIO) ||
				request.getType().equals(ObjectType.GIFT_BUNDLE)) {
			
			icon.setImageResource(R.drawable.more_gift);
		} 

	}

	public final void setRetryClickListener(ImageButton btnpause) {

		// Although pause acts as a retry control, its click only checks connectivity: it shows a
		// long toast when the network is down and does nothing when it is up.
		btnpause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyNetworkUnavailable(v);

			}
		});

	}


	private void notifyNetworkUnavailable(View v) {
		boolean isAvaliable = SMNetworkUtility.isNetworkAvailable(context);
		if (!isAvaliable) {
			// show toast
			UtilityToastAndDialog.showLongToast(context,
					context.getString(R.string.error_msg_unable_to_download));

		}
	}

	public final void updateConnectionStatus(TextView connetionStatus,
			RelativeLayout btnHolder, ImageButton btnCancel, ImageButton btnpause) {

		// Every progress row gets the same buttons: pause drawn selected, cancel removed and the
		// holder shown. Only the connection label depends on network availability at bind time.
		btnpause.setSelected(true);
		btnCancel.setVisibility(View.GONE);
		btnHolder.setVisibility(View.VISIBLE);

		boolean isAvaliable = SMNetworkUtility.isNetworkAvailable(context);
		if (!isAvaliable) {
			connetionStatus.setVisibility(View.VISIBLE);
		} else {

			connetionStatus.setVisibility(View.GONE);

		}
	}

	public boolean isModEdit() {
		return editMod;
	}

	public void setEditMod(boolean editMod) {
		this.editMod = editMod;
	}

	public final void bindEditRow(int pos, View v, DownloadRequest request) {
		
		TextView title = (TextView) v
				.findViewById(R.id.ui_downloading_row_tittle);
		TextView status = (TextView) v
				.findViewById(R.id.ui_downloading_row_status);
		ImageView icon = (ImageView) v
				.findViewById(R.id.ui_downloading_queue_row_icon);
		ImageView btnDelete = (ImageView) v
				.findViewById(R.id.ui_downloading_queue_row_image_delete);
		ImageView btnDrag = (ImageView) v
				.findViewById(R.id.ui_downloading_queue_row_image_graber);

		title.setText("" + request.getRequestedObject().getTitle());
		status.setText(request.getStatus().message());
		
		// In edit mode the icon is hidden and the drag and delete images are shown.
		icon.setVisibility(isModEdit() ? View.GONE : View.VISIBLE);
		btnDrag.setVisibility(isModEdit() ? View.VISIBLE : View.GONE);
		btnDelete.setVisibility(isModEdit() ? View.VISIBLE : View.GONE);

		// onDeleteClicked reads this position back, so it is the index the row had when it was
		// bound.
		btnDelete.setTag(pos);

		// set listener
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteClicked(v);
			}
		});

	}

	private void onDeleteClicked(View v) {
		// Taps are ignored when edit mode is off or there is no handler.
		if (isModEdit() && handler != null) {
			// get position
			int pos = (Integer) v.getTag();
			// create massage bundel
			Bundle b = new Bundle();
			// The receiver recognises a delete by the key "del" and reads the row index from
			// "pos"; for example, tapping the third row sends pos 2.
			b.putString("key", "del");
			b.putInt("pos", pos);
			// create message and push the delete request through the handler
			Message msg = new Message();
			msg.setData(b);
			handler.sendMessage(msg);

		}

	}
	
	public void setAlbumsData(List<DownloadRequest> item) {

		// An existing list is cleared and refilled in place, so the object returned by
		// getQueueList stays the same. A null queue is replaced by a new ArrayList.
		if (queue != null) {
			queue.clear();
		}else
			queue = new ArrayList<DownloadRequest>();
		queue.addAll(item);
	}

}
