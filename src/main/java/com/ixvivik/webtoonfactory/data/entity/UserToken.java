/*
 * Immutable value holding an access token, a refresh token and an expiration number for each, with
 * equals, hashCode and toString based on those fields. Its JSON form is handled by
 * UserTokenJsonAdapter.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class UserToken {

  private final String accessToken;
  private final String refreshToken;
  private final long accessTokenExpiration;
  private final long refreshTokenExpiration;

  /**
   * Rejects null tokens at construction. The two expirations are plain longs with no range check.
   */
  public UserToken(String accessToken, String refreshToken, long accessTokenExpiration, long refreshTokenExpiration) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpiration = accessTokenExpiration;
        this.refreshTokenExpiration = refreshTokenExpiration;
    }

  public final String getAccessToken() {
      return accessToken;
  }

  public final long getAccessTokenExpiration() {
      return accessTokenExpiration;
  }

  public final String getRefreshToken() {
      return refreshToken;
  }

  public final long getRefreshTokenExpiration() {
      return refreshTokenExpiration;
  }

  @Override
  public boolean equals(Object other) {
      // Identical references are equal at once. Otherwise the other object must be a UserToken
      // matching in all four fields, and anything else, including null, is unequal.
      if (this != other) {
          if (other instanceof UserToken) {
              UserToken userToken = (UserToken)other;
              if (!Intrinsics.areEqual(accessToken, userToken.accessToken) ||
                  !Intrinsics.areEqual(refreshToken, userToken.refreshToken) ||
                  accessTokenExpiration != userToken.accessTokenExpiration ||
                  refreshTokenExpiration != userToken.refreshTokenExpiration) {

                  return false;
              }
          } else {
              return false;
          }
      }

      return true;
  }

    @Override
    public int hashCode() {
        // Combines the four fields with multiplier 31 as ((a*31 + r)*31 + ae)*31 + re. Here ae and
        // re come from Long.hashCode, (int)(x ^ (x >>> 32)), so an expiration of 5 contributes 5.
        // It uses the same fields as equals, so equal tokens hash alike.
        int result = this.accessToken != null ? this.accessToken.hashCode() : 0;
        result *= 31;
        result += this.refreshToken != null ? this.refreshToken.hashCode() : 0;
        result *= 31;
        result += Long.hashCode(accessTokenExpiration);
        result *= 31;
        result += Long.hashCode(refreshTokenExpiration);
        return result;
    }

  @Override
  public String toString() {
      // The returned text contains both token strings in full.
      return "UserToken(accessToken=" + accessToken + ", refreshToken=" + refreshToken + ", accessTokenExpiration=" + accessTokenExpiration + ", refreshTokenExpiration=" + refreshTokenExpiration + ")";
  }
}
