/*
 * Sends a social-login request through an anonymous Retrofit service and routes the reply to two
 * consumers: SocialLoginConsumerOnSuccess on success and SocialLoginConsumerOnError on failure.
 * Both get the same ProgressDialog, built once per instance from the given context, so repeated
 * calls reuse it.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitAnonymousServiceInstance
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer.SocialLoginConsumerOnError
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer.SocialLoginConsumerOnSuccess

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocialLoginNetwork(val viewGroup: ViewGroup, val context: Context) {
    private val socialLoginAnonymousAPI = buildRetrofitAnonymousServiceInstance(SocialLoginRetrofitInterface::class.java)

    private val progressDialog: ProgressDialog = ProgressDialog(context)

    fun socialLogin(socialLoginDTO: SocialLoginDTO) {
        // The request runs on the IO scheduler and results arrive on the Android main thread,
        // where the consumers touch the dialog and UI. lockScreen is passed as true to both.
        socialLoginAnonymousAPI.socialLogin(socialLoginDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SocialLoginConsumerOnSuccess(progressDialog, true),
                        SocialLoginConsumerOnError(viewGroup, progressDialog, true)
                )
    }
}
