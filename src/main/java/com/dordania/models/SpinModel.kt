/*
 * Mutable holder for an operator entry; every field starts as an empty string.
 */
package com.dordania.models

class SpinModel {
    
    var id : String =""
    var operatorname : String = ""
    var operator_image : String = ""
    var mplan : String = ""
    var mofus : String = ""
}
