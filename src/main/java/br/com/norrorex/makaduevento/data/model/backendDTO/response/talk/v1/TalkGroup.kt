/*
 * Groups talks under one event string; the talks list starts empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v1

import java.util.ArrayList

class TalkGroup(
    var event:String,
    var talks : ArrayList<ScheduleTalkLocal> = arrayListOf()
){
}
