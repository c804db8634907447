/*
 * One carousel entry; only its title is shown, joined with the other titles by
 * CarouselListViewHolder.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

class CarouselItem(var title: String = "")
