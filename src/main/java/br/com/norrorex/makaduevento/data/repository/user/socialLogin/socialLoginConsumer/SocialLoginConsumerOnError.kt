/*
 * The error handler for social login; it behaves exactly like DefaultConsumerOnError on the given
 * view and progress dialog.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import android.app.ProgressDialog
import android.view.ViewGroup
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError

class SocialLoginConsumerOnError(
        viewGroup: ViewGroup,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false
) : DefaultConsumerOnError(viewGroup, progressDialog)
