/*
 * Wraps an AlertDialog built from a custom layout with a title and body text, used to show
 * progress messages. The dialog is created once in the constructor and starts non-cancelable. The
 * chainable methods return the same instance, so calls such as show() and setCancelable can be
 * strung together.
 */
package com.ixrino.basemediaapp.common.utility.utilities

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixrino.basemediaapp.R

class ProgressAlert(context: Context, title: String?, body: CharSequence) {
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null, false)
    private val dialog: AlertDialog
    private val builder: AlertDialog.Builder

    init {
        val dialogTitleTxtView = view.findViewById<TextView>(R.id.dialog_title)
            .apply { text = title }

        // A null title hides the title view so no empty row sits above the body.
        if (title == null) {
            dialogTitleTxtView.visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.dialog_body)
            .text = body

        builder = AlertDialog.Builder(context)
            .setView(view)

        dialog = builder.create().apply { setCancelable(false) }
    }

    /**
     * Writes into the already-built view, so the text changes even while the dialog is showing.
     */
    fun updateBodyText(text: CharSequence) {
        view.findViewById<TextView>(R.id.dialog_body)
            .text = text
    }

    fun dismiss(): ProgressAlert {
        // The guard makes dismiss harmless when called twice or before show.
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        return this
    }

    fun show(): ProgressAlert {
        dialog.show()
        return this
    }

    fun setCancelable(isCancelable: Boolean): ProgressAlert {
        dialog.setCancelable(isCancelable)
        return this
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener): ProgressAlert {
        dialog.setOnCancelListener(listener)
        // Registering a cancel listener also turns cancelling on, overriding the constructor's
        // false. A later setCancelable(false) turns it off again.
        dialog.setCancelable(true)
        return this
    }
}
