/*
 * Small shared helpers: long toasts, string preferences, error logging, row inflation, a
 * fragment's non-null context, and reading the cached white label from Realm.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.preference.PreferenceManager
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import io.realm.Realm

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun updateSharedPreferences(context: Context, key: String, value: String) {
    // apply writes to disk in the background, while the in-memory preferences see the new value at
    // once; an existing key is overwritten.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
}

/**
 * The cached white label, under the id WhiteLabelRepository fetches.
 */
fun getWhiteLabel(): WhiteLabelDTO? {
    // use closes the Realm instance even when the query throws. copyFromRealm returns a detached
    // copy that can still be read after the close, and the result is null when no matching record
    // exists.
    return Realm.getDefaultInstance().use { realm ->
        realm.where(WhiteLabelDTO::class.java)
                .equalTo("id", "974ef891-275a-4ac3-8637-f853b57b904e").findFirst()?.let { realm.copyFromRealm(it) }
    }
}

fun logE(message: String) {
    Log.e("Makadu", message)
}

/**
 * With attachToRoot set to false, the view gets layout params from this parent but is not added to
 * it, so the caller adds it, as a RecyclerView does with its rows.
 */
fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * Throws when the fragment is not attached to a context.
 */
fun Fragment.defaultContext(): Context = context!!

fun isNull(value: Any?) = value == null
