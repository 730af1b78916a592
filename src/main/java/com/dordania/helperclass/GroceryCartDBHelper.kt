/*
 * Keeps a shopping cart in one local SQLite table, one row per product variant in an area, with
 * every column stored as text. A row is identified by five keys: area, category, subcategory,
 * product and variant. insert, updateQty, getQty, checkItem and deleteCart all filter on those
 * same five keys. insert reads through checkItem before it writes, and updateQty reads through
 * getQty before it writes. Listing, totals and counts read the whole table, and every method that
 * opens writableDatabase closes it before returning.
 */
package com.dordania.helperclass

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.dordania.models.GroceryCartModel

import java.util.ArrayList

class GroceryCartDBHelper(context:Context): SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION){

    companion object {
        /**
         * Raising this version makes onUpgrade run, which drops the table and so empties every
         * stored cart.
         */
        private  val DATABASE_VERSION = 2
        private  val DATABASE_NAME = "com_paymwallet_grocery"
        private  val CART_TABLE = "paymwallet_grocery_cart"

        /**
         * Integer primary key assigned by SQLite; no method here sets it or reads it back.
         */
        private  val TABLE_ID = "id"
        private  val CAT_ID = "foodcategoryid"
        private  val SUB_CAT_ID = "foodsubcatid"
        private  val PRODUCT_ID = "productid"
        private  val VARIENT_ID = "varientid"
        private  val AREA_ID = "areaid"
        private  val PRODUCT_QTY = "qty"
        private  val IMAGE = "imgpreview"
        private  val NAME = "name"
        private  val VNAME = "vname"
        private  val PRICE = "price"
        private  val DISCOUNT = "discount"


        /**
         * viewcart reassigns this to a new model for each row. Because it lives in the companion,
         * it is shared by every helper instance and is left holding the last row read.
         */
        private  lateinit var services: GroceryCartModel
    }
    override fun onCreate(db: SQLiteDatabase?) {
        // Every column besides id is TEXT, so quantities and prices are stored as strings and
        // parsed with toInt wherever arithmetic is needed.
        val CREATE_MY_TABLE =
            "CREATE TABLE $CART_TABLE($TABLE_ID INTEGER PRIMARY KEY,"+
                    "$CAT_ID TEXT,"+
                    "$SUB_CAT_ID TEXT,"+
                    "$PRODUCT_ID TEXT,"+
                    "$VARIENT_ID TEXT,"+
                    "$AREA_ID TEXT,"+
                    "$PRODUCT_QTY TEXT,"+
                    "$IMAGE TEXT,"+
                    "$NAME TEXT,"+
                    "$VNAME TEXT,"+
                    "$PRICE TEXT,"+
                    "$DISCOUNT TEXT)"

        db?.execSQL(CREATE_MY_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Existing rows are discarded rather than migrated, and onCreate then rebuilds the table
        // empty.
        db!!.execSQL("DROP TABLE IF EXISTS $CART_TABLE")
        onCreate(db)
    }

    /**
     * Adds a row only when checkItem finds none with the same five keys, and returns true in that
     * case. A duplicate returns false and leaves the stored quantity unchanged; changing it is the
     * job of updateQty.
     */
    fun insert(areaId:String,catid:String,subcatid:String,pid:String,vid:String,pname:String,vname:String,qty:String,image:String,price:String,discount:String):Boolean{
        val db = writableDatabase
        val value = ContentValues()
        var flag =false
        if (!checkItem(areaId,catid,subcatid,pid,vid)) {
            value.put(AREA_ID,areaId)
            value.put(CAT_ID,catid)
            value.put(SUB_CAT_ID,subcatid)
            value.put(PRODUCT_ID, pid)
            value.put(VARIENT_ID, vid)
            value.put(NAME, pname)
            value.put(VNAME, vname)
            value.put(PRODUCT_QTY, qty)
            value.put(IMAGE, image)
            value.put(PRICE, price)
            value.put(DISCOUNT, discount)
            db.insert(CART_TABLE, null, value)
            flag =true
        }
        db.close()
        return flag
    }

    /* check Product already exist or not
        @param  pid
     */
    fun checkItem(area:String,catid:String,subcatid:String,pid:String,vid:String):Boolean{
        var checkQuery = "SELECT  * FROM $CART_TABLE where $PRODUCT_ID = ? and $AREA_ID = ? and $CAT_ID = ? and $SUB_CAT_ID = ? and $VARIENT_ID = ?"
        // The argument order follows the placeholders, pid first, not the method's parameter
        // order. Reordering it would compare values against the wrong columns.
        val args = arrayOf(pid, area, catid, subcatid, vid)

        val db = this.readableDatabase
        var cursor: Cursor?=null
        var count = 0
        try {
            cursor = db.rawQuery(checkQuery, args)
            count = cursor.count
            cursor.close()
        }catch (e: SQLiteException){
            db.execSQL(checkQuery, args)
            return false
        }
        // Any matching row counts, so true means this five-key combination is already in the cart.
        if (count > 0) {
            return true
        }else{
            return false
        }
    }

    /* update Qty
       @param  pid
    */
    fun updateQty(area:String,catid:String,subcatid:String,pid:String,vid:String,type:String):Int{
        // Reads the current quantity through getQty and writes it back one lower for "M" or one
        // higher for "P"; a stored "3" with "M" becomes "2".
        val db = writableDatabase
        val value = ContentValues()
        if(type.equals("M")){
            val qty= (getQty(area,catid,subcatid,pid,vid).toInt() - 1).toString()
            value.put(PRODUCT_QTY, qty)
        }else if(type.equals("P")){
            val qty= (getQty(area,catid,subcatid,pid,vid).toInt() + 1).toString()
            value.put(PRODUCT_QTY, qty)
        }

        // Returns the number of rows changed, which is 0 when no row has these five keys.
        val qry = db.update(CART_TABLE,value,"$PRODUCT_ID=? and $AREA_ID=? and $CAT_ID=?  and $SUB_CAT_ID=?  and $VARIENT_ID=?", arrayOf(pid, area, catid, subcatid, vid))
        db.close()
        return qry
    }

    /* get Qty
    @param  pid
 */
    fun getQty(area:String,catid:String,subcatid:String,pid:String,vid:String):String{
        val countQuery = "SELECT  $PRODUCT_QTY FROM $CART_TABLE where $PRODUCT_ID = ? and $AREA_ID = ? and $CAT_ID = ? and $SUB_CAT_ID = ? and $VARIENT_ID = ?"
        val args = arrayOf(pid, area, catid, subcatid, vid)
        val db = this.readableDatabase
        val cursor: Cursor
        // Stays "0" when no row matches, so an item absent from the cart reads as quantity zero.
        var qty="0"
        try {
            cursor = db.rawQuery(countQuery, args)
            if(cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    qty = cursor.getString(0)
                }
            }
            cursor.close()
        }catch (e: SQLiteException){
            db.execSQL(countQuery, args)
            return "0"
        }

        return qty
    }

