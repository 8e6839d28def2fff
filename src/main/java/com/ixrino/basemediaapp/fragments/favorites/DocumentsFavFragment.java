/*
 * Shows only favorite documents by reusing the main documents screen, with getDataForCurrentTab
 * returning the shared favorites list. It turns off pull-to-refresh and redraws directly on every
 * data callback with the empty message enabled. Before opening details it maps a tapped favorite
 * back to its index in the full document list.
 */
package com.ixrino.basemediaapp.fragments.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.documents.DocumentsDetailsFragment;
import com.ixrino.basemediaapp.fragments.documents.MainDocumentsFragment;

import java.util.List;

public class DocumentsFavFragment extends MainDocumentsFragment {

	public DocumentsFavFragment() {
		// Set in the constructor so it is already true when onCreateView builds the favorite
		// action bar.
		setIsFavorite(true);
	}

	@Override
	public List<AppCommonData> getDataForCurrentTab() {
		return getmDocumentManager().getFavoriteDataList();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Redraws with fromOnDataChange true, so an empty favorites list shows the message at
			// once.
			setDocumentAdapter(true);
		} catch (InflateException e) {
			DebugHelper.printAndTrackException(getmContext(), e);
			TabController.exitApplicationDueToErrorOccur();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = super
				.onCreateView(inflater, container, savedInstanceState);
		swipeRefreshLayout.setEnabled(false);
		return view;
	}

	@Override
	public void onDataReceived() {
		super.onDataReceived();
		setDocumentAdapter(true);
	}

	@Override
	public void onDataSetChanged() {
		// Redraws on the calling thread instead of posting to redrawHandler.
		setDocumentAdapter(true);
	}

	@Override
	public void onItemClick(AdapterView<?> AdapterView, View view, int pos, long id) {
		openDocumentDetail(pos);
	}

	@Override
	public void openDocumentDetail(int position) {
		Bundle bundle = new Bundle();
		// Example: a favorite at row 2 that is found last at index 7 of the document list sends
		// position 7; an entry that is not found sends -1.
		bundle.putInt(
				"position",
				getmDocumentManager()
						.getDocumentList()
						.lastIndexOf(
								getmDocumentManager()
										.getFavoriteDataList()
										.get(position)));
		bundle.putInt("type", 5);

		if (!isAsActivity()) {
			Fragment detailsFragement = new DocumentsDetailsFragment();
			detailsFragement.setArguments(bundle);
			replaceFragment(detailsFragement, false);
		} else {
			Intent intent2Details = SMUtility.createIntentForDisplayActivity(
					DocumentsDetailsFragment.class.getName(),
					getmContext(), bundle, 0);
			startActivity(intent2Details);
		}
	}

}
