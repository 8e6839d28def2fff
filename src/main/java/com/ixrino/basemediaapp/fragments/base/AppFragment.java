/*
 * Provides a base fragment that keeps per-screen sort state and drives a four-way sort bar (title,
 * release, acquired and played date) over a list of AppCommonData, then hands the reordered list
 * to the overridable setAdapter hook. The setXxxAndSort methods share the sortType and ascending
 * fields. Re-tapping the active column flips its direction, and tapping another column resets the
 * direction to ascending. It also shows a refresh spinner in the options menu, driven by the
 * handler and the static CALLINPROGRESS set keyed by getCallingFragmentName(). It wires the action
 * bar's language text view to open LanguagesFragment.
 */
package com.ixrino.basemediaapp.fragments.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.LanguagesFragment;
import com.ixrino.basemediaapp.interfaces.BackButtonHandler;
import com.ixrino.basemediaapp.interfaces.MainActivityFragmentListener;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;

import java.util.Collections;
import java.util.List;

/**
 * Abstract base for list screens. The sort methods dereference every tv/im view field
 * unconditionally, so subclasses must assign all of them before any sort method runs.
 */
@SuppressLint("ValidFragment")
public abstract class AppFragment extends Fragment implements BackButtonHandler,AdapterView.OnItemClickListener {
	public ActionBar actionBar;

	public Context mContext;
	/**
	 * Holds the active sort column. The sort methods use "az", "release", "acquired" and "played".
	 * sortResultantData briefly sets it to "temp" so the next sort call treats its column as newly
	 * chosen.
	 */
	public String sortType = AppConfig.DEAFULT_SORTING_TYPE;
	/**
	 * Direction of the active column as shown by its icon: true shows the up drawable and false
	 * shows the down drawable.
	 */
	public boolean ascending = true;
	public RelativeLayout rLaZ;
	public RelativeLayout rLAcquiredDate;
	public RelativeLayout rLReleaseDate;
	public RelativeLayout rLPlayedDate;
	public ImageView imReleaseDate;
	public ImageView imAcquiredDate;
	public ImageView imPlayedDate;
	public TextView tvReleaseDate;
	public TextView tvAcquiredDate;
	public TextView tvPlayedDate; 
	public ImageView imAz;
	public ListView mNoItemFound;
	public TextView tvAz;
	public boolean favorite;
	public Bundle bundle;
	public boolean fromMessaging;
	/**
	 * Captured in onCreateOptionsMenu. It stays null until then, and setRefreshActionButtonState
	 * does nothing while it is null.
	 */
	public Menu optionsMenu;

