package com.dordania.models.BBPS

/**
 * Built on the device for each bill amount choice; id holds whether the choice is picked.
 */
class billOptions {
    var amount: String = ""
    var name: String = ""
    var id: Boolean = false
}
