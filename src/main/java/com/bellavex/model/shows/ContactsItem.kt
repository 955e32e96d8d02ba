/*
 * Serializable holder for a show's contact details, one nullable string per channel, with an enum
 * naming the same six channels and a toString listing every field.
 */
package com.bellavex.model.shows

import java.io.Serializable

class ContactsItem: Serializable {
    var text: String?=null
    var email: String?=null
    var twitter: String?=null
    var facebook: String?=null
    var whatsapp: String?=null
    var telephone: String?=null
    enum class Type{
        TEXT,
        EMAIL,
        TWITTER,
        FACEBOOK,
        WHATSAPP,
        TELEPHONE
    }
    override fun toString(): String {
        return "ContactsItem(text=$text, email=$email, twitter=$twitter, facebook=$facebook, whatsapp=$whatsapp, telephone=$telephone)"
    }


}
