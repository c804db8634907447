/*
 * What the timeline view holders receive from the screen: a way to get a Context.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.content.Context

interface TimelineViewContract {
    fun returnContext(): Context
}
