/*
 * The timeline tab shows a vertical RecyclerView over a TimelineAdapter that starts empty, is
 * filled from the adapter's cache when one exists, and saves its list back to the cache on every
 * stop. Every row action is given a listener that does nothing, and the fragment itself is passed
 * as the timeline view contract.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.TimelineAdapter
import br.com.norrorex.makaduevento.utils.defaultContext

class TimelineFragment : BaseFragment(), TimelineViewContract {

    lateinit var adapter: TimelineAdapter

    // The features behind the row clicks are not in this code.
    private val noAction = object : OnRowClick {
        override fun onRowClick(position: Int) {}
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        // A new adapter is created on every onCreateView; all eight OnRowClick slots receive the
        // same no-op listener.
        adapter = TimelineAdapter(false, TimelineDTO(), listOf(),
                noAction, noAction, noAction, noAction, noAction, noAction, noAction, noAction, this)
        // When the cache returns null, the empty TimelineDTO stays in place.
        adapter.getListFromCache()?.let { adapter.resetItems(it) }
        rootView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TimelineFragment.adapter
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop means the next setView can restore the latest list.
        adapter.saveListOnCache()
    }

    override fun returnTag(): String {
        return "TIMELINE_TAG_FRAGMENT"
    }

    override fun returnContext(): Context {
        // Throws if the fragment is not attached.
        return defaultContext()
    }
}
