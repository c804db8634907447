/*
 * The request body for the e-mail login POST, which Gson serializes into email and password.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class EmailLoginDTO(val email: String, val password: String)
