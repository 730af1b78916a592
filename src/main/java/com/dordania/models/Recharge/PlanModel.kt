/*
 * Mutable plan holder; rs, validity, desc and type all default to empty.
 */
package com.dordania.models.Recharge

class PlanModel() {
    var rs: String=""
    var validity: String=""
    var desc: String=""
    var type:String=""
        set(value) {
            field = value
        }

}
