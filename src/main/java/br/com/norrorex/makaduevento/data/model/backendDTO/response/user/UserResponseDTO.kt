/*
 * The user that both login endpoints return, stored in Realm as received; the primary key id lets
 * a repeated login update the same record.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class UserResponseDTO(
    @PrimaryKey var id: String = "",
    var name: String = "",
    var email: String = ""
): RealmObject()
