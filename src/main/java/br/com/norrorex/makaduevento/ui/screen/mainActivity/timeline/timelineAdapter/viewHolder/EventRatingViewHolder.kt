/*
 * The timeline row holding the event rating button. Each click logs the bt_evaluate_event
 * analytics event and then passes the row's current adapter position to onRowClick.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import com.google.firebase.analytics.FirebaseAnalytics

class EventRatingViewHolder(
        view: View,
        val onRowClick: OnRowClick,
        val firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.ViewHolder(view) {
    init {
        itemView.findViewById<View>(R.id.bt_evaluate_event).setOnClickListener {
            firebaseAnalytics.logEvent("bt_evaluate_event", null)
            // adapterPosition is read at click time, so it follows moves in the list; it is
            // RecyclerView.NO_POSITION (-1) when the row is no longer bound.
            onRowClick.onRowClick(adapterPosition)
        }
    }
}
