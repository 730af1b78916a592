/*
 * Shows a progress dialog built from a custom layout with a transparent window background, and
 * dismisses it later. hideProgress does nothing before the first showProgress call or once the
 * dialog is no longer showing.
 */
package com.dordania.helperclass

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.dordania.R

class CustomProgressBar {
    /**
     * Holds only the dialog from the most recent showProgress call.
     */
    private var dialog: Dialog? = null
    fun showProgress(context: Context?) {
        dialog = Dialog(context!!)
        dialog!!.setContentView(R.layout.custom_dialog_progress)
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Taps outside the dialog don't close it, but the back key is not blocked here.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    fun hideProgress() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }
}
