/*
 * Checks the String extensions from ActivityExtensions' companion: isPositive holds only for
 * values above zero, and isValidMobile accepts only ten digits starting 6 to 9.
 */
package com.dordania.helperclass

import com.dordania.helperclass.ActivityExtensions.Companion.isPositive
import com.dordania.helperclass.ActivityExtensions.Companion.isValidMobile
import org.junit.Assert.assertEquals
import org.junit.Test

/** The checks behind every amount and mobile field. */
class ActivityExtensionsTest {

    @Test
    fun amountMustBeAboveZero() {
        assertEquals(listOf(true, true, false, false), listOf("10", "0.5", "0", "-3").map { it.isPositive() })
        // An empty amount does not read as false: parsing it throws NumberFormatException, so
        // callers must handle empty input first.
        assertEquals(NumberFormatException::class.java, runCatching { "".isPositive() }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun mobileIsTenDigitsFromSixToNine() {
        assertEquals(listOf(true, true, false, false, false),
            listOf("9876543210", "6000000000", "5876543210", "987654321", "98765432101").map { it.isValidMobile() })
    }
}
