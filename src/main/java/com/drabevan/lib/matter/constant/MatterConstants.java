/*
 * Groups Matter-related constants: numbered error codes 1 to 9, authentication tag strings, a
 * signature algorithm name, vendor id values, status codes and two network-type enums. The enums
 * describe the same three networks two ways: NetworkCommissioningFeature holds bitmask values and
 * NetworkTypeByBit holds bit positions.
 */
package com.drabevan.lib.matter.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class MatterConstants {
    /**
     * Stateless single instance; all constants are static.
     */
    public static final @NotNull MatterConstants INSTANCE = new MatterConstants();
    
    private MatterConstants(){}
    
    // Error codes
    public static final int ERROR_CODE_GENERATE_NODE_ID_FAILED = 1;
    public static final int ERROR_CODE_GENERATE_CERT_FAILED = 2;
    public static final int ERROR_CODE_CERT_VERIFY_FAILED = 3;
    public static final int ERROR_CODE_DEVICE_NOT_FOUND = 4;
    public static final int ERROR_CODE_DEVICE_PAIR_FAILED = 5;
    public static final int ERROR_CODE_COMMISSION_DEVICE_FAILED = 6;
    public static final int ERROR_CODE_QUERY_DEVICE_INFO_FAILED = 7;
    public static final int ERROR_CODE_DEVICE_UNPAIR_FAILED = 8;
    public static final int ERROR_CODE_CERT_VERIFY_REQUEST_FAILED = 9;
    
    // Authentication
    @NotNull
    public static final String AUTH_TAG_DEFAULT = "fffffffd00010001";
    
    /**
     * Concatenating AUTH_TAG_PREFIX and AUTH_TAG_WITHOUT_PREFIX gives exactly AUTH_TAG_DEFAULT,
     * "fffffffd" + "00010001".
     */
    @NotNull
    public static final String AUTH_TAG_PREFIX = "fffffffd";
    
    @NotNull
    public static final String AUTH_TAG_WITHOUT_PREFIX = "00010001";
    
    /**
     * A standard Java signature algorithm name of the kind accepted by
     * java.security.Signature.getInstance.
     */
    @NotNull
    public static final String SIGNING_METHOD_ECDSA = "SHA256withECDSA";
    
    // Vendor ID
    public static final int VENDOR_ID = 0x115F;
    
    /**
     * 0xFFF1 is 65521 and 0xFFF4 is 65524.
     */
    public static final int TEST_VENDOR_ID_MIN = 0xFFF1;
    public static final int TEST_VENDOR_ID_MAX = 0xFFF4;
    
    // Status
    public static final int STATUS_SUCCESS = 0;
    /**
     * Failure is -1, so status checks should compare against STATUS_SUCCESS rather than test for
     * positive values.
     */
    public static final int STATUS_FAILURE = -1;
    
    /**
     * 网络类型定义（bitmap）
     * - WiFi (bit 0): 1
     * - Thread (bit 1): 2
     * - Ethernet/Lan (bit 2): 4
     *
     * @deprecated use {@code NetworkTypeByBit}
     */
    @Deprecated
    public enum NetworkCommissioningFeature {
        /**
         * Each value is 1 shifted left by the matching NetworkTypeByBit position; Thread, for
         * example, is 1 << 1 = 2.
         */
        Wifi(1),
        Thread(2),
        Ethernet(4);

        /**
         * Built once from values(), so getEntries keeps declaration order and returns the same
         * list on every call.
         */
        private static final EnumEntries<NetworkCommissioningFeature> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final long type;

        NetworkCommissioningFeature(long type) {
            this.type = type;
        }

        @NotNull
        public static EnumEntries<NetworkCommissioningFeature> getEntries() {
            return $ENTRIES;
        }
        
        public long getType() {
            return type;
        }
    }

    /**
     * Holds the bit index rather than the mask; for example, Ethernet is 2, which gives the mask 1
     * << 2 = 4.
     */
    public enum NetworkTypeByBit {
        Wifi(0),
        Thread(1),
        Ethernet(2);

        /**
         * Built once from values() in declaration order and shared by every getEntries call.
         */
        private static final EnumEntries<NetworkTypeByBit> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int type;

        NetworkTypeByBit(int type) {
            this.type = type;
        }

        @NotNull
        public static EnumEntries<NetworkTypeByBit> getEntries() {
            return $ENTRIES;
        }

        public int getType() {
            return type;
        }
    }
}
