/*
 * A shared base for RecyclerView adapters, typed by their view holder; it adds no members of its
 * own.
 */
package br.com.norrorex.makaduevento.base

import android.support.v7.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
