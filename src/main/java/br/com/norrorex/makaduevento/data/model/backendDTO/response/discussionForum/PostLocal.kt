/*
 * The Realm copy of a timeline post, keyed by id; postType holds a PostType id, and its default of
 * 0 matches BASIC.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PostLocal(
    @PrimaryKey var id: String = "",
    var author: String = "",
    var text: String = "",
    var postType: Int = 0
): RealmObject()
