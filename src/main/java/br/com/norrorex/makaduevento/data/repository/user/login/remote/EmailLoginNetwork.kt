/*
 * Sends the e-mail login request. emailLogin posts the DTO on an IO thread and delivers the result
 * on the main thread, where EmailLoginConsumer handles success and DefaultConsumerOnError shows
 * failures on viewGroup. Both handlers receive the same progress dialog, and the error handler
 * dismisses it before showing the message.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.EmailLoginDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitAnonymousServiceInstance
import br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer.EmailLoginConsumer
import br.com.norrorex.makaduevento.utils.getWhiteLabel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmailLoginNetwork(val viewGroup: ViewGroup, val context: Context) {
    /**
     * The Retrofit service is built once per EmailLoginNetwork, using whatever backend.url holds
     * when the instance is created.
     */
    private val emailLoginAnonymousAPI = buildRetrofitAnonymousServiceInstance(EmailLoginRetrofitInterface::class.java)

    /**
     * One dialog per instance, built on the given context and shared by the success and error
     * handlers.
     */
    private val progressDialog: ProgressDialog = ProgressDialog(context)

    fun emailLogin(emailLoginDTO: EmailLoginDTO) {
        // Both consumers are created when emailLogin is called, so getWhiteLabel reads the cached
        // white label from Realm at that moment; it is null when none has been stored.
        emailLoginAnonymousAPI.emailLogin(emailLoginDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        EmailLoginConsumer(progressDialog, true, whiteLabel = getWhiteLabel()),
                        DefaultConsumerOnError(viewGroup, progressDialog)
                )
    }
}
