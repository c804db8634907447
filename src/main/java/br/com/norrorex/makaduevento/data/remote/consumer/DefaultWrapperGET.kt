package br.com.norrorex.makaduevento.data.remote.consumer

// The backend's {"response": ...} envelope.
class DefaultWrapperGET<T>(val response: T)
