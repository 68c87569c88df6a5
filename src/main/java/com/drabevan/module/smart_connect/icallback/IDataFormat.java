package com.drabevan.module.smart_connect.icallback;

import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity;
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDataFormat {

    @NotNull
    byte[] getCmd();

    /**
     * A null return means the entity could not be encoded, so check it before sending.
     */
    @Nullable
    byte[] entityToByteArray(@NotNull MagicPairRequestBabyEntity requestEntity);

    /**
     * May return null when the bytes do not parse.
     */
    @Nullable
    MagicPairResponseBabyEntity byteArrayToEntity(@NotNull byte[] bytesArray);
}
