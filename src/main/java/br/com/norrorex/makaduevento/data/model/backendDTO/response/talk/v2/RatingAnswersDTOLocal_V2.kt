/*
 * Realm record of a numeric rating for one question, with defaults giving Realm its no-argument
 * constructor.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class RatingAnswersDTOLocal_V2(
    var rating: Int = 0,
    var questionId: String = "",
    var questionDescription: String = ""
): RealmObject() {}
