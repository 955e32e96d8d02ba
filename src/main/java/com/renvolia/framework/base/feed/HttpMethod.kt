package com.renvolia.framework.base.feed

enum class HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE,
    PATCH
}
