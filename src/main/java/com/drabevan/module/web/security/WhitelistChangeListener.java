/*
 * Observer notified when whitelist entries of three kinds (domains, protocols and file patterns)
 * are added or removed. Each event passes the affected entry, which is never null.
 */
package com.drabevan.module.web.security;

import org.jetbrains.annotations.NotNull;

public interface WhitelistChangeListener {
    void onDomainAdded(@NotNull String domain);

    void onProtocolAdded(@NotNull String protocol);

    void onDomainRemoved(@NotNull String domain);

    void onProtocolRemoved(@NotNull String protocol);

    void onFilePatternAdded(@NotNull String pattern);

    void onFilePatternRemoved(@NotNull String pattern);
}
