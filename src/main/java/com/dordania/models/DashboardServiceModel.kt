/*
 * Holds one dashboard service entry as plain strings, each defaulting to empty.
 */
package com.dordania.models

class DashboardServiceModel {
    var `name` = ""
    var id = ""
    var image = ""
    var tag = ""
    var detail = ""
}
