/*
 * Declares the three deep link kinds: SERIE, SHOP and LOGIN.
 */
package com.ixvivik.webtoonfactory.domain.entity;

public enum DeepLinkTypeEnum {
  SERIE,
  SHOP,
  LOGIN,
}
