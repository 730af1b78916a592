/*
 * Keeps a food cart in one SQLite table. Each row is keyed by the triple of product id, area id
 * and food category id, and holds the quantity, image, name, restaurant name and price as text.
 * insert adds a row with quantity 1 only when checkItem finds no row for the triple. updateQty
 * reads the current quantity through getQty and writes it back one higher or lower, and the delete
 * methods remove one triple or every row. viewcart maps every row to a FoodCartModel, and
 * cartPrice totals quantity times price, parsing the text columns as numbers.
 */
package com.dordania.helperclass

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.dordania.models.FoodCartModel

class CartDBHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase?) {
        // insert never sets the integer primary key, so SQLite assigns it. Lookups, updates and
        // deletes all match on the three text id columns instead.
        val CREATE_TABLE = ("CREATE TABLE " + CART_TABLE + "(" + TABLE_ID
                + " INTEGER PRIMARY KEY," + PRODUCT_ID + " TEXT,"
                + PRODUCT_QTY + " TEXT," + AREA_ID + " TEXT," + CAT_ID + " TEXT," + IMAGE + " TEXT,"
                + NAME + " TEXT," + REST_NAME + " TEXT," + PRICE + " TEXT" + ")")
        db?.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table with all its rows and then recreates it empty, so a
        // schema bump clears the cart.
        db!!.execSQL("DROP TABLE IF EXISTS $CART_TABLE")
        onCreate(db)
    }

    fun viewcart(): List<FoodCartModel> {
        val model: MutableList<FoodCartModel> = ArrayList()
        val selectQuery =
            "SELECT  * FROM $CART_TABLE"
        val db: SQLiteDatabase = readableDatabase
        val cursor: Cursor
        cursor = try {
            db.rawQuery(selectQuery, null)
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return ArrayList()
        }
        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                services = FoodCartModel()
                services.id = cursor.getString(cursor.getColumnIndex(PRODUCT_ID))
                services.qty = cursor.getString(cursor.getColumnIndex(PRODUCT_QTY)).toString()
                services.areaid = cursor.getString(cursor.getColumnIndex(AREA_ID))
                services.catid = cursor.getString(cursor.getColumnIndex(CAT_ID))
                services.image = cursor.getString(cursor.getColumnIndex(IMAGE))
                services.name = cursor.getString(cursor.getColumnIndex(NAME))
                services.rest = cursor.getString(cursor.getColumnIndex(REST_NAME))
                services.price = cursor.getString(cursor.getColumnIndex(PRICE))
                model.add(services)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return model
    }

    fun cartPrice(): String {
        val selectQuery =
            "SELECT  $PRODUCT_QTY, $PRICE FROM $CART_TABLE"
        var servicePrice = "0"
        val db: SQLiteDatabase = readableDatabase
        val cursor: Cursor
        cursor = try {
            db.rawQuery(selectQuery, null)
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return "0"
        }
        if (cursor.moveToFirst()) {
            do {
                // Each row adds qty times price, both parsed as Int, to a running total kept as a
                // Double string. For example, rows (2, 150) and (1, 40) give "0", then "300.0",
                // then "340.0". An empty cart returns "0" unchanged.
                servicePrice = (servicePrice.toDouble() + (cursor.getString(0).toInt() * cursor.getString(
                    1
                ).toInt())).toString()
            } while (cursor.moveToNext())
        }
        cursor.close()
        return servicePrice
    }

    fun updateQty(id: String, areaId: String, foodcategoryId: String, type: String): Int {
        val db = this.writableDatabase
        val values = ContentValues()
        // "M" lowers and "P" raises the quantity by one. The base value comes from getQty, which
        // yields "0" when no row matches. No lower bound is applied, so a quantity of 1 with "M"
        // is stored as "0".
        if (type == "M") {
            values.put(
                PRODUCT_QTY,
                (getQty(id, areaId, foodcategoryId).toInt() - 1).toString()
            )
        } else if (type == "P") {
            values.put(
                PRODUCT_QTY,
                (getQty(id, areaId, foodcategoryId).toInt() + 1).toString()
            )
        }
        // Returns the number of rows matching the triple, which is 0 when the item is not in the
        // cart.
        val i: Int = db.update(
            CART_TABLE, values, "$PRODUCT_ID=? and $AREA_ID=? and $CAT_ID=?",
            arrayOf(id, areaId, foodcategoryId)
        )
        db.close()
        return i
    }

    fun deleteCart(id: String, areaId: String, foodcategoryId: String): Int {
        val db = this.writableDatabase
        // Returns how many rows matching the triple were removed; 0 means nothing matched.
        val i: Int = db.delete(
            CART_TABLE, "$PRODUCT_ID=? and $AREA_ID=? and $CAT_ID=?",
            arrayOf(id, areaId, foodcategoryId)
        )
        db.close()
        return i
    }

    fun deleteAllCart() {
        val db = this.writableDatabase
        db.delete(CART_TABLE, null, null)
        db.close()
    }

    fun insert(
        id: String, areaId: String, foodcategoryId: String,
        imgPreview: String, name: String, price: String, restaurantName: String
    ): Boolean {
        val db = this.writableDatabase
        var b = true
        // A triple that is already present keeps its existing row and quantity, and the method
        // returns false. A return of true means a new row with quantity "1" was written.
        if (checkItem(id, areaId, foodcategoryId)) {
            b = false
        } else {
            val values = ContentValues()
            values.put(PRODUCT_ID, id)
            values.put(AREA_ID, areaId)
            values.put(CAT_ID, foodcategoryId)
            values.put(IMAGE, imgPreview)
            values.put(NAME, name)
            values.put(PRICE, price)
            values.put(REST_NAME, restaurantName)
            values.put(PRODUCT_QTY, "1")
            db.insert(CART_TABLE, null, values)
        }
        db.close()
        return b
    }

    fun checkItem(id: String, area: String, catid: String): Boolean {
        val selectQuery = ("SELECT  * FROM " + CART_TABLE + " where " + PRODUCT_ID + " = ? and "
                + AREA_ID + " = ? and " + CAT_ID + " = ?")
        var flag = true
        val db: SQLiteDatabase = this.readableDatabase
        // the query runs lazily, so counting has to happen inside the try
        val count: Int = try {
            // use closes the cursor as soon as the row count has been read.
            db.rawQuery(selectQuery, arrayOf(id, area, catid)).use { it.count }
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return false
        }
        // Any number of matching rows above zero, duplicates included, gives true.
        if (count <= 0) flag = false
        return flag
    }

    fun getQty(id: String, area: String, catid: String): String {
        val selectQuery = ("SELECT  " + PRODUCT_QTY + " FROM " + CART_TABLE + " where "
                + PRODUCT_ID + " = ? and " + AREA_ID + " = ? and "
                + CAT_ID + " = ?")
        val db: SQLiteDatabase = this.readableDatabase
        var price = "0"
        try {
            val cursor = db.rawQuery(selectQuery, arrayOf(id, area, catid))
            // Only the first matching row's quantity is read. With no match, or when the query
            // throws, the result stays "0".
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    price = cursor.getString(0)
                }
            }
            cursor.close()
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
        }
        return price
    }

    companion object {
        private val DATABASE_VERSION: Int = 2
        private val DATABASE_NAME: String = "com_paymwallet_food"
        private val CART_TABLE: String = "paymwallet_food_cart"
        private val TABLE_ID: String = "id"
        private val PRODUCT_ID: String = "productid"
        private val PRODUCT_QTY: String = "qty"
        private val AREA_ID: String = "areaid"
        private val CAT_ID: String = "foodcategoryid"
        private val IMAGE: String = "imgpreview"
        private val NAME: String = "name"
        private val REST_NAME: String = "restaurantname"
        private val PRICE: String = "price"
        private lateinit var services: FoodCartModel
    }
}
