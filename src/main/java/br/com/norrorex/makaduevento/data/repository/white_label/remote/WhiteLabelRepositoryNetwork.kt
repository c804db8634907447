/*
 * Fetches one white label by id through an anonymous Retrofit service. The request runs on the IO
 * scheduler and its result is handed on the main thread to GetWhiteLabelDetailConsumer, which
 * reports to the splash screen's view contract. Failures go to DefaultConsumerOnError along with
 * the view's root.
 */
package br.com.norrorex.makaduevento.data.repository.white_label.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitAnonymousServiceInstance
import br.com.norrorex.makaduevento.data.repository.white_label.remote.get_white_label_detail.GetWhiteLabelDetailConsumer
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WhiteLabelRepositoryNetwork(val context: Context) {
    private val whiteLabelAnonymousApi =
            buildRetrofitAnonymousServiceInstance(
                    WhiteLabelRetrofitInterface::class.java
            )

    /**
     * One dialog per instance, built from the constructor context and shared by both consumers.
     */
    val progressDialog: ProgressDialog = ProgressDialog(context)

    fun getWhiteLabel(view: SplashScreenActivityViewContract, whiteLabelId: String) {
        whiteLabelAnonymousApi
                .getWhiteLabel(whiteLabelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        GetWhiteLabelDetailConsumer(progressDialog, view),
                        DefaultConsumerOnError(view.root, progressDialog)
                )
    }
}
