/*
 * The timeline row for a post. bind fills in the author and the text, while init wires seven
 * controls once per holder; each control logs an analytics event named after its resource entry
 * and then passes the clicked row's adapter position to its own OnRowClick.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import com.google.firebase.analytics.FirebaseAnalytics

class PostViewHolder(
        view: View,
        val toggleLikeClicked: OnRowClick,
        val onCommentClicked: OnRowClick,
        val onMediaClick: OnRowClick,
        val onUserClicked: OnRowClick,
        val reportPost: OnRowClick,
        val editPost: OnRowClick,
        val deletePost: OnRowClick,
        val firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.ViewHolder(view) {
    init {
        // Each view id is paired with its callback; for example, a tap on bt_post_like logs
        // "bt_post_like" and then calls toggleLikeClicked. Every id must exist in the row layout,
        // or setting its listener fails on a null view.
        mapOf(R.id.bt_post_like to toggleLikeClicked, R.id.bt_post_comment to onCommentClicked,
                R.id.bt_post_media to onMediaClick, R.id.tv_post_author to onUserClicked,
                R.id.bt_post_report to reportPost, R.id.bt_post_edit to editPost,
                R.id.bt_post_delete to deletePost).forEach { (id, onRowClick) ->
            itemView.findViewById<View>(id).setOnClickListener {
                firebaseAnalytics.logEvent(itemView.resources.getResourceEntryName(id), null)
                // The position is read at click time, so it stays correct after the row moves; it
                // is -1 when the row is no longer bound.
                onRowClick.onRowClick(adapterPosition)
            }
        }
    }

    /**
     * Holders are reused, so each bind overwrites both texts; the click listeners set in init stay
     * in place.
     */
    fun bind(post: PostDTO) {
        itemView.findViewById<TextView>(R.id.tv_post_author).text = post.author
        itemView.findViewById<TextView>(R.id.tv_post_text).text = post.text
    }
}
