/*
 * A timeline made of posts and next talks; init rebuilds it from a stored TimelineLocal by mapping
 * each PostLocal to a PostDTO and copying the talks into new ArrayLists.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal

class TimelineDTO(
    var posts: ArrayList<PostDTO> = arrayListOf(),
    var nextTalks: ArrayList<TalkDTOLocal> = arrayListOf()
) {
    companion object {
        fun init(timelineLocal: TimelineLocal): TimelineDTO {
            return TimelineDTO(ArrayList(timelineLocal.posts.map { PostDTO(it) }), ArrayList(timelineLocal.nextTalks))
        }
    }
}
