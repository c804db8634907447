/*
 * A success handler that owns a request's progress dialog. Constructing it sets the dialog's
 * message and cancelability and shows it, so it should be built when the request starts; accept
 * dismisses the dialog before passing the value to onAccept.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import io.reactivex.functions.Consumer

/**
 * Shows the dialog while the request runs; it is dismissed before onAccept.
 */
abstract class NorrorexConsumer<T>(
        val progressDialog: ProgressDialog,
        val lockScreen: Boolean = false,
        val resMessage: Int = 0
) : Consumer<T> {
    init {
        // A resMessage of 0 means no string resource, so the dialog keeps whatever message it
        // already has.
        if (resMessage != 0) {
            progressDialog.setMessage(progressDialog.context.getString(resMessage))
        }
        // With lockScreen true the dialog cannot be cancelled, for example with back, while the
        // request runs.
        progressDialog.setCancelable(!lockScreen)
        progressDialog.show()
    }

    override fun accept(t: T) {
        progressDialog.dismiss()
        onAccept(t)
    }

    abstract fun onAccept(t: T)
}
