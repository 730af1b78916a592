/*
 * Exercises the food and grocery SQLite cart helpers on Robolectric's application context. Each
 * test inserts lines, steps a quantity with updateQty using P to raise and M to lower, and checks
 * getQty, cartPrice and viewcart against the sums this should give. Food lines are keyed by three
 * ids. Grocery lines add a variant id, so the same product in another variant is a separate line.
 * Inserting a key that already exists returns false.
 */
package com.dordania.helperclass

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The food and grocery carts in SQLite: the rules the food and grocery jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class CartDBHelperTest {

    @Test
    fun foodCartAddsRaisesLowersRemovesAndTotals() {
        val cart = CartDBHelper(RuntimeEnvironment.getApplication())
        assertEquals("0", cart.cartPrice())
        assertTrue(cart.insert("7", "1", "2", "img.png", "Paneer", "50", "Spice Hut"))
        assertFalse("adding the same item again is refused", cart.insert("7", "1", "2", "img.png", "Paneer", "50", "Spice Hut"))
        assertTrue(cart.insert("8", "1", "2", "img.png", "Naan", "30", "Spice Hut"))
        assertEquals("1", cart.getQty("7", "1", "2"))

        assertEquals(1, cart.updateQty("7", "1", "2", "P"))
        assertEquals(1, cart.updateQty("7", "1", "2", "P"))
        assertEquals(1, cart.updateQty("7", "1", "2", "M"))
        assertEquals("2", cart.getQty("7", "1", "2"))
        // An unknown key updates no row, so the result is 0 and the total is unchanged.
        assertEquals(0, cart.updateQty("7", "9", "2", "P"))
        // Paneer at 2 x 50 plus Naan at 1 x 30 gives 130.
        assertEquals(130.0, cart.cartPrice().toDouble(), 0.0)

        val items = cart.viewcart()
        assertEquals(listOf("Paneer", "Naan"), items.map { it.name })
        assertEquals("2", items[0].qty)
        assertEquals("Spice Hut", items[0].rest)

        assertEquals(1, cart.deleteCart("8", "1", "2"))
        // With Naan deleted only Paneer remains: 2 x 50 = 100.
        assertEquals(100.0, cart.cartPrice().toDouble(), 0.0)
        cart.deleteAllCart()
        assertTrue(cart.viewcart().isEmpty())
    }

    @Test
    fun groceryCartKeysOnVariantAndTotals() {
        val cart = GroceryCartDBHelper(RuntimeEnvironment.getApplication())
        assertTrue(cart.insert("1", "3", "4", "10", "100", "Rice", "1 kg", "1", "rice.png", "60", "5"))
        assertTrue("another variant is another line", cart.insert("1", "3", "4", "10", "101", "Rice", "5 kg", "1", "rice.png", "280", "20"))
        assertFalse(cart.insert("1", "3", "4", "10", "100", "Rice", "1 kg", "1", "rice.png", "60", "5"))
        assertEquals(2, cart.count)

        cart.updateQty("1", "3", "4", "10", "100", "P")
        cart.updateQty("1", "3", "4", "10", "100", "P")
        cart.updateQty("1", "3", "4", "10", "100", "M")
        assertEquals("2", cart.getQty("1", "3", "4", "10", "100"))
        // The 1 kg line at 2 x 60 = 120 plus the 5 kg line at 1 x 280 gives 400.
        assertEquals(400.0, cart.cartPrice().toDouble(), 0.0)
        assertEquals("1 kg", cart.viewcart().first { it.vid == "100" }.vname)

        assertEquals(1, cart.deleteCart("1", "3", "4", "10", "101"))
        assertEquals(1, cart.count)
        // With the 5 kg line deleted, only 2 x 60 = 120 remains.
        assertEquals(120.0, cart.cartPrice().toDouble(), 0.0)
    }
}
