/*
 * Gives two public checks, each handing a value from m_2.a_2 to the future's p through a private
 * helper and returning its Boolean; TAG holds a prefixed logger tag.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.a_2
import androidx.work.m_2

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr");

fun isBatteryNotLow(future: a_2<m_2.a_2>): Boolean {
    return checkBatteryNotLow(future)
}

private fun checkBatteryNotLow(future: a_2<m_2.a_2>): Boolean {
    return future.p(m_2.a_2.a());
}

private fun checkStorageNotLow(future: a_2<m_2.a_2>): Boolean {
    return future.p(m_2.a_2.b());
}

fun isStorageNotLow(future: a_2<m_2.a_2>): Boolean {
    return checkStorageNotLow(future)
}
