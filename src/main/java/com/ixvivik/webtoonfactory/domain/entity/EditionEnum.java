/*
 * Defines two tabs, summary and series, each carrying the Android string resource id of its label,
 * read back through getNameRes.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.ixvivik.webtoonfactory.R;

public enum EditionEnum {
  SUMMARY(R.string.magazine_tab_summary),
  SERIES(R.string.magazine_tab_series);

  private final int nameRes;

  EditionEnum(int nameRes) {
    this.nameRes = nameRes;
  }

  public final int getNameRes() {
    return this.nameRes;
  }
}
