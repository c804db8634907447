package br.com.norrorex.makaduevento.data.model.enum_

/**
 * id is the post's postType and the timeline row's view type.
 */
enum class PostType(val id: Int) {
    BASIC(0), NEXT_TALKS(1), CAROUSEL(2), RATE_EVENT(3), PINNED(4);

    companion object {
        fun fromInt(id: Int): PostType? = values().firstOrNull { it.id == id }
    }
}
