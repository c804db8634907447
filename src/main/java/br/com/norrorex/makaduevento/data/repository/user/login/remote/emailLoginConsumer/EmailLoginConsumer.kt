/*
 * Handles the reply to an email login. A null user response shows an incorrect-password toast.
 * Otherwise the user id is stored in shared preferences, the reply is written to Realm by
 * EmailLoginConsumerOnAccept in one transaction, and the next screen is picked from the white
 * label given at construction. The progress dialog's context serves for the toast, the preferences
 * and each activity launch.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.toast
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class EmailLoginConsumer<T : DefaultWrapperPOST<UserResponseDTO>>(
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default,
        val whiteLabel: WhiteLabelDTO?
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val context: Context = progressDialog.context
        if (t.response == null) {
            context.toast(context.getString(R.string.str_error_message_password_incorrect))
        } else {
            // The null check above is what makes the non-null assertion here hold.
            updateSharedPreferences(context, "M_SP_LOGGED_USER974ef891-275a-4ac3-8637-f853b57b904erelease", t.response!!.id)
            // The default Realm instance is opened only for this transaction and is closed right
            // after it.
            Realm.getDefaultInstance().apply {
                executeTransaction(EmailLoginConsumerOnAccept(t, context))
                close()
            }
            whiteLabel?.let {
                // typeId 1 and 3 both open EventListActivity and 2 opens MainActivity; any other
                // value starts no activity.
                when (it.typeId) {
                    1 -> context.startActivity(Intent(context, EventListActivity::class.java))
                    2 -> {
                        context.startActivity(Intent(progressDialog.context, MainActivity::class.java))
                    }
                    3 -> context.startActivity(Intent(context, EventListActivity::class.java))
                }
            }
            // With no white label, EventListActivity is opened, as for typeId 1.
            if (whiteLabel == null) {
                context.startActivity(Intent(context, EventListActivity::class.java))
            }
        }
    }
}
