/*
 * The white label record, stored in Realm under its primary key id, so at most one record exists
 * per id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class WhiteLabelDTO(
    @PrimaryKey var id: String = "",
    var typeId: Int = 0
): RealmObject()
