/*
 * Jackson fills title and body by field name, and being Serializable it can be put into a Bundle.
 */
package com.prirero.android.services.gcm.content;

import java.io.Serializable;

/**
 * The title and body of a message that a push shows as a notification.
 */
public class MessageInfo implements Serializable {

    public String title;
    public String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
