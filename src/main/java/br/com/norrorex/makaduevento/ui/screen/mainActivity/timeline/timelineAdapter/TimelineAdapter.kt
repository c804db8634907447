/*
 * A RecyclerView adapter that shows an event timeline as a carousel row at index 0, an optional
 * event-rating row at index 1, and then one row per post. getItemViewType picks a PostType id for
 * each position, onCreateViewHolder turns that id into a holder, and onBindViewHolder feeds the
 * holder its part of the shared timeline. Each mutator edits timeline.posts in place first and
 * only then sends the matching notify call, since the row numbers it reports are computed from the
 * edited list. The timeline can also be saved to and read back from Realm, keyed by the selected
 * event id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.data.model.enum_.PostType
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.carouselListAdapter.CarouselListViewHolder
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.EventRatingViewHolder
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.PostNextTalksViewHolder
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder.PostViewHolder
import br.com.norrorex.makaduevento.utils.logE
import br.com.norrorex.makaduevento.utils.inflate

import com.google.firebase.analytics.FirebaseAnalytics

import io.realm.Realm

/**
 * showRatingButton sets how many leading rows come before the posts: 2 when true, 1 otherwise.
 * getItemCount, getAlignedPosition and getItemViewType all depend on that count, and the
 * OnRowClick callbacks are passed on to the post and rating holders.
 */
