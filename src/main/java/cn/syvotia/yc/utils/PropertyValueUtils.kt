/*
 * Supplies starting values for new properties and checks entered values against their
 * PropertyType. initValue returns a type-specific default string, and validValue decides whether a
 * given string is acceptable, allowing empty input only for nullable fields.
 */
package cn.syvotia.yc.utils

import android.text.TextUtils
import cn.syvotia.yc.bean.PropertyType
import java.util.Calendar
import java.util.UUID
import java.util.regex.Pattern

object PropertyValueUtils {

    fun initValue(type: PropertyType?, nullNumber: Boolean): String {
        when (type) {
            // nullNumber chooses between an empty value and a literal zero for the numeric types.
            PropertyType.NUMBER -> return if (nullNumber) "" else "0"
            PropertyType.DECIMAL -> return if (nullNumber) "" else "0.0"
            PropertyType.TIME -> return System.currentTimeMillis().toString()
            // The current day in the default time zone, with the hour set to 12 and minutes and
            // seconds set to 0, returned as epoch milliseconds.
            PropertyType.CALENDAR -> {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 12
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                return calendar.time.time.toString()
            }
            // Gives 32 hex characters: a random UUID with its dashes removed.
            PropertyType.UNICODE -> return UUID.randomUUID().toString().replace("-", "")
            else -> {}
        }
        return ""
    }

    fun validValue(nullable: Boolean, type: PropertyType, value: String?): Boolean {
        // Empty input passes only for nullable fields; a null or empty value on a non-nullable
        // field fails.
        if (nullable && TextUtils.isEmpty(value)) return true
        if (value == null || TextUtils.isEmpty(value)) return false
        when (type) {
            PropertyType.TEXT -> return !TextUtils.isEmpty(
                value
            )
            PropertyType.PHONE -> {
                // Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. A
                // match falls through to return true.
                if (value.length != 11) return false
                if (value.length == 11) {
                    val regex = "^(((1[3-9][0-9]))+\\d{8})$"
                    val pattern = Pattern.compile(regex)
                    val matcher = pattern.matcher(value)
                    if (!matcher.matches()) return false
                }
            }
            // Numeric values must be above zero, but AREA also accepts 0. Text that does not parse
            // is invalid.
            PropertyType.NUMBER -> return value.toIntOrNull()?.let { it > 0 } == true
            PropertyType.DECIMAL -> return value.toDoubleOrNull()?.let { it > 0 } == true
            PropertyType.AREA -> return value.toDoubleOrNull()?.let { it >= 0.0 } == true
            PropertyType.ID_NO -> return IdCardUtils.check(value)
            else -> {}
        }
        // Any type without its own rule, such as CHECKBOX or SELECTOR, passes once it is
        // non-empty.
        return true
    }

}
