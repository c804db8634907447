/*
 * The Realm record of a talk with a title; the primary key id allows at most one record per id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v1

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ScheduleTalkLocal(
    @PrimaryKey var id: String = "",
    var title: String = ""
): RealmObject()
