/*
 * An RxJava error handler for requests: it dismisses the request's progress dialog, logs the
 * throwable and shows a long Snackbar on the given view.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog
import android.support.design.widget.Snackbar
import android.view.View
import br.com.norrorex.makaduevento.utils.logE
import io.reactivex.functions.Consumer

open class DefaultConsumerOnError(
        val view: View,
        val progressDialog: ProgressDialog
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        progressDialog.dismiss()
        logE(t.toString())
        // When the throwable has no localized message, its toString text is shown instead.
        Snackbar.make(view, t.localizedMessage ?: t.toString(), Snackbar.LENGTH_LONG).show()
    }
}
