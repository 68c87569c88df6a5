/*
 * Extends the shared Matter completion listener with two boolean switches about device
 * attestation, and restates the attestation callback, which gets a device pointer, nullable
 * attestation info and an error code.
 */
package com.drabevan.module.matter.api;

import chip.devicecontroller.AttestationInfo;

import com.drabevan.lib.matter.api.IMatterCompleteListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAqaraMatterCompleteListener extends IMatterCompleteListener {

    boolean useCustomDeviceAttestation();

    boolean ignoreDeviceAttestation();

    @Override
    void onDeviceAttestation(
            long devicePtr,
            @Nullable AttestationInfo info,
            int errCode
    );

    /**
     * Static fallback bodies an implementer can forward to: both switches report false and the
     * callback does nothing, each ignoring $this.
     */
    final class DefaultImpls {
         public static boolean ignoreDeviceAttestation(@NotNull IAqaraMatterCompleteListener $this) {
            return false;
        }

         public static void onDeviceAttestation(@NotNull IAqaraMatterCompleteListener $this, long result, @Nullable AttestationInfo info, int errorCode) {

        }

         public static boolean useCustomDeviceAttestation(@NotNull IAqaraMatterCompleteListener $this) {
            return false;
        }
    }
}
