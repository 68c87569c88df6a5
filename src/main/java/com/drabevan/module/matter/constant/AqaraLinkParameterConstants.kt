/*
 * A companion object holds read-only constants and nothing else. They cover an auth tag string,
 * cluster, endpoint and attribute ids, string keys for device value types, and lists of cluster
 * ids per endpoint.
 */
package com.drabevan.module.matter.constant

class AqaraLinkParameterConstants {
    companion object{

        /*****************************************************************************
        Various cluster FuncsBean default information
         *****************************************************************************/

        const val AUTH_TAG_PREFIX = "fffffffd"
        /**
         * Built by appending a fixed suffix to AUTH_TAG_PREFIX, so the default tag always starts
         * with that prefix.
         */
        const val AUTH_TAG_DEFAULT = AUTH_TAG_PREFIX + "00010001"

        //Cluster Command Type(Cluster Id)
        const val BASIC_INFO_CLUSTER_ID = 0x28      //Basic Information
        const val DESCRIPTOR_CLUSTER_ID = 0x1d      //Descriptor

        /**
         * Endpoint numbers: 0 is the root endpoint, and 1 and 2 are the other two endpoints used.
         */
        const val ROOT_ENDPOINT_ID  = 0
        const val PUBLIC_ENDPOINT_ID  = 1
        const val TYPE_INFO_ENDPOINT_ID  = 2

        const val PRODUCT_NAME_ATTR_ID  = 3

        /**
         * These match the Matter global attribute ids for AttributeList, AcceptedCommandList and
         * GeneratedCommandList. They are Long, unlike the Int cluster ids above.
         */
        const val CLUSTER_ATTRIBUTE_LIST_ID  = 0x0000FFFBL
        const val CLUSTER_ACCEPTED_COMMAND_LIST_ID  = 0x0000FFF9L
        const val CLUSTER_GENERATED_COMMAND_LIST_ID = 0x0000FFF8L

        const val TYPE_BRIDGE_NODE_AQARA_LINK_ID = 4



        /*****************************************************************************
         Value Type Of Device For Various Cluster
         *****************************************************************************/
        const val presentValue = "1"
        /**
         * Value-type keys are strings, not numbers.
         */
        const val maximumValue = "2"
        const val minimumValue = "3"
        const val unitValue = "4"
        const val stepValue = "5"
        const val supportValue = "6"

        /**
         * Cluster ids for the root endpoint. 0x1D equals DESCRIPTOR_CLUSTER_ID and 0x28 equals
         * BASIC_INFO_CLUSTER_ID.
         */
        val rootFuncsMap: List<Long> = listOf(
            0x0000001DL,    //29 Descriptor Cluster Id
            0x00000039L,    //57
            0x00000028L     //40 Basic Information Cluster Id
        )

        val publicFuncsMap: List<Long> = listOf(
            0x00000003L,    //3
            0x0000002FL     //47
        )


    }

}
