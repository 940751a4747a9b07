/*
 * Maps a nav doc made of rows: a header row list, SpotManRowNavDoc element rows and a banner
 * layout switch that is on by default.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

import util.CollectionHelper;

public class EnumNavDoc extends NavDoc {

  private static final long serialVersionUID = -9000026931896084271L;

  @JsonProperty("header")
  private List<RowNavDoc> header;

  @JsonProperty("el")
  protected List<SpotManRowNavDoc> elements;

  @JsonProperty("use_banner_layout")
  private boolean useBannerLayout = true;

  /**
   * The wildcard return type lets callers read RowNavDoc items but not add elements, except null.
   */
  public List<? extends RowNavDoc> getElements() {
    return CollectionHelper.asList(elements);
  }

  public List<RowNavDoc> getHeaders() {
    // Stores a new list in place of a null header, so later calls return the same list and any
    // rows a caller adds persist.
    if (header == null) {
      header = new ArrayList<>();
    }
    return header;
  }

  public boolean isBannerLayoutEnabled() {
    return useBannerLayout;
  }
}
