/*
 * The stored timeline of one event, kept in Realm under the event id, with its posts and next
 * talks held as Realm lists. init turns a TimelineDTO into this stored form, and TimelineDTO.init
 * turns it back.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkDTOLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TimelineLocal(
    @PrimaryKey var eventId: String = "",
    var posts: RealmList<PostLocal> = RealmList(),
    var nextTalks: RealmList<TalkDTOLocal> = RealmList()
): RealmObject() {
    companion object {
        fun init(timeline: TimelineDTO, eventId: String): TimelineLocal {
            return TimelineLocal(eventId).apply {
                // PostDTO is not a Realm object, so each post is copied into a new PostLocal with
                // the same id, author, text and postType.
                timeline.posts.forEach { posts.add(PostLocal(it.id, it.author, it.text, it.postType)) }
                // The talks are already TalkDTOLocal objects, so they are added as they are.
                nextTalks.addAll(timeline.nextTalks)
            }
        }
    }
}
