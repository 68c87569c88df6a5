/*
 * Orders characters naturally, except '#', which sorts after every other character and equals only
 * itself.
 */
package com.drabevan.module.position.viewmodel

import java.util.Comparator

class LetterComparator : Comparator<Char> {
    //'#' sorts last
    override fun compare(char1: Char, char2: Char): Int {
        val result: Int
        if (char1 == '#' || char2 == '#') {
            result = if (char1 == char2) 0 else if (char1 == '#') 1 else -1
        } else {
            return char1.compareTo(char2)
        }
        return result
    }
}
