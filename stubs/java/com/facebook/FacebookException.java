// Stand-in for the Facebook SDK's FacebookException (no Facebook artifact in the build).
package com.facebook;

public class FacebookException extends RuntimeException {
}
