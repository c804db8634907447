/*
 * Realm record of one talk, keyed by id, holding its schedule and room plus links to speakers, a
 * rating, categories and per-question ratings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

/**
 * The favorited flag is indexed for faster filtering, and both dates default to the object's
 * creation time; every default lets Realm build it with no arguments.
 */
@RealmClass
open class TalkDTOLocal(
    @PrimaryKey
    var id: String = "",
    @Index
    var favorited: Boolean = false,
    var title: String = "",
    var description : String = "",
    var room: String = "",
    var category: String = "",
    var featuredColor: String = "",
    var eventId: String = "",
    var startDate: Date = Date(),
    var endDate: Date = Date(),
    var speakers: RealmList<SpeakerDTOLocal> = RealmList(),
    var rating: RatingDTOLocal_V2 = RatingDTOLocal_V2(),
    var categories: RealmList<TalkCategoryDTOLocal> = RealmList(),
    var questions: RealmList<RatingAnswersDTOLocal_V2> = RealmList()
): RealmObject() { }
