/*
 * Shows a PDF whose path and title come from the launching intent, with screen capture restricted
 * on the window. Optional next and previous buttons post MessageEvent codes on the default
 * EventBus. A print menu item, shown only when the config flag allows it, opens the file through
 * SMUtility. While resumed, the activity subscribes to Integer events and closes itself when a 0
 * arrives. onCreate binds views first, because the capture, button and loading steps use them, and
 * it reads extras before the title and path are used.
 */
package com.ixrino.basemediaapp.activities.courses;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.MessageEvent;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.pdfviewer.PDFViewer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentDisplayActivity extends AppCompatActivity implements View.OnClickListener {

	public String filePath;
	public String title;
	public PDFViewer pdfViewer;
	public Button nextButton;
	public Button previousButton;
	public boolean nextEnabled;
	public boolean previousEnabled;

	@Override
	public void onBackPressed() {
		// The up arrow in onOptionsItemSelected also routes through here.
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.ui_document_display_activity_btn_next) {
			// Next posts code 2 and previous posts code 0. These are MessageEvent objects, not the
			// Integer events that onEvent takes, so this activity does not receive its own posts.
			EventBus.getDefault().post(new MessageEvent(2));
		} else if (id == R.id.ui_document_display_activity_btn_previous) {
			EventBus.getDefault().post(new MessageEvent(0));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_activity_document_display);
		bindViews();
		restrictScreenCapture();
		readIntentExtras();
		updateNavigationButtons();
		setActionBarOptions();
		loadDocument();
		setListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.document_menu, menu);
		// The print item's visibility is set every time the menu is created.
		updatePrintMenuItem(menu);
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Integer integer) {
		// Runs on the main thread. Null and any value other than 0 are ignored.
		if (integer != null) {
			if (integer == 0) {
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}else if(item.getItemId() == R.id.print){
			// Print hands the same file path to SMUtility and then falls through to return false.
			SMUtility.getInstance(this).openPdfFile(filePath);
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering on pause means a 0 event closes the activity only while it is resumed. The
		// isRegistered checks keep resume and pause from registering or unregistering twice.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	public void setActionBarOptions() {

		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(title);
	}

	public final void bindViews() {
		this.pdfViewer = findViewById(R.id.ui_document_display_activity_pdfViewer);
		this.nextButton = findViewById(R.id.ui_document_display_activity_btn_next);
		this.previousButton = findViewById(R.id.ui_document_display_activity_btn_previous);
	}

	public final void readIntentExtras() {
		// Extras must be present. A missing NEXT_ENABLED or PREVIOUS_ENABLED reads as false, which
		// hides that button.
		this.filePath = getIntent().getExtras().getString("filePath");
		this.title = getIntent().getExtras().getString("title");
		nextEnabled = getIntent().getExtras().getBoolean("NEXT_ENABLED");
		previousEnabled = getIntent().getExtras().getBoolean("PREVIOUS_ENABLED");
	}

	public final void updateNavigationButtons() {

		if (nextEnabled)
			nextButton.setVisibility(View.VISIBLE);
		else
			nextButton.setVisibility(View.GONE);

		if (previousEnabled)
			previousButton.setVisibility(View.VISIBLE);
		else
			previousButton.setVisibility(View.GONE);
	}

	public final void updatePrintMenuItem(final Menu menu){
		if(AppConfig.SUPPORTS_PDF_PRINTING)
			(menu.findItem(R.id.print)).setVisible(true);
		else
			(menu.findItem(R.id.print)).setVisible(false);
	}

	public final void restrictScreenCapture() {
		// Applied to this activity's window right after binding, before the document is loaded.
		pdfViewer.restrictScreenShoot(this.getWindow(), true);
	}

	public final void loadDocument() {
		// The FILE source type tells the viewer that filePath is read as a path.
		pdfViewer.loadPDF("FILE", filePath);
	}

	public final void setListeners() {
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
	}
}
