/*
 * Handles the white-label detail response. While the request runs, a non-cancelable dialog shows
 * the default loading message; on success the white label is saved to Realm and then handed to the
 * splash screen.
 */
package br.com.norrorex.makaduevento.data.repository.white_label.remote.get_white_label_detail

import android.app.ProgressDialog
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import io.realm.Realm

class GetWhiteLabelDetailConsumer(
        progressDialog: ProgressDialog,
        val view: SplashScreenActivityViewContract
) : NorrorexConsumer<DefaultWrapperGET<WhiteLabelDTO>>(progressDialog, true, R.string.str_message_loading_default) {
    override fun onAccept(t: DefaultWrapperGET<WhiteLabelDTO>) {
        // A new Realm instance is opened for this write and closed straight after;
        // executeTransaction returns only after the commit, so the view is called once the data is
        // stored.
        Realm.getDefaultInstance().apply {
            executeTransaction { it.copyToRealmOrUpdate(t.response) }
            close()
        }
        // t.response is the parsed object, not the Realm-managed copy, so it can still be read
        // after the Realm instance is closed.
        view.onWhiteLabelLoaded(t.response)
    }
}
