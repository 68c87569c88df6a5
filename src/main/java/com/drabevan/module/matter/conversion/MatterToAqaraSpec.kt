/*
 * Holds an embedded JSON table that maps Matter clusters to Aqara specification values, and parses
 * it once into MatterToAqaraMapEntity. JSON_STR supplies the text, instance turns it into the
 * entity on first access, and each element of the cTf array becomes one ClusterFunctionConversion.
 * Callers share the single parsed instance, and nothing in this class changes it after parsing.
 */
package com.drabevan.module.matter.conversion

import com.alibaba.fastjson.JSON

class MatterToAqaraSpec {

    /**
     * 此映射表使得 Matter 的一个 cid + fid + command（命令）或一个 cid + fid + attr_id（属性）映射到多个 Aqara TAT 属性。
     *
     * Matter 表现为 Cmd， 属性可表现为 Cmd 或 Attr
     */
    class ClusterFunctionConversion {
        /**
         * Cluster id of one cTf entry; the JSON writes it as a bare number, such as 3 or 1030.
         */
        var cId: String? = null

        var fId: String? = null

        /**
         * Keyed by string ids such as "0" or "15", with values in the embedded data shaped as two
         * numbers joined by a dot, e.g. "32898.1"; the entries for clusters 40 and 57 carry
         * identical maps.
         */
        var aTt: Map<String, String>? = null

        /**
         * Absent from most entries of the embedded data, so it stays null for them; only clusters
         * 3, 6, 60 and 62 carry one.
         */
        var cTc: Map<String, String>? = null
    }

    class MatterToAqaraMapEntity {
        var version: String? = null
        /**
         * String keys map to string values, and several keys can share a value: "256", "257",
         * "268" and "269" all give "10".
         */
        var mtTat: MutableMap<String, String>? = null
        /**
         * Holds the twelve cluster ids of the cTf entries, listed in the same order as those
         * entries.
         */
        var cIds: ArrayList<String>? = null
        var ctf: ArrayList<ClusterFunctionConversion>? = null
    }

    companion object {
        /**
         * Mutable, but a new value only takes effect if assigned before instance is first read;
         * after that the parsed entity is cached and later assignments are not seen.
         */
        @JvmStatic
        var JSON_STR = """{
        "version": "1.0.0",
        "mtTat": {
            "10": "22",
            "14": "3",
            "19": "4",
            "22": "0",
            "21": "21",
            "60": "173",
            "62": "173",
            "256": "10",
            "257": "10",
            "262": "26",
            "263": "39",
            "266": "11",
            "268": "10",
            "269": "10",
            "514": "14"
        },
        "cIds": [3, 6, 29, 40, 47, 57, 60, 62, 69, 257, 1030, 1024],
        "cTf": [{
            "cId": 3,
            "fId": 131,
            "aTt": {
                "0": "32916.1",
                "1": "32917.1"
            },
            "cTc": {
                "0": "13.1"
            }
        }, {
            "cId": 6,
            "fId": 132,
            "aTt": {
                "0": "32920.1"
            },
            "cTc": {
                "0": "2.1",
                "1": "1.1",
                "2": "3.1"
            }
        }, {
            "cId": 29,
            "fId": 129,
            "aTt": {
                "0": "32910.1"
            }
        }, {
            "cId": 40,
            "fId": 128,
            "aTt": {
                "1": "32898.1",
                "2": "32899.1",
                "3": "32900.1",
                "4": "33048.1",
                "8": "33046.1",
                "10": "33047.1",
                "15": "32897.1",
                "17": "32901.1"
            }
        }, {
            "cId": 47,
            "fId": 147,
            "aTt": {
                "11": "32944.1",
                "12": "32973.1",
                "14": "32969.1"
            }
        }, {
            "cId": 57,
            "fId": 128,
            "aTt": {
                "1": "32898.1",
                "2": "32899.1",
                "3": "32900.1",
                "4": "33048.1",
                "8": "33046.1",
                "10": "33047.1",
                "15": "32897.1",
                "17": "32901.1"
            }
        }, {
            "cId": 60,
            "fId": 173,
            "aTt": {
                "0": "33060.1"
            },
            "cTc": {
                "0": "35001.1"
            }
        }, {
            "cId": 62,
            "fId": 173,
            "aTt": {
                "1": "33059.1"
            },
            "cTc": {
                "10": "35004.1"
            }
        }, {
            "cId": 69,
            "fId": 155,
            "aTt": {
                "0": "32990.1"
            }
        }, {
            "cId": 257,
            "fId": 148,
            "aTt": {
                "0": "32970.1",
                "3": "32971.1"
            }
        }, {
            "cId": 1030,
            "fId": 160,
            "aTt": {
                "0": "33000.1",
                "1": "33001.1"
            }
        }, {
            "cId": 1024,
            "fId": 154,
            "aTt": {
                "0": "32989.1",
                "1": "32989.3",
                "2": "32989.2"
            }
        }]
    }"""

        /**
         * Parsed on first access under a lock, so concurrent readers get the same object; if
         * parsing throws, the exception reaches the caller and the next access tries again.
         */
        val instance: MatterToAqaraMapEntity by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JSON.parseObject(JSON_STR, MatterToAqaraMapEntity::class.java)
        }
    }

}
