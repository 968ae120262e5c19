/*
 * Decides whether a view's content should count as sensitive. It combines exact input-type
 * comparisons, a password transformation check, an email pattern match and a card-number checksum
 * on the view's text. Only isSensitiveInput is public. It rejects anything that is not a TextView,
 * then runs the private checks in a fixed order and stops at the first one that returns true.
 */
package app.validation;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import kotlin.text.Regex;

/**
 * Tells whether a view holds sensitive input. Every check returns false on any thrown error, or
 * when CrashShieldHandler.isObjectCrashing reports true.
 */
public final class InputValidator {
    /**
     * The single instance through which the static entry point calls the private instance checks.
     */
    public static final InputValidator instance = new InputValidator();

    private InputValidator() {
    }

    /**
     * Text counts as a card number only if it passes both a length window and a checksum.
     */
    private final boolean isCardNumber(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String text = TextViewUtils.getText(textView);
            String replace = new Regex("\\s").b(text, "");
            int length = replace.length();
            // The length is that of the string returned from the \s regex call. Anything shorter
            // than 12 or longer than 19 characters is rejected before any digit is read.
            if (12 > length || 19 < length) {
                return false;
            }
            // Luhn checksum, walking the digits from right to left
            boolean doubleDigit = false;
            int i = 0;
            int length2 = replace.length() - 1;
            if (length2 >= 0) {
                while (true) {
                    char charAt = replace.charAt(length2);
                    if (!Character.isDigit(charAt)) {
                        return false;
                    }
                    int d = kotlin.text.a_2.d(charAt);
                    // Every second digit from the right is doubled, and a two-digit result is
                    // reduced. For example, 7 doubles to 14, and 14 % 10 + 1 gives 5.
                    if (doubleDigit) {
                        d *= 2;
                        if (d > 9) {
                            d = (d % 10) + 1;
                        }
                    }
                    i += d;
                    doubleDigit = !doubleDigit;
                    // The result is decided only after the leftmost character is processed. For
                    // 4111111111111111 the sum is 8 + 14 + 8 = 30, and 30 % 10 == 0 gives true.
                    // Any non-digit anywhere returns false first.
                    if (length2 != 0) {
                        length2--;
                    } else if (i % 10 == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    private final boolean isEmailInput(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // The whole input type must equal 32; a value that has any other bit set as well fails
            // this test and falls through to the text match.
            if (textView.getInputType() == 32) {
                return true;
            }
            CharSequence text = TextViewUtils.getText(textView);
            // Null or empty text is never treated as an email.
            if (text == null || text.length() == 0) {
                return false;
            }
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    private final boolean isPasswordInput(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // Either an input type of exactly 128 or a PasswordTransformationMethod on the view is
            // enough.
            if (textView.getInputType() == 128) {
                return true;
            }
            return textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    private final boolean isNumberPasswordInput(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // Like the phone and web checks below, this is an exact comparison with no bit
            // masking.
            return textView.getInputType() == 96;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    private final boolean isPhoneInput(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 3;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    private final boolean isWebPasswordInput(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 112;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
    }

    public static final boolean isSensitiveInput(View view) {
        if (CrashShieldHandler.isObjectCrashing(InputValidator.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            InputValidator inputValidator = instance;
            // The checks short-circuit, so the cheap type comparisons are skipped once one passes.
            // The text-reading card and email checks run only when the earlier checks fail.
            if (inputValidator.isPasswordInput((TextView) view) || inputValidator.isCardNumber((TextView) view) || inputValidator.isNumberPasswordInput((TextView) view) || inputValidator.isWebPasswordInput((TextView) view) || inputValidator.isPhoneInput((TextView) view) || inputValidator.isEmailInput((TextView) view)) {
                return true;
            }
            return false;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, InputValidator.class);
            return false;
        }
    }
}
