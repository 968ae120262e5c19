/*
 * Closed set of block kinds, the values a Block's required type field takes.
 */
package com.ixvivik.webtoonfactory.domain.entity;

public enum BlockTypeEnum {
   SERIE,
   TEXT,
   AD
}
