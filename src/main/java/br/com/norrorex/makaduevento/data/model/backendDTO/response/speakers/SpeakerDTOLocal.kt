/*
 * The Realm record of a speaker with a name; the primary key id allows at most one record per id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SpeakerDTOLocal(
    @PrimaryKey var id: String = "",
    var name: String = ""
): RealmObject()
