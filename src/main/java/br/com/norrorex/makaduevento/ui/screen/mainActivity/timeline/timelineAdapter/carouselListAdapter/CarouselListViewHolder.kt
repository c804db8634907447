/*
 * The timeline row for the carousel: bind joins every item title onto one line in tv_carousel,
 * separated by "  |  ". Titles A and B show "A  |  B", and an empty list shows empty text.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.carouselListAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

class CarouselListViewHolder(
        view: View,
        val contract: TimelineViewContract
) : RecyclerView.ViewHolder(view) {
    fun bind(items: List<CarouselItem>) {
        itemView.findViewById<TextView>(R.id.tv_carousel).text = items.joinToString("  |  ") { it.title }
    }
}
