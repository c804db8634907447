package br.com.norrorex.makaduevento.services.providers

import android.content.Context
import android.preference.PreferenceManager

/**
 * The id of the event chosen in the event list, or "" when none is chosen.
 */
fun Context.getSelectedEventId(): String =
        PreferenceManager.getDefaultSharedPreferences(this).getString("M_SP_SELECTED_EVENT", "")!!
