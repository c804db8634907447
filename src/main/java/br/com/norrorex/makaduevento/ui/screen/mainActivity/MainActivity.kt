/*
 * The main screen with two tabs, timeline and then schedule, held in a ViewPager linked to a
 * TabLayout.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.TitledPagerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = findViewById<ViewPager>(R.id.vp_main)
        // The tab titles come from string resources, and the order of this list sets the order of
        // the tabs and pages.
        pager.adapter = TitledPagerAdapter(supportFragmentManager, listOf(
                getString(R.string.str_timeline_tab) to TimelineFragment(),
                getString(R.string.str_schedule_tab) to ScheduleFragment()))
        // setupWithViewPager creates one tab per page, titles it with getPageTitle and keeps the
        // selected tab and the selected page in step.
        findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(pager)
    }
}