    // get products from cart
    fun viewcart():List<GroceryCartModel>{
        val list = mutableListOf<GroceryCartModel>()
        // This column order fixes the cursor indices read below, from 0 for area id through 10 for
        // quantity.
        val countQuery = "SELECT  $AREA_ID, $CAT_ID,$SUB_CAT_ID, $PRODUCT_ID,$VARIENT_ID, $NAME,$VNAME, $IMAGE,$PRICE, $DISCOUNT,$PRODUCT_QTY FROM $CART_TABLE"
        val db = this.readableDatabase
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(countQuery, null)
        }catch (e: SQLiteException){
            db.execSQL(countQuery)
            return ArrayList()
        }

        if (cursor!!.moveToFirst()) {

            do {
                // A new model for each row keeps the list entries distinct, even though the holder
                // field is reused.
                services = GroceryCartModel()
                services.areaid = cursor.getString(0).toString()
                services.catid = cursor.getString(1).toString()
                services.subcatid = cursor.getString(2).toString()
                services.pid = cursor.getString(3).toString()
                services.vid = cursor.getString(4).toString()
                services.name = cursor.getString(5).toString()
                services.vname = cursor.getString(6).toString()
                services.image = cursor.getString(7).toString()
                services.price = cursor.getString(8).toString()
                services.discount = cursor.getString(9).toString()
                services.qty = cursor.getString(10).toString()
                list.add(services)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }

    fun cartPrice():String{
        // The running total is kept as a string, and each row adds qty times price. For example,
        // rows ("2","30") and ("1","15") give "60.0" and then "75.0". Both values are parsed with
        // toInt, so each product is an integer before it joins the Double sum.
        var price = "0"
        val countQuery = "SELECT  $PRODUCT_QTY, $PRICE FROM $CART_TABLE"
        val db = this.readableDatabase
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(countQuery, null)
        }catch (e: SQLiteException){
            db.execSQL(countQuery)
            return "0"
        }

        if (cursor!!.moveToFirst()) {

            do {
                price = (price.toDouble() + cursor.getString(0).toInt() * cursor.getString(1).toInt()).toString()
            } while (cursor.moveToNext())
        }

        cursor.close()
        return price
    }
    // delete data from cart
    fun deleteCart(area:String,catid:String,subcatid:String,pid:String,vid:String):Int{
        val db = this.writableDatabase
        // Returns how many rows matching these five keys were removed.
        val qry = db.delete(CART_TABLE,"$PRODUCT_ID=? and $AREA_ID=? and $CAT_ID=?  and $SUB_CAT_ID=?  and $VARIENT_ID=?", arrayOf(pid, area, catid, subcatid, vid))
        db.close()
        return qry
    }
    fun deleteAllCart(){
        val db = this.writableDatabase
        // A null where clause deletes every row but keeps the table.
        db.delete(CART_TABLE,null,null)
        db.close()
    }

    // get count of items in cart
    val count: Int @JvmName("countProperty") get() = getCount()
    /**
     * Backs the count property, whose getter is renamed with JvmName so it does not clash with
     * this method's JVM name. The row count comes from queryNumEntries.
     */
    fun getCount():Int{
        val db = this.writableDatabase
        val count = DatabaseUtils.queryNumEntries(db, CART_TABLE)
        db.close()
        return count.toInt()
    }
}
