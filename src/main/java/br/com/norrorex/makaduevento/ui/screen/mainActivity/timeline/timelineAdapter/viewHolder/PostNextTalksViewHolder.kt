/*
 * The timeline row that lists the next talks, one title per line in tv_next_talks; an empty list
 * leaves the text empty.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkDTOLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

class PostNextTalksViewHolder(
        view: View,
        val contract: TimelineViewContract
) : RecyclerView.ViewHolder(view) {
    fun bind(nextTalks: List<TalkDTOLocal>) {
        itemView.findViewById<TextView>(R.id.tv_next_talks).text = nextTalks.joinToString("\n") { it.title }
    }
}