class TimelineAdapter(
        val showRatingButton: Boolean,
        var timeline: TimelineDTO,
        var carouselItens: List<CarouselItem>,
        var toggleLikeClicked: OnRowClick,
        var onCommentClicked: OnRowClick,
        var onMediaClick: OnRowClick,
        val onUserClicked: OnRowClick,
        val reportPost: OnRowClick,
        val editPost: OnRowClick,
        val deletePost: OnRowClick,
        val timelineRatingOnRowClick: OnRowClick,
        val contract: TimelineViewContract
) : BaseAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        // viewType is the id returned by getItemViewType, turned back into a PostType here.
        when (PostType.fromInt(viewType)) {
            PostType.BASIC ->
                return PostViewHolder(parent.inflate(R.layout.row_post_default_item), toggleLikeClicked, onCommentClicked, onMediaClick, onUserClicked, reportPost, editPost, deletePost, FirebaseAnalytics.getInstance(contract.returnContext()))
            PostType.NEXT_TALKS ->
                return PostNextTalksViewHolder(parent.inflate(R.layout.row_post_next_talks_item), contract)
            PostType.CAROUSEL ->
                return CarouselListViewHolder(parent.inflate(R.layout.row_carousel), contract)
            PostType.RATE_EVENT ->
                return EventRatingViewHolder(parent.inflate(R.layout.row_evaluate_event), timelineRatingOnRowClick, FirebaseAnalytics.getInstance(contract.returnContext()))
            else -> {}
        }
        // Any type not matched above, such as PINNED, is logged and then gets a default post row.
        logE("adapter else!!")
        return PostViewHolder(parent.inflate(R.layout.row_post_default_item), toggleLikeClicked, onCommentClicked, onMediaClick, onUserClicked, reportPost, editPost, deletePost, FirebaseAnalytics.getInstance(contract.returnContext()))
    }

    override fun getItemCount(): Int {
        // For example, 5 posts with the rating row shown give 7 rows.
        val offset = if (showRatingButton) 2 else 1
        return timeline.posts.size + offset
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0) {
            // This is negative for the leading rows, but only PostViewHolder uses it to index
            // posts.
            val correctPosition = getAlignedPosition(position)
            when (holder) {
                is PostViewHolder -> {
                    holder.bind(timeline.posts[correctPosition])
                }
                is PostNextTalksViewHolder -> {
                    // The next-talks holder always gets the whole nextTalks list, whatever its
                    // position.
                    holder.bind(timeline.nextTalks)
                }
                is CarouselListViewHolder -> {
                    holder.bind(carouselItens)
                }
                is EventRatingViewHolder -> {

                }
            }
        }
    }

    /**
     * Takes an adapter position, while updateItemAt and removeAt take a post index.
     */
    fun getPostAt(position: Int): PostDTO {
        val correctPosition = getAlignedPosition(position)
        return timeline.posts[correctPosition]
    }

    // The carousel row, and the rating row when shown, come before the posts
    private fun getAlignedPosition(position: Int): Int {
        val correction = if (showRatingButton) 2 else 1
        return position - correction
    }

    override fun getItemViewType(position: Int): Int {

        if (showRatingButton) {
            return when {
                position == 0 -> PostType.CAROUSEL.id
                position == 1 -> PostType.RATE_EVENT.id
                // For example, position 3 with the rating row shown reads the postType of post
                // index 1.
                position >= 2 -> timeline.posts[getAlignedPosition(position)].postType
                else -> -1
            }
        } else {
            return when {
                position == 0 -> PostType.CAROUSEL.id
                position >= 1 -> timeline.posts[getAlignedPosition(position)].postType
                else -> -1
            }
        }
    }

    fun updateItemAt(postLocal: PostLocal, position: Int) {
        timeline.posts.removeAt(position)
        // Replacing the post keeps the list size unchanged, so itemCount minus size is still the
        // number of leading rows. With the rating row and 5 posts, index 2 maps to row 7 - 5 + 2 =
        // 4.
        timeline.posts.add(position, PostDTO(postLocal))
        // position is the post's index; its row comes after the leading rows.
        notifyItemChanged(itemCount - timeline.posts.size + position)
    }

    fun addItems(newPosts: TimelineDTO) {
        timeline.posts.addAll(newPosts.posts)
        timeline.nextTalks.addAll(newPosts.nextTalks)
        // itemCount already counts the new posts, so this is the first new row. With the rating
        // row, 5 old posts and 3 new ones, itemCount is 10 and rows 7 to 9 are inserted.
        this.notifyItemRangeInserted(this.itemCount - newPosts.posts.size, newPosts.posts.size)
        if (newPosts.nextTalks.isNotEmpty()) {
            // Row 1 is refreshed when any post has the PINNED type, otherwise row 0.
            notifyItemChanged(if (this.hasPin()) 1 else 0)
        }
    }

    fun resetItems(nextPosts: TimelineDTO) {
        timeline.posts.clear()
        timeline.nextTalks.clear()
        timeline.posts.addAll(nextPosts.posts)
        timeline.nextTalks.addAll(nextPosts.nextTalks)
        // A full refresh is used because the old and new lists can differ in any way.
        this.notifyDataSetChanged()
    }

    fun setCarousel(carouselItems: List<CarouselItem>) {
        carouselItens = carouselItems
        // The carousel always sits at row 0.
        this.notifyItemChanged(0)
    }

    fun removeAt(position: Int) {
        timeline.posts.removeAt(position)
        // position is the post's index; its row comes after the leading rows.
        val row = itemCount - timeline.posts.size + position
        this.notifyItemRemoved(row)
        // Rows from the removed one onward are rebound so that later rows pick up their shifted
        // positions. The count passed is the number of posts that remain.
        this.notifyItemRangeChanged(row, timeline.posts.size)
    }

    private fun hasPin(): Boolean {
        return timeline.posts.any {
            it.postType == PostType.PINNED.id
        }
    }

    fun saveListOnCache() {
        val eventId = contract.returnContext().getSelectedEventId()
        // use closes the Realm instance when the block ends. The write runs in one transaction and
        // inserts the record or updates it by its primary key.
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(TimelineLocal.init(timeline, eventId))
            realm.commitTransaction()
        }
    }

    fun getListFromCache(): TimelineDTO? {
        val eventId = contract.returnContext().getSelectedEventId()
        // Only the first record whose eventId matches the selected event is read.
        Realm.getDefaultInstance().use { realm ->
            val query = realm.where(TimelineLocal::class.java)
            query.equalTo("eventId", eventId)
            // Returns null when the selected event has no cached timeline. The copy keeps the next
            // talks readable after the Realm closes.
            val timelineLocal = query.findFirst() ?: return null
            return TimelineDTO.init(realm.copyFromRealm(timelineLocal))
        }
    }

}
