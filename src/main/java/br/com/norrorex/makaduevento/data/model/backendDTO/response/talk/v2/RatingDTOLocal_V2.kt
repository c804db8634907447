/*
 * Realm record pairing a numeric rating, default 0, with a text comment.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class RatingDTOLocal_V2( var rating: Int = 0, var comment: String = ""): RealmObject() {

}
