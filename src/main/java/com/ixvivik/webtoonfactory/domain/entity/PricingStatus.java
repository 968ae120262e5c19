/*
 * Three pricing states, FREE, PAYABLE and PAID, carrying no extra data.
 */
package com.ixvivik.webtoonfactory.domain.entity;

public enum PricingStatus {
   FREE,
   PAYABLE,
   PAID;
}
