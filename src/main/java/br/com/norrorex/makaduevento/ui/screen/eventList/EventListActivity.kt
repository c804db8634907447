package br.com.norrorex.makaduevento.ui.screen.eventList

import android.support.v7.app.AppCompatActivity

/**
 * The event list itself is not in this code.
 */
class EventListActivity : AppCompatActivity()
