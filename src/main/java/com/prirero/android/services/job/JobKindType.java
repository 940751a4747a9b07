/*
 * Maps integer job kind codes to constants; fromCode returns UNKNOWN for any code not listed, so
 * fromCode(7) yields UNKNOWN.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int code;

    JobKindType(int code) {
        this.code = code;
    }

    public static JobKindType fromCode(int code) {
        for (JobKindType ct : values()) {
            if (ct.code == code) return ct;
        }
        return UNKNOWN;
    }
}
