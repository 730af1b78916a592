package com.dordania.models

/**
 * A contact shown by ContactAdapter; phoneNumber may be null.
 */
class Contact {
    var id: String = ""
    var name: String = ""
    var phoneNumber: String? = null
}
