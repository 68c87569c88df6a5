/*
 * Maps numeric region levels (country 2 through region 5, with -1 as default) to enum values, and
 * steps one level down toward finer regions.
 */
package com.drabevan.module.position.model.entity.result

enum class Level(val value: Int) {
    REGION(5),
    CITY(4),
    PROVINCE(3),
    COUNTRY(2),
    DEFAULT(-1);

    /**
     * Needs a Level receiver, but only the argument decides the result; REGION and DEFAULT both
     * wrap back to COUNTRY.
     */
    fun getNextLevel(level: Level): Level {
        return when (level) {
            COUNTRY -> PROVINCE
            PROVINCE -> CITY
            CITY -> REGION
            else -> {
                COUNTRY
            }
        }
    }

    /**
     * Steps by raw number instead: 2 gives PROVINCE and 4 gives REGION, while 5 or any unknown
     * value gives COUNTRY.
     */
    fun getNextLevel(value: Int): Level {
        var level = COUNTRY
        if (value == COUNTRY.value) {
            level = PROVINCE
        } else if (value == PROVINCE.value) {
            level = CITY
        } else if (value == CITY.value) {
            level = REGION
        }
        return level
    }


    /**
     * Unknown values such as 0 or 7 map to DEFAULT, the same as -1.
     */
    fun getLevel(value: Int): Level {
        when (value) {
            -1 -> return DEFAULT
            2 -> return COUNTRY
            3 -> return PROVINCE
            4 -> return CITY
            5 -> return REGION
        }
        return DEFAULT;
    }
}
