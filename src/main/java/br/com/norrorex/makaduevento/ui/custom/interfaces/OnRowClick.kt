package br.com.norrorex.makaduevento.ui.custom.interfaces

interface OnRowClick {
    /**
     * position is the adapter row that was clicked.
     */
    fun onRowClick(position: Int)
}
