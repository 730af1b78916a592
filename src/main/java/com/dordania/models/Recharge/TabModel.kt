package com.dordania.models.Recharge

/**
 * One plan tab: name is the raw header key, data the whole plan reply, parsed again when the tab
 * is picked.
 */
class TabModel {
    var name: String = ""
    var data: String = ""
}
