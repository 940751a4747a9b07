/*
 * Adds conversation lookups to nav fragments, reading the conversation id and the participant map
 * from the nav document's dsContext.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.NavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavView> extends NavFragment<ND, V> {

  public BaseConversationNavFragment() {
    super();
  }

  public String getConversationId() {
    Map<String, Object> dsContext = navDoc.getDsContext();
    // A missing id yields an empty string rather than null.
    if (dsContext.get("conversation_id") == null) {
      return "";
    } else {
      return dsContext.get("conversation_id").toString();
    }
  }

  public Map<String, String> getAllParticipants() {
    Map dsContext = navDoc.getDsContext();
    // When CouchTyper returns null, an empty map is returned instead.
    Map result = CouchTyper.asMap(dsContext.get("participants"), CouchTyper.FAIL.LOG);
    return result == null ? Collections.emptyMap() : result;
  }
}
