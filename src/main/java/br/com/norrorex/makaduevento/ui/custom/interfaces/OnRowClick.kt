package br.com.norrorex.makaduevento.ui.custom.interfaces

interface OnRowClick {
    // position: the adapter row clicked
    fun onRowClick(position: Int)
}
