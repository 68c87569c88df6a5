/*
 * Lists the NTAG chip models this code recognises. Each one has a display name and four
 * single-byte addresses for the auth, access, password and pack settings. UNKNOWN holds zero in
 * all four. The fields are final and only exposed through getters, and ENTRIES is built once from
 * values().
 */
package com.drabevan.arn.pkgs.ahnfc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AHNFCNtag {
    /**
     * Bytes above 0x7F are stored as negative Java bytes, so 0x83 reads back as -125; mask with
     * 0xFF before comparing them as unsigned values.
     */
    NTAG213("NTAG213", (byte)0x29,(byte)0x2A,(byte)0x2B,(byte)0x2C),
    NTAG215("NTAG215", (byte)0x83,(byte)0x84,(byte)0x85,(byte)0x86),
    NTAG216("NTAG216", (byte)0xe3,(byte)0xe4,(byte)0xe5,(byte)0xe6),
    // Not recognized...
    UNKNOWN("UNKNOWN", (byte)0,  (byte)0, (byte)0,  (byte)0);

    private static final EnumEntries<AHNFCNtag> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String tagName;

    private final byte authAddr;

    private final byte accessAddr;

    private final byte pwdAddr;

    private final byte packAddr;

    AHNFCNtag(String tagName, byte authAddr, byte accessAddr, byte pwdAddr, byte packAddr) {
        this.tagName = tagName;
        this.authAddr = authAddr;
        this.accessAddr = accessAddr;
        this.pwdAddr = pwdAddr;
        this.packAddr = packAddr;
    }

    @NotNull
    public static EnumEntries<AHNFCNtag> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getTagName() {
        return tagName;
    }

    public final byte getAuthAddr() {
        return authAddr;
    }

    public final byte getAccessAddr() {
        return accessAddr;
    }

    public final byte getPwdAddr() {
        return pwdAddr;
    }

    public final byte getPackAddr() {
        return packAddr;
    }
}
