/*
 * Two int codes telling trait writes (0) from command writes (1).
 */
package com.drabevan.module.matter.bean;

public final class WriteMatterBodyKt {

    public final static int TRAIT_TYPE = 0;

    public final static int COMMAND_TYPE = 1;
}
