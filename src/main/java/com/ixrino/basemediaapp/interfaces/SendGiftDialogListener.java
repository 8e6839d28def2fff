/*
 * Three callbacks for the gift-sending choices, each given the Android Dialog involved.
 */
package com.ixrino.basemediaapp.interfaces;

import android.app.Dialog;

public interface SendGiftDialogListener {
	public void sendFromMyLos(Dialog dialog);

	public void onEnterLtdId(Dialog dialog);

	public void onCancel(Dialog dialog);
}