	@Override
	@SuppressWarnings("deprecation")
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the host to be an AppCompatActivity, or a ClassCastException is
		// thrown.
		actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_color)));
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance survives configuration changes, so sortType, ascending and the view
		// fields keep their values across rotation.
		setRetainInstance(true);
		loadArguments();
	}

	/**
	 * Copies the arguments into bundle and reads the fromMessaging flag. When the key is absent,
	 * fromMessaging keeps its default of false.
	 */
	private void loadArguments() {
		bundle = getArguments();
		if (bundle != null && bundle.containsKey("fromMessaging"))
			fromMessaging = bundle.getBoolean("fromMessaging");

	}

	public Bundle getBundle() {

		return bundle;
	}

	public void setBundle(Bundle bundle) {

		this.bundle = bundle;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		setOptionsMenu(menu);

		// Restores the spinner when the menu is rebuilt. A call still listed in CALLINPROGRESS
		// under this fragment's name shows the spinner again.
		if (ActivityMainView.CALLINPROGRESS.contains(getCallingFragmentName()))
			setRefreshActionButtonState(true);
		else
			setRefreshActionButtonState(false);

	}

	/**
	 * Shows or hides the progress indicator on the refresh menu item.
	 * 
	 * @param refreshing
	 *            whether a refresh is in progress
	 */
	@TargetApi(11)
	public void setRefreshActionButtonState(boolean refreshing) {
		// This is a no-op until onCreateOptionsMenu has stored the menu, or when the menu has no
		// refresh item. Setting a null action view restores the item's normal icon.
		if (getOptionsMenu() != null) {
			final MenuItem refreshItem = getOptionsMenu().findItem(R.id.refresh);
				if (refreshItem != null) {
					if (refreshing) {
						refreshItem.setActionView(R.layout.ui_actionbar_indeterminate_progress);
					} else {
						refreshItem.setActionView(null);
					}
				}
		}
	}

	public String getCallingFragmentName() {
		return "";
	}

	public String getDefaultLanguage() {
		return getResources().getStringArray(R.array.languages_short)[0];
	}

	public String getDisplayedLanguage() {
		return null;
	}

	public final TextView getLanguageTextView() {
		return (TextView) actionBar.getCustomView().findViewById(R.id.language_text_view);
	}

	/**
	 * Searches the language array from index 1 and falls back to 0, so index 0 is returned both
	 * for the first entry and for no match or null. For example, a three-entry array whose third
	 * entry equals shortName gives 2.
	 */
	public final int getLanguageIndex(String shortName) {
		int index = 0;
		final String[] languages = getResources().getStringArray(R.array.languages_short);
		for (int i = 1; i < languages.length; i++) {
			if (languages[i].equals(shortName)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Created with the no-argument constructor, so it uses the Looper of the thread that
	 * constructs the fragment.
	 */
	public final Handler handler = new Handler()

	{
		@Override
		public void handleMessage(Message msg) {
			// Message 0 ends the call by removing this fragment's name from CALLINPROGRESS.
			// Message 1 shows the spinner, and any other value hides it without touching the set.
			if (msg.what == 0) {
				ActivityMainView.CALLINPROGRESS.remove(getCallingFragmentName());
			}
			setRefreshActionButtonState(msg.what == 1);
		}
	};

	public ImageView getImPlayedDate() {
		return imPlayedDate;
	}

	public Menu getOptionsMenu() {
		return optionsMenu;
	}

	public String getSortType() {
		return sortType;
	}

	public TextView getTvPlayedDate() {
		return tvPlayedDate;
	}

	public Context getmContext() {
		return mContext;
	}

	public ListView getmNoItemFound() {
		return mNoItemFound;
	}

	public RelativeLayout getrLAcquiredDate() {
		return rLAcquiredDate;
	}

	public RelativeLayout getrLPlayedDate() {
		return rLPlayedDate;
	}

	public RelativeLayout getrLReleaseDate() {
		return rLReleaseDate;
	}

	public RelativeLayout getrLaZ() {
		return rLaZ;
	}

	/**
	 * Opens the language picker positioned at the displayed language when attributesModelIsValid()
	 * is true. Otherwise it disables the tapped view and shows a toast only if the fragment
	 * implements SupportsLanguage. The base attributesModelIsValid() returns false, so the disable
	 * path runs unless a subclass overrides it.
	 */
	private void onLanguageViewClicked(View view) {
		if (attributesModelIsValid()) {
			showLanguagesFragment(getLanguageIndex(getDisplayedLanguage()));
		} else {
			view.setEnabled(false);
			if (this instanceof SupportsLanguage) {
				Toast.makeText(mContext, ((SupportsLanguage) this).getFilterErrorString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public final void showLanguagesFragment(int index) {
		LanguagesFragment.newInstance(index)
				.show(getFragmentManager().beginTransaction(), LanguagesFragment.class.getName());
	}

	public boolean attributesModelIsValid() {
		return false;
	}

	/**
	 * Empty hook called after each sort with the reordered list. The list stays on screen
	 * unchanged unless a subclass overrides this.
	 */
	public void setAdapter(List<AppCommonData> data) {
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isfromMessaginApp() {
		return fromMessaging;
	}

	/**
	 * If the host activity does not implement MainActivityFragmentListener, the request is
	 * silently dropped.
	 */
	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		if (getActivity() instanceof MainActivityFragmentListener) {
			((MainActivityFragmentListener) getActivity()).placeFragment(fragment, addToBackStack);
		}

	}

	/**
	 * Text colours are updated even when data is null. Icons and sorting change only for a
	 * non-null list.
	 */
	public void setAcquiredDateAndSort(List<AppCommonData> data) {

		tvPlayedDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAcquiredDate.setTextColor(getResources().getColor(R.color.sort_selected));
		tvReleaseDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAz.setTextColor(getResources().getColor(R.color.sort_unselected));

		if (data != null) {
			// Unlike the title and release columns, every branch re-sorts instead of reversing.
			// The wrapper receives true exactly when ascending flips to false.
			if (!(sortType.equals("acquired"))) {
				sortType = "acquired";
				ascending = true;
				UtilitySorting.sortItemsByAcquiredDateWrapper(data, false);
				imAcquiredDate.setImageResource(R.drawable.up);
			} else if (ascending) {
				UtilitySorting.sortItemsByAcquiredDateWrapper(data, true);
				ascending = false;
				imAcquiredDate.setImageResource(R.drawable.down);
			} else {
				UtilitySorting.sortItemsByAcquiredDateWrapper(data, false);
				ascending = true;
				imAcquiredDate.setImageResource(R.drawable.up);
			}
			setAdapter(data);
			imAz.setImageResource(R.drawable.no_sort);
			imReleaseDate.setImageResource(R.drawable.no_sort);
			imPlayedDate.setImageResource(R.drawable.no_sort);
		}
	}

	/**
	 * Only the first selection sorts by title. Later taps reverse the list in place, so this
	 * relies on data still being in the order the previous call left it.
	 */
	public void setAzAndSort(List<AppCommonData> data) {

		tvPlayedDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvReleaseDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAcquiredDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAz.setTextColor(getResources().getColor(R.color.sort_selected));

		if (data != null) {
			if (!(sortType.equals("az"))) {
				sortType = "az";
				ascending = true;

				imAz.setImageResource(R.drawable.up);
				UtilitySorting.sortItemsByTitle(data);
			} else {
				Collections.reverse(data);
				if (ascending) {
					ascending = false;
					imAz.setImageResource(R.drawable.down);
				} else {
					ascending = true;
					imAz.setImageResource(R.drawable.up);
				}
			}
			setAdapter(data);
			imReleaseDate.setImageResource(R.drawable.no_sort);
			imAcquiredDate.setImageResource(R.drawable.no_sort);
			imPlayedDate.setImageResource(R.drawable.no_sort);
		}
	}

	public void setImAcquiredDate(ImageView imAcquiredDate) {
		this.imAcquiredDate = imAcquiredDate;
	}

	public void setImAz(ImageView imAz) {
		this.imAz = imAz;
	}

	public void setImPlayedDate(ImageView imPlayedDate) {
		this.imPlayedDate = imPlayedDate;
	}

	public void setImReleaseDate(ImageView imReleaseDate) {
		this.imReleaseDate = imReleaseDate;
	}

	public void setIsFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setIsfromMessaginApp(boolean fromMessagingApp) {
		this.fromMessaging = fromMessagingApp;
		// bundle must be non-null here, either from the arguments or from setBundle, or this
		// throws a NullPointerException.
		bundle.putBoolean("fromMessaging", fromMessagingApp);
	}

	public void setLanguageViewEnabled(boolean enabled) {
		getLanguageTextView().setEnabled(enabled);
	}

	public void setOptionsMenu(Menu optionsMenu) {
		this.optionsMenu = optionsMenu;
	}

	/**
	 * Follows the same flow as setAcquiredDateAndSort: each tap re-sorts, and the wrapper gets
	 * true only when switching to the descending state.
	 */
	public void setPlayedDateAndSort(List<AppCommonData> data) {

		tvPlayedDate.setTextColor(getResources().getColor(R.color.sort_selected));
		tvAz.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAcquiredDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvReleaseDate.setTextColor(getResources().getColor(R.color.sort_unselected));

		if (data != null) {
			if (!(sortType.equals("played"))) {
				sortType = "played";
				ascending = true;
				imPlayedDate.setImageResource(R.drawable.up);
				UtilitySorting.sortItemsByPlayedDateWrapper(data, false);
			} else if (ascending) {
				UtilitySorting.sortItemsByPlayedDateWrapper(data, true);
				ascending = false;
				imPlayedDate.setImageResource(R.drawable.down);
			} else {
				UtilitySorting.sortItemsByPlayedDateWrapper(data, false);
				ascending = true;
				imPlayedDate.setImageResource(R.drawable.up);
			}
			setAdapter(data);
			imAz.setImageResource(R.drawable.no_sort);
			imAcquiredDate.setImageResource(R.drawable.no_sort);
			imReleaseDate.setImageResource(R.drawable.no_sort);
		}
	}

	/**
	 * The first selection applies reverseSortItemsByReleaseDate and marks the state ascending with
	 * the up icon. Repeat taps reverse the list in place and toggle the icon.
	 */
	public void setReleaseDateAndSort(List<AppCommonData> data) {

		tvPlayedDate.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvReleaseDate.setTextColor(getResources().getColor(R.color.sort_selected));
		tvAz.setTextColor(getResources().getColor(R.color.sort_unselected));
		tvAcquiredDate.setTextColor(getResources().getColor(R.color.sort_unselected));

		if (data != null) {
			if (!(sortType.equals("release"))) {
				sortType = "release";
				ascending = true;
				imReleaseDate.setImageResource(R.drawable.up);
				UtilitySorting.reverseSortItemsByReleaseDate(data);
			} else {
				Collections.reverse(data);
				if (ascending) {
					ascending = false;
					imReleaseDate.setImageResource(R.drawable.down);
				} else {
					ascending = true;
					imReleaseDate.setImageResource(R.drawable.up);
				}
			}
			setAdapter(data);
			imAz.setImageResource(R.drawable.no_sort);
			imAcquiredDate.setImageResource(R.drawable.no_sort);
			imPlayedDate.setImageResource(R.drawable.no_sort);
		}
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setTvAcquiredDate(TextView tvAcquiredDate) {
		this.tvAcquiredDate = tvAcquiredDate;
	}

	public void setTvAz(TextView tvAz) {
		this.tvAz = tvAz;
	}

	public void setTvPlayedDate(TextView tvPlayedDate) {
		this.tvPlayedDate = tvPlayedDate;
	}

	public void setTvReleaseDate(TextView tvReleaseDate) {
		this.tvReleaseDate = tvReleaseDate;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setmNoItemFound(ListView mNoItemFound) {
		this.mNoItemFound = mNoItemFound;
	}

	public void setrLAcquiredDate(RelativeLayout rLAcquiredDate) {
		this.rLAcquiredDate = rLAcquiredDate;
	}

	public void setrLPlayedDate(RelativeLayout rLPlayedDate) {
		this.rLPlayedDate = rLPlayedDate;
	}

	public void setrLReleaseDate(RelativeLayout rLReleaseDate) {
		this.rLReleaseDate = rLReleaseDate;
	}

	public void setrLaZ(RelativeLayout rLaZ) {
		this.rLaZ = rLaZ;
	}

	public void setupActionBarTitle() {
		if (actionBar != null) {
			final TextView tv = getLanguageTextView();

			// Assumes the custom view sits directly inside a Toolbar. Zero content insets remove
			// the Toolbar's default start padding.
			final Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
			parent.setContentInsetsAbsolute(0, 0);
			tv.setVisibility(View.VISIBLE);
			tv.setText(getDisplayedLanguage());

			final AppFragment thisFragment = this;
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					thisFragment.onLanguageViewClicked(view);
				}
			});

		}
	}

	public void showData() {
	}

	public void showData(int index) {
	}

	public void showData(List<AppCommonData> listItems) {
	}

	/**
	 * Reapplies the current sort column and direction to a fresh list such as search results.
	 * Setting "temp" makes the first call treat the column as new, which sorts it and sets
	 * ascending to true. When the previous state was descending, the second call flips it back.
	 * For example, with release and ascending false, the first call sorts and sets ascending true,
	 * and the second reverses the list and sets it false again. An unrecognised sortType leaves
	 * the list untouched.
	 */
	public void sortResultantData(List<AppCommonData> searchResult) {

		if ("release".equals(sortType)) {
			sortType = "temp";
			if (!ascending) {
				setReleaseDateAndSort(searchResult);
			}
			setReleaseDateAndSort(searchResult);

		} else if ("acquired".equals(sortType)) {
			sortType = "temp";
			if (!ascending) {
				setAcquiredDateAndSort(searchResult);
			}
			setAcquiredDateAndSort(searchResult);

		} else if ("az".equals(sortType)) {
			sortType = "temp";
			if (!ascending) {
				setAzAndSort(searchResult);
			}
			setAzAndSort(searchResult);

		} else if ("played".equals(sortType)) {
			sortType = "temp";
			if (!ascending) {
				setPlayedDateAndSort(searchResult);
			}
			setPlayedDateAndSort(searchResult);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}
}
