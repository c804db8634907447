/*
 * The request body for the social login POST, which carries only the account's e-mail.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class SocialLoginDTO(val email: String)
