/*
 * Mutable value object describing one player error: composed code, message, optional solution
 * text, plus an extra code and payload that callers set directly. Equality and hash use only
 * errorCode.
 */
package com.drabevan.module.player.error;

public class ErrorInfo {

    public String description;
    public String solution;
    public int errorCode;
    /**
     * Not touched by any constructor, equals, hashCode or toString; handlers read it directly, for
     * example NeedForceUpdateErrorHandler treats 917 with UNKNOWN_ERROR as a forced update.
     */
    public int extraCode;
    public Object payload;

    /**
     * Leaves errorCode at 0 and the strings null; ErrorLayer.createErrorInfo fills them
     * afterwards.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int errorCode, String description) {
        // Delegates with a null solution.
        this(errorCode, description, null);
    }

    public ErrorInfo(int errorCode, String description, String solution) {
        this.errorCode = errorCode;
        this.description = description;
        this.solution = solution;
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSolution() {
        return solution;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorInfo errorInfo = (ErrorInfo) o;
        // Two infos with the same code but different descriptions, solutions or extra codes are
        // equal.
        return errorCode == errorInfo.errorCode;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    @Override
    public int hashCode() {
        // The code itself is the hash, matching equals.
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
            "errorCode=" + errorCode +
            ", description='" + description + '\'' +
            ", solution='" + solution + '\'' +
            '}';
    }
}
