/*
 * A Realm transaction that stores the logged-in user from the response envelope;
 * copyToRealmOrUpdate inserts a new user or overwrites the one with the same id. Social login also
 * uses this class, through an alias.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer

import android.content.Context
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import io.realm.Realm

class EmailLoginConsumerOnAccept(
        val t: DefaultWrapperPOST<UserResponseDTO>,
        val context: Context
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(t.response)
    }
}
