package app.guard;

import java.util.Objects;

/** Guard class which is a facility to assist in preconditions checks. */
public final class Preconditions {

  /** Asserts that given boolean expression is true. */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * The message passes through String.valueOf, so any object works and a null message becomes the
   * text "null".
   */
  public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /** Asserts integer is non-negative (>=0). */
  public static int checkNonNegative(int value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  /** Asserts reference is non-null. */
  public static <T> T requireNonNull(final T reference) {
    return Objects.requireNonNull(reference);
  }

  /**
   * The message passes through String.valueOf, so it may be any object. Returns the reference so
   * the check can be used inline.
   */
  public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
