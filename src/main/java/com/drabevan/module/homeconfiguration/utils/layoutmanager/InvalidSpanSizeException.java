/*
 * Unchecked exception whose message reports an item span size outside the range from 1 to a given
 * maximum.
 */
package com.drabevan.module.homeconfiguration.utils.layoutmanager;

public final class InvalidSpanSizeException extends RuntimeException{
    public InvalidSpanSizeException(int spanIndex, int MaxSpanSize) {
        super(("Invalid item spanSize: "+spanIndex+". SpanSize must be in the range 1.."+MaxSpanSize));
    }
}
