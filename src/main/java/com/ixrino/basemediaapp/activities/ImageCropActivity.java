/*
 * Lets the user crop the image named by the launching intent's data URI to a square, then saves
 * the result as a JPEG in the app's temp image folder. onCreate sets up the views and listeners,
 * reads the source URI and the file name from the intent, and then hands the URI to the crop view.
 * The Done button crops on a background thread, shows the cropped bitmap, writes it at QUALITY and
 * returns the file URI with RESULT_OK. Cancel hides the views and finishes without calling
 * setResult.
 */
package com.ixrino.basemediaapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.oginotihiro.cropview.CropUtil;
import com.oginotihiro.cropview.CropView;

import java.io.File;

public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Compression quality handed to CropUtil.saveOutput when the cropped bitmap is written.
	 */
	public static final int QUALITY = 50;
	public static final String JPG = ".jpg";
	private CropView cropView;
	private ImageView resultImageView;
	private LinearLayout buttonLayout;
	private Button doneButton, cancelButton;
	private Uri sourceUri;
	private Bitmap croppedBitmap;
	private String fileName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_image_crop);
		initViews();
		setListeners();
		setActionBarTitle();
		readIntentExtras();
		// This must run after readIntentExtras, because sourceUri is only set there.
		cropView.of(sourceUri).asSquare().initialize(this);
	}

	private void readIntentExtras() {
		sourceUri = getIntent().getData();
		fileName = getIntent().getStringExtra("fileName");
	}

	private void initViews() {
		cropView = findViewById(R.id.ui_crop_cropView);
		resultImageView = findViewById(R.id.ui_image_crop_resultIv);
		buttonLayout = findViewById(R.id.ui_crop_btn_layout);
		doneButton = findViewById(R.id.ui_crop_doneBtn);
		cancelButton = findViewById(R.id.ui_crop_cancelBtn);
		cropView.setVisibility(View.VISIBLE);
		buttonLayout.setVisibility(View.VISIBLE);
	}

	private void setListeners() {
		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void setActionBarTitle() {
		getSupportActionBar().setTitle(getString(R.string.tab_crop_image));
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.ui_crop_doneBtn) {
			cropAndSave();
		} else if (viewId == R.id.ui_crop_cancelBtn) {
			cancelCrop();
		}
	}

	private void cancelCrop() {
		this.cropView.setVisibility(View.GONE);
		this.resultImageView.setVisibility(View.GONE);
		this.buttonLayout.setVisibility(View.GONE);
		this.resultImageView.setImageBitmap(null);
		this.finish();
	}

	/**
	 * The crop view and the button row are hidden at once, so Done and Cancel can no longer be
	 * pressed while the background work runs.
	 */
	private void cropAndSave() {
		ProgressAlert progressAlert = new ProgressAlert(ImageCropActivity.this, null, getString(R.string.at_msg_processing)).show();
		cropView.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);
		resultImageView.setVisibility(View.VISIBLE);

		new Thread() {
			@Override
			public void run() {
				// Cropping and saving run off the UI thread. Only the image update, the progress
				// dismissal and finish are posted back with runOnUiThread.
				croppedBitmap = cropView.getOutput();
				runOnUiThread(() -> {
					resultImageView.setImageBitmap(croppedBitmap);

				});
				// The path is the temp folder plus the intent's fileName plus JPG. For example, a
				// fileName of "avatar" gives avatar.jpg in that folder.
				Uri destinationUri = Uri.fromFile(new File(AppFolders.getTempImageFolder(), fileName + JPG));

				CropUtil.saveOutput(ImageCropActivity.this, destinationUri, croppedBitmap, QUALITY);
				Intent intent = new Intent();
				intent.setData(destinationUri);
				setResult(RESULT_OK, intent);
				runOnUiThread(() -> {
					progressAlert.dismiss();
					ImageCropActivity.this.finish();
				});
			}
		}.start();
	}
}
