/*
 * Builds and shows the app's alert dialogs, custom-layout dialogs and toasts, and sends each
 * button click to a small static handler that closes the dialog and then runs a listener, an async
 * task, or a settings or browser intent. Most methods are static and take the context to show in.
 * The update methods instead read the static appContext, which getInstance overwrites on every
 * call, so getInstance must run with a live context before checkUpdateAgainDialog or a retry
 * click. Every showDialogMessage overload, and the stream warning, shows nothing when the context
 * is null. The static click helpers check their listener for null before calling it.
 */
package com.ixrino.basemediaapp.common.utility.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseConfirm;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVersionUpgradeTask;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.interfaces.DialogueActions;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class UtilityToastAndDialog
{

	// context from the last getInstance call, used by the update dialogs
	public static Context appContext;

	/**
	 * Holds the one object that getInstance hands out. It is created on the first call and reused
	 * after that.
	 */
	public static UtilityToastAndDialog instance = null;

	/**
	 * Synchronized so that two threads cannot both see instance as null and each create an object.
	 * appContext is replaced even when the instance already exists, so the context of the most
	 * recent caller is the one the update dialogs and retryVersionUpgrade use.
	 */
	public synchronized static UtilityToastAndDialog getInstance( Context context )
	{
		appContext = context;
		if ( instance == null )
		{
			instance = new UtilityToastAndDialog();
		}
		return instance;
	}

	public void checkUpdateAgainDialog()
	{

		// Uses the shared appContext rather than a parameter. The dialog is not cancellable, so
		// the user must choose Try again, which reruns the version upgrade task, or Cancel, which
		// only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder( appContext );
		builder.setMessage(
				appContext.getString( R.string.error_msg_network_not_reachable ) )
				.setCancelable( false )
				.setPositiveButton( appContext.getString( R.string.btn_try_again ),
						( d, i ) ->
						{
							UtilityToastAndDialog.retryVersionUpgrade( d, i );
						} )
				.setNegativeButton( appContext.getString( R.string.btn_cancel ), ( dialog1, id ) ->

				{

					{

						UtilityToastAndDialog.dismissUpgradeDialog( dialog1, id );

					}
				} );
		AlertDialog alert11 = builder.create();
		alert11.show();
	}

	/**
	 * asks before logout, warns if any item is downloading or waiting to
	 * download
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param listener
	 *            called after logout is confirmed
	 */
	public static void askForConfirmationOfLogout( final Context context,
		final PerformActionListner listener )
	{

		// case 1: itemDownloading
		// case 2: item waiting for download
		// case3: itemsDownloaded (use general message)
		String message = context.getString( R.string.msg_confirm_logout );
		// The download manager is only queried when isMangerAlive reports it as alive. Otherwise
		// the general logout confirmation text stays as the message.
		if ( DownloadingQueueManager.isMangerAlive() )
		{
			DownloadingQueueManager manager = DownloadingQueueManager.getInstance( context );
			// An active download takes precedence over waiting or failed items, so only one
			// warning is shown. For example, one downloading item and three waiting items give the
			// downloading message.
			if ( manager.countCurrentDownloading() > 0 )
			{
				message = context.getString( R.string.st_tab_exit_while_downloading );

			}
			else if ( manager.countCurrentWatingOrFailed() > 0 )
			{
				message = context.getString(
						R.string.st_tab_exit_while_item_pending_for_download );
			}

		}

		// There is no title and the dialog is not cancellable, so the user has to pick Logout or
		// Cancel.
		UtilityToastAndDialog.showDialogMessage( context, message, null, Boolean.FALSE,
				context.getString( R.string.btn_logout ),
				context.getString( R.string.btn_cancel ),
				new DialogueActions()
				{

					@Override
					public void doAction()
					{
						// On Logout, all activities are closed first and the optional listener
						// runs afterwards. Cancel does nothing beyond closing the dialog.
						AppUtil.closeAllActivities( context );
						if ( listener != null )
						{
							listener.doAction();
						}
					}

					@Override
					public void doCancel()
					{
						// do nothing
					}
				} );
	}

	public void showNoConnectionDialog( final Context context )
	{
		AlertDialog.Builder bld = new AlertDialog.Builder( context );
		// The dialog is cancellable, so back or an outside touch fires the cancel listener. Like
		// the negative button, that listener is a no-op and simply lets the dialog close.
		bld.setCancelable( true );
		bld.setMessage( R.string.dlg_msg_membership_info_not_up_to_date );
		bld.setTitle( R.string.dlg_title_not_connected_to_internet );
		// Go online opens the device's general settings screen through openSystemSettings.
		bld.setPositiveButton( R.string.btn_go_online,
				( DialogInterface dialog, int which ) -> UtilityToastAndDialog
						.openSystemSettings( context, dialog, which ) );
		bld.setNegativeButton( R.string.btn_use_for_now,
				( DialogInterface dialog, int which ) ->
				{
					onNoOpClick( dialog, which );
				} );
		bld.setOnCancelListener( ( DialogInterface dialog ) ->
		{
			onNoOpCancel( dialog );
		} );
		bld.show();
	}

	// no operation needed for dismiss on cancel
	public static void onNoOpCancel( DialogInterface dialog )
	{
	}

	// no operation needed for Cancel click
	public static void onNoOpClick( DialogInterface dialog, int which )
	{
	}

	public void showNormalUpdateDialog( final Context context, final String url,
		final String fileName, final boolean isMandatory )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		// isMandatory is passed on as isQuit, so the activity is finished after a valid update URL
		// opens. fileName is passed as the message that is shown when the URL is invalid.
		builder.setMessage( context.getString( R.string.msg_normal_updates_are_available ) )
				.setCancelable( false )
				.setPositiveButton( context.getString( R.string.btn_update ),
						( dialog, which ) -> openUpdateUrl( url, context, isMandatory, fileName, dialog,
								which ) )
				.setNegativeButton( context.getString( R.string.btn_ignore ),
						( dialog, which ) -> postponeUpdateReminder( context, dialog, which ) );
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * show simple dialog only
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param msg
	 *            : message
	 */
	public static void showDialog( Context context, String msg )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setMessage( msg ).setCancelable( false )
				.setPositiveButton(
						context.getString( R.string.btn_ok ),
						( dialog, id ) -> closeDialog( dialog, id ) );
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * used to dismiss dialog
	 */
	public static void closeDialog( DialogInterface dialog, int id )
	{
		// cancel() also notifies any cancel listener that is set, which a plain dismiss() would
		// not do.
		dialog.cancel();
		dialog.dismiss();
	}

	public void showToast( Context context, String msg )
	{
		Toast toast = Toast.makeText( context, msg, Toast.LENGTH_SHORT );
		// Centers the toast on screen, unlike showLongToast and showShortToast, which keep the
		// default position.
		toast.setGravity( Gravity.CENTER, 0, 0 );
		toast.show();
	}

	public void showTryAgainDialogBox( final Context context,
		DialogInterface.OnClickListener listener )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setTitle( context.getString( R.string.dlg_title_network_weak ) );
		// What Try again does is decided entirely by the caller's listener. Cancel only closes the
		// dialog through dismissAndCancelDialog.
		builder.setMessage( context.getString( R.string.error_msg_network_not_reachable ) )
				.setCancelable( true )
				.setPositiveButton( context.getString( R.string.btn_try_again ), listener )
				.setNegativeButton( context.getString( R.string.btn_cancel ),
						( d, i ) -> dismissAndCancelDialog( d, i ) );

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * to hide and cancel dialogBox
	 */
	public static void dismissAndCancelDialog( DialogInterface dialog, int id )
	{
		dialog.dismiss();
		dialog.cancel();

	}

	/**
	 * confirmation dialog before purchase, shows the cart amounts
	 */
	public static void showConfirmPurchaseDailog( final Context context,
		JSONObject cartObject, final AppCommonData contentObject, int quantity,
		final AsyncCallback callback )
	{
		try
		{

			// If cartId or any of the five amount keys is missing, getString throws JSONException.
			// The catch below logs it and no dialog is shown.
			String cartId = cartObject.getString( "cartId" );
			// cartkeys and viewValues are parallel arrays: the amount read for cartkeys[i] is
			// shown in the TextView with id viewValues[i]. Both arrays must keep the same length
			// and order.
			String[] cartkeys = { "subtotal", "tax", "shippingFee", "processingFee", "total" };
			int[] viewValues = {
					R.id.ui_purchase_confirm_txt_subtotal,
					R.id.ui_purchase_confirm_txt_tax,
					R.id.ui_purchase_confirm_shipping_fee,
					R.id.ui_purchase_confirm_processing_fee,
					R.id.ui_purchase_confirm_txt_grand_total };

			String[] dialogValues = new String[cartkeys.length];
			for ( int counter = 0; counter < cartkeys.length; counter++ )
			{
				dialogValues[counter] = cartObject.getString( cartkeys[counter] );
			}
			// Uses the Transparent style and a custom layout instead of an AlertDialog, so the
			// buttons and amount fields come from ui_purchase_confirm_dailog_row.
			Dialog details = new Dialog( context, R.style.Transparent );

			details.getWindow();

			// creating dailog
			details.requestWindowFeature( Window.FEATURE_NO_TITLE );
			details.setContentView( R.layout.ui_purchase_confirm_dailog_row );

			// locating widgets
			Button btnSendMail = (Button) details.findViewById( R.id.ui_purchase_confirm_btn_buy );
			Button btnCancel = (Button) details
					.findViewById( R.id.ui_purchase_confirm_btn_cancel );

			for ( int count = 0; count < viewValues.length; count++ )
			{
				TextView txt = (TextView) details.findViewById( viewValues[count] );
				// setting view value programatically
				txt.setText(
						("" + AppUtil.formatPrice( Double.valueOf( dialogValues[count] ).doubleValue() )) );
			}

			// setting listner on button click
			btnSendMail.setOnClickListener( ( View v ) ->
			{
				// cartId and quantity, captured when the dialog was built, are handed to the
				// purchase task when Buy is tapped.
				confirmPurchaseClick( details, callback, contentObject, context, cartId, quantity,
						v );

			} );
			btnCancel.setOnClickListener( ( View v ) ->
			{
				cancelPurchaseClick( callback, details, v );

			} );

			details.show();
		}
		catch ( JSONException e )
		{
			DebugHelper.printAndTrackException( e );
		}
	}

	public static void confirmPurchaseClick( Dialog details, final AsyncCallback callback,
		AppCommonData contentObject, Context context, String cartId, int quantity, View v )
	{
		// The dialog is closed first, and then one purchase task is built and started.
		details.dismiss();
		details.cancel();
		AsyncCommonPurchaseConfirm confirm = null;
		// With a callback, the constructor that takes it is used. Without one, a constructor with
		// a different argument order and no callback is used, so the two false arguments sit in
		// different positions.
		if ( callback != null )
		{
			confirm = new AsyncCommonPurchaseConfirm( false, contentObject, context, callback, cartId,
					quantity );

		}
		else
		{

			confirm = new AsyncCommonPurchaseConfirm( contentObject, context, cartId, false,
					quantity );
		}
		confirm.executeOnExecutor();

	}

	public static void cancelPurchaseClick( final AsyncCallback callback, Dialog details, View v )
	{
		if ( callback != null )
		{
			// Cancel reports through the callback's performAction before the dialog closes, so the
			// caller is notified when the purchase is abandoned.
			callback.performAction();
		}
		details.dismiss();
		details.cancel();
	}

	/**
	 * delegate to doAction
	 */
	public static void invokePositiveAction( DialogueActions listner, DialogInterface dialog,
		int id )
	{
		if ( listner != null )
		{
			listner.doAction();
		}

	}

	/**
	 * delegate to doCancel
	 */
	public static void invokeNegativeAction( DialogueActions listner, DialogInterface dialog,
		int id )
	{
		if ( listner != null )
		{
			listner.doCancel();
		}
	}

	/**
	 * dialog with a positive and an optional negative button
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param msg
	 *            message
	 * @param title
	 *            optional title
	 * @param isCancellable
	 *            whether the dialog can be cancelled
	 * @param positive
	 *            positive button text, ok if null
	 * @param negative
	 *            optional negative button text
	 * @param listener
	 *            called on the button clicks
	 */
	public static void showDialogMessage( Context context, String msg, String title,
		Boolean isCancellable, String positive, String negative, final DialogueActions listener )
	{
		if ( context != null )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( context );
			// When positive is null, the button falls back to the OK string. The click goes to
			// invokePositiveAction, which ignores a null listener.
			builder.setCancelable( isCancellable ).setMessage( msg ).setPositiveButton(
					positive != null ? positive : context.getString( R.string.btn_ok ),
					( dialog, id ) -> invokePositiveAction( listener, dialog, id ) );

			if ( title != null )
			{
				builder.setTitle( title );
			}

			// The negative button is only added when negative is given, so passing null produces a
			// one-button dialog whose listener never gets doCancel from a button.
			if ( negative != null )
			{
				builder.setNegativeButton( negative,
						( dialog, id ) -> invokeNegativeAction( listener, dialog, id ) );
			}

			builder.show();

		}

	}

	/**
	 * show simple message dialog with ok button
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param msg
	 *            message
	 */
	public static void showDialogMessage( Context context, String msg )
	{
		if ( context != null )
		{

			AlertDialog.Builder builder = new AlertDialog.Builder( context );

			// A null click listener on OK means the button just closes the dialog.
			builder.setMessage( msg ).setPositiveButton(
					context.getString( R.string.btn_ok ), null ).create().show();
		}
	}

	/**
	 * show message dialog with title and ok button
	 */
	public static void showDialogMessage( Context context, String msg, String title )
	{
		if ( context != null )
		{
			new AlertDialog.Builder( context ).setTitle( title ).setMessage( msg )
					.setPositiveButton( context.getString( R.string.btn_ok ), null ).create().show();
		}
	}

	/**
	 * Description :use to do action from dailogue when click
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param msg
	 *            message
	 */
	public static void showDialogMessage( Context context, String msg,
		final PerformActionListner listner )
	{
		if ( context != null )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( context );

			// OK calls the listener's doAction through invokeListenerOnOk. With a null listener,
			// OK only closes the dialog.
			builder.setMessage( msg )
					.setPositiveButton( context.getString( R.string.btn_ok ),
							( dialog, id ) -> invokeListenerOnOk( listner, dialog, id ) )
					.create().show();
		}
	}

	public static void invokeListenerOnOk( final PerformActionListner listner,
		DialogInterface dialog, int id )
	{
		PerformActionListner tempListener = listner;
		if ( tempListener != null )
		{
			tempListener.doAction();
		}
	}

	/**
	 * warning before streaming, listener is called on stream click
	 */
	public static void showDialogMessageStreamWarning( Context context,
		final PerformActionListner listner )
	{
		if ( context != null )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( context );
			// Stream calls the listener's doAction. Cancel has no listener and only closes the
			// dialog.
			builder.setMessage( context.getString( R.string.dlg_msg_stream_warning ) ).setTitle(
					context.getString( R.string.dlg_title_warning ) ).setPositiveButton(
							context.getString( R.string.btn_stream ),
							( dialog, id ) -> UtilityToastAndDialog.performListenerAction( listner,
									dialog, id ) )
					.setNegativeButton( context.getString( R.string.btn_cancel ), null ).create()
					.show();
		}

	}

	public static void performListenerAction( final PerformActionListner listner,
		DialogInterface dialog, int id )
	{
		if ( listner != null )
		{
			listner.doAction();
		}

	}

	/**
	 * @param message
	 *            message
	 * @param title
	 *            title
	 * @param okButton
	 *            positive button text
	 */
	public static void showDialogMessage( Context context, String message, String title,
		String okButton )
	{
		if ( context != null )
		{

			new AlertDialog.Builder( context ).setTitle( title ).setMessage( message )
					.setPositiveButton( okButton, null ).create().show();
		}

	}

	public static void dismissAndCancel( Dialog mdialog, View v )
	{
		mdialog.dismiss();
		mdialog.cancel();
	}

	/**
	 * shows download size, available and required space in MB
	 */
	public static void showInsufficientSpaceDailog( Context context, String phoneSpaceMsg,
		String message, long totalSize )
	{
		// The format shows one decimal place for each size, for example 500.0.
		DecimalFormat dformat = new DecimalFormat( "0.0" );

		// Converts bytes to MB by dividing by 1024*1024. A totalSize of 524288000 gives 500.0 MB.
		double demo = ((double) totalSize / (1024 * 1024));
		double externalSpace = (ExternalStorageHandler.getExternalStorageAvailableSpace()
				/ (1024d * 1024d));
		// Required space is the download size minus the available space, both in bytes, converted
		// to MB. With 500 MB to download and 200 MB free, 300.0 MB is shown.
		double demoRequired = (((double) totalSize
				- ExternalStorageHandler.getExternalStorageAvailableSpace()) / (1024 * 1024));
		Dialog details = new Dialog( context );

		details.getWindow();

		// creating dailog
		details.requestWindowFeature( Window.FEATURE_NO_TITLE );
		details.setContentView( R.layout.ui_dialog_insufficient_space );

		// locating widgets
		Button btnOk = (Button) details.findViewById( R.id.ui_dialog_insufficient_space_ok_btn );
		TextView txtdownloadSize = (TextView) details
				.findViewById( R.id.ui_dialog_insufficient_space_download_size );
		TextView txtAvailableMb = (TextView) details
				.findViewById( R.id.ui_dialog_insufficient_space_available_size );
		TextView txtRequiredMb = (TextView) details
				.findViewById( R.id.ui_dialog_insufficient_space_required_Size );
		TextView txtDialogTitle = (TextView) details
				.findViewById( R.id.ui_dialog_insufficient_space_title );
		TextView txtDialogMessage = (TextView) details
				.findViewById( R.id.ui_dialog_insufficient_space_message );

		// The message parameter fills the title view, and phoneSpaceMsg fills the body view.
		txtDialogTitle.setText( message );
		txtDialogMessage.setText( phoneSpaceMsg );

		txtdownloadSize.setText( " " + dformat.format( demo ) + " MB " );
		txtAvailableMb.setText( " " + dformat.format( externalSpace ) + " MB " );
		txtRequiredMb.setText( " " + dformat.format( demoRequired ) + " MB " );

		// setting listner on button click
		btnOk.setOnClickListener( ( View v ) -> dismissAndCancel( details, v ) );
		details.show();
	}

	/**
	 * options:retry,cancel
	 * 
	 * @param context
	 *            activity to show the dialog in
	 * @param onRetryListener
	 *            called on retry
	 * @param onCancelListener
	 *            called on cancel
	 * @param isCancellable
	 *            whether the dialog can be cancelled
	 */
	public static void showNoInternetDialog( @NonNull final Activity context,
		@NonNull final DialogInterface.OnClickListener onRetryListener,
		@NonNull final DialogInterface.OnClickListener onCancelListener, boolean isCancellable )
	{

		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setTitle( context.getString( R.string.dlg_title_error ) );
		// The message text comes from the resource id held by the Errors enum. Both button
		// listeners come from the caller, so this method adds no behaviour of its own to Try again
		// or Cancel.
		builder.setMessage( context.getString( Errors.NETWORK_NO_AVILABLE.value() ) ).setCancelable( isCancellable )
				.setPositiveButton(
						context.getString( R.string.btn_try_again ),
						onRetryListener )
				.setNegativeButton( context.getString( R.string.btn_cancel ),
						onCancelListener );

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Offers only a Try again button and returns the shown dialog, so the caller can dismiss it
	 * itself.
	 */
	public static AlertDialog showNoInternetDialogWithPositiveButton( @NonNull final Activity context,
				@NonNull final DialogInterface.OnClickListener onRetryListener, boolean isCancellable  )
		{

			AlertDialog.Builder builder = new AlertDialog.Builder( context );
			builder.setTitle( context.getString( R.string.dlg_title_error ) );
			builder.setMessage( context.getString( Errors.NETWORK_NO_AVILABLE.value() ) ).setCancelable( isCancellable )
					.setPositiveButton(
							context.getString( R.string.btn_try_again ),
							onRetryListener );
			final android.app.AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return alertDialog;
		}

	public static void showLongToast( Context context, String message )
	{
		Toast.makeText( context, message, Toast.LENGTH_LONG ).show();

	}

	/**
	 * Returns the shown toast so the caller can cancel it before it times out.
	 */
	public static Toast showShortToast( Context context, String message )
	{
		Toast toast = Toast.makeText( context, message, Toast.LENGTH_SHORT );
		toast.show();
		return toast;
	}

	/**
	 * asks to open the app settings when a permission is not granted
	 * 
	 * @param context
	 *            context to show the dialog in
	 * @param message
	 *            message
	 */
	public static void openSettingDialog( Context context, String message )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setTitle( context.getString( R.string.dlg_title_permission_not_granted ) );
		builder.setMessage( message );
		builder.setPositiveButton(
				R.string.dlg_btn_open_setting,
				( dialog, which ) -> openAppPermissionSettings( context, dialog, which ) );
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * opens the app details settings page
	 */
	public static void openAppPermissionSettings( Context context, DialogInterface dialog,
		int which )
	{
		// The package URI built from this app's package name opens the app's own details page in
		// system settings.
		Intent intent = new Intent(
				android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts( "package", context.getPackageName(), null ) );
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		context.startActivity( intent );

	}

	public static void retryVersionUpgrade( DialogInterface mDialog, int id )
	{
		mDialog.cancel();
		mDialog.dismiss();
		// The upgrade task gets the static appContext set by getInstance, not the context the
		// dialog was built with.
		new AsyncVersionUpgradeTask( appContext, true ).executeOnExecutor();
	}

	public static void dismissUpgradeDialog( DialogInterface dialog1, int id )
	{
		dialog1.cancel();
		dialog1.dismiss();

	}

	/**
	 * opens the system settings page
	 */
	public static void openSystemSettings( Context context, DialogInterface dialog, int which )
	{
		Intent intent = new Intent( android.provider.Settings.ACTION_SETTINGS );
		context.startActivity( intent );
	}

	/**
	 * this method will be used to open browser, shows the message if the url
	 * is invalid
	 */
	public static void openUpdateUrl( final String URL, final Context context, boolean isQuit,
		String message, DialogInterface dialog, int which )
	{

		dialog.cancel();
		dialog.dismiss();
		// Only a URL accepted by isValidUrl is opened. Otherwise the update dialog is already
		// closed and the passed-in message is shown with an OK button.
		if ( AppUtil.isValidUrl( URL ) )
		{
			// The list refresh time is expired through the application context before the browser
			// opens.
			SMUtility.expireListRefreshTime(AppMediaApplication.getInstance().getApplicationContext());
			Intent browserIntent = new Intent( "android.intent.action.VIEW", Uri.parse( URL ) );
			context.startActivity( browserIntent );
			// When isQuit is true, the cast finishes the current screen, so context must be an
			// Activity in that case.
			if ( isQuit )
			{
				((Activity) context).finish();
			}
		}
		else
		{
			showDialogMessage( context, message );
		}

	}

	/**
	 * ask again for the update after 72 hours
	 */
	public static void postponeUpdateReminder( final Context context, DialogInterface dialog,
		int which )
	{
		// 72 hours * 3600 seconds * 1000 = 259,200,000 ms. This fits in int arithmetic before it
		// is widened to long.
		long delayTime = (60 * 60 * 72) * 1000;
		long whenNext = System.currentTimeMillis() + delayTime;
		// Stores the absolute time of the next reminder under UPDATE_IGNORE_TIME, for example the
		// current time plus 259,200,000 ms.
		UtilitySharedPreference.getInstance( context ).savePerefference( "UPDATE_IGNORE_TIME",
				whenNext );
		dialog.cancel();
	}

} // end of class
