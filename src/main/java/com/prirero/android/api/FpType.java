/*
 * Lists type tags, each constant paired with the lowercase string in its value field.
 */
package com.prirero.android.api;

public enum FpType {
    FlushWebViewPool("flushwebviewspool"),
    LocalNotification("local_notification"),
    NavDocument("nav"),
    Person("person"),
    PersonPhoto("person_photo"),
    Unknown("");

    public String value;

    FpType(String value) {
        this.value = value;
    }
}
