/*
 * Holds one grocery cart line with every value as a string; quantity starts at "0".
 */
package com.dordania.models

class GroceryCartModel {
    var `name` = ""
    var pid = ""
    var image = ""
    var qty= "0"
    var areaid= ""
    var catid= ""
    var subcatid= ""
    var price= ""
    var vid= ""
    var vname= ""
    var discount= ""
}
