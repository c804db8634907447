/*
 * Finishes a successful social login. It stores the user's id in shared preferences under the
 * logged-user key, writes the reply to Realm through SocialLoginConsumerOnAccept inside one
 * transaction, and then opens the next screen based on the cached white label. Both the preference
 * write and the activity launch use the progress dialog's context.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.getWhiteLabel
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class SocialLoginConsumerOnSuccess<T : DefaultWrapperPOST<UserResponseDTO>>(
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = 0
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val context: Context = progressDialog.context
        updateSharedPreferences(context, "M_SP_LOGGED_USER974ef891-275a-4ac3-8637-f853b57b904erelease", t.response.id)
        // The default Realm instance is closed as soon as the transaction returns, before any
        // screen is started.
        Realm.getDefaultInstance().apply {
            executeTransaction(SocialLoginConsumerOnAccept(t, context))
            close()
        }

        // Only typeId 1 opens EventListActivity; 2, 3, any other value, or no cached white label
        // opens MainActivity. NEW_TASK with CLEAR_TASK starts the screen as the root of a fresh
        // task, dropping the login screens from the back stack.
        when (getWhiteLabel()?.typeId) {
            1 -> context.startActivity(Intent(context, EventListActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
            else -> context.startActivity(Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
        }
    }
}
