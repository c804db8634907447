/*
 * A timeline post in the form the screen and network use; a new one defaults to the BASIC type,
 * and the second constructor copies a stored PostLocal field by field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.enum_.PostType

class PostDTO(
    var id: String = "",
    var author: String = "",
    var text: String = "",
    var postType: Int = PostType.BASIC.id
) {
    constructor(postLocal: PostLocal) : this(postLocal.id, postLocal.author, postLocal.text, postLocal.postType)
}
