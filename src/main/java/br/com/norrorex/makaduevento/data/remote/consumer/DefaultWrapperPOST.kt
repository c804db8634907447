package br.com.norrorex.makaduevento.data.remote.consumer

// The backend's {"response": ...} envelope; response is null when the backend refuses the request.
class DefaultWrapperPOST<T>(val response: T)
