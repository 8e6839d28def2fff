/*
 * Opens the camera to scan a QR code and returns the decoded text to the caller as the activity
 * result. onCreate first adds the scanner view and registers the permission launcher, then starts
 * scanning if camera permission is held and requests it otherwise. A denied request leads to a
 * dialog that either asks again or opens the app's settings page, and cancelling that dialog
 * closes the screen. The start and stop buttons toggle so that only the one matching the camera
 * state is visible.
 */
package com.ixrino.basemediaapp.activities.events

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.interfaces.DialogueActions
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRCodeScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private lateinit var mScannerView: ZXingScannerView
    private lateinit var requestCameraPermissionLauncher : ActivityResultLauncher<String>

    companion object {
        // Shared across instances. It starts at -1 and is set to the index of the first
        // back-facing camera; if none is found, it keeps its previous value.
        var cameraId = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scanner)
        setupScanner()
        findBackFacingCamera()
        registerPermissionLauncher()
        startScanningIfPermitted()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground stops the camera and shows the start button, so after returning
        // the user must press start to scan again.
        mScannerView.stopCamera()
        findViewById<Button>(R.id.start_scan).visibility = View.VISIBLE
        findViewById<Button>(R.id.stop_scan).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The handler is set on every resume, and handleResult is called through it once a code is
        // decoded.
        mScannerView.setResultHandler(this)
    }

    private fun startScanningIfPermitted() {
        if (hasCameraPermission()) {
            startScanner()
        } else {
           requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }


    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun stopScanning() {
        findViewById<Button>(R.id.start_scan).visibility = View.VISIBLE
        findViewById<Button>(R.id.stop_scan).visibility = View.GONE
        mScannerView.stopCamera()
        mScannerView.stopCameraPreview()
    }



    private fun setupScanner() {
        mScannerView = ZXingScannerView(this)
        val cameraContainer = findViewById<FrameLayout>(R.id.camera_container)
        cameraContainer.addView(mScannerView)
        findViewById<Button>(R.id.stop_scan).setOnClickListener { stopScanning() }
        findViewById<Button>(R.id.start_scan).setOnClickListener { startScanningIfPermitted() }
    }

    override fun handleResult(qrCodeResult: Result?) {

        // A null or empty result resumes the preview so scanning continues. Otherwise the decoded
        // text is returned under the "QR_Result" extra with RESULT_OK, and the screen closes.
        if (qrCodeResult != null && qrCodeResult.toString().isNotEmpty()) {
            val callingIntent = Intent()
            callingIntent.putExtra("QR_Result", qrCodeResult.text.toString())
            setResult(RESULT_OK, callingIntent)
            finish()
        } else {
            mScannerView.resumeCameraPreview(this)
        }

    }
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The URI carries this app's package name, so the settings intent opens this app's detail
        // page, where camera permission can be granted.
        val uri = Uri.fromParts(getString(R.string.package_str), applicationContext.packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    private fun registerPermissionLauncher() {
        // This is registered in onCreate, before the activity starts, as registerForActivityResult
        // requires. Calling launch before this assignment would hit the uninitialised lateinit
        // field.
        requestCameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startScanner()
            } else {
                // Permission denied, check if we should show rationale or redirect to settings
                showPermissionRationaleOrSettings()
            }
        }
    }

    private fun showPermissionRationaleOrSettings() {
        if (hasCameraPermission()){
            startScanner()
        } else{
            // The rationale check is true after a plain denial and false once the user has chosen
            // not to be asked again. In the first case the request is repeated; in the second,
            // only settings can grant it. Below API 23 this check is skipped and settings is
            // offered.
            if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // User denied but didn't click "Never Ask Again"
                showDialogWithAction(getString(R.string.btn_ok)) {
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            } else {
                // Permission permanently denied, open settings
                showDialogWithAction(getString(R.string.settings_caps)) {
                    openAppSettings()
                }
            }
        }

    }

    private fun findBackFacingCamera() {
        val numberOfCameras = Camera.getNumberOfCameras()
        // Cameras are checked from index 0 upward, and the loop stops at the first back-facing
        // one. With no cameras, the loop does not run.
        for (i in 0 until numberOfCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i
                break
            }
        }
    }

    private fun showDialogWithAction(positiveButtonText: String, function: () -> Unit) {
        UtilityToastAndDialog.showDialogMessage(
            this,
            getString(R.string.permission_denied_qr_scan),
            getString(R.string.camera_permission),
            false,
            positiveButtonText,
            getString(R.string.btn_cancel),
            object : DialogueActions {
                override fun doAction() {
                    function()
                }
                override fun doCancel() {
                   // Cancelling the permission dialog closes the scanner without calling
                   // setResult, so the caller gets no scanned text.
                   finish()
                }
            })
    }

    private fun startScanner() {
        findViewById<Button>(R.id.start_scan).visibility = View.GONE
        findViewById<Button>(R.id.stop_scan).visibility = View.VISIBLE
        mScannerView.startCamera()
    }
}
