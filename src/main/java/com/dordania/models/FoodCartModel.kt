/*
 * Holds one food cart line with every value kept as a string; quantity starts at "0".
 */
package com.dordania.models

class FoodCartModel {
    var `name` = ""
    var id = ""
    var image = ""
    var qty= "0"
    var areaid= ""
    var catid= ""
    var rest= ""
    var price= ""
}
