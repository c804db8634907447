/*
 * Realm record of one talk category name, keyed uniquely by its language-specific id, with an
 * order that may be absent.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TalkCategoryDTOLocal(
    @PrimaryKey var eventTalkCategoryLanguageId: String = "",
    var category: String = "",
    var order: Int? = null
): RealmObject()
