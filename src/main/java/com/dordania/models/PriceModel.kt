/*
 * Holds a name, an amount and extra data as strings, all defaulting to empty.
 */
package com.dordania.models

class PriceModel {
    var name: String = ""
    var amount: String = ""
    var data: String = ""
}
