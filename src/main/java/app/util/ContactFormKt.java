/*
 * Contact and form-validation helpers: one opens an email composer prefilled from string
 * resources, and the others judge email, nickname and password fields by shape or length only.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.Toast;

import com.ixvivik.webtoonfactory.R;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContactFormKt {

    public static final void contactUs(Context $this$contactUs) {
        Intrinsics.checkNotNullParameter($this$contactUs, "$this$contactUs");
        String[] recipients = new String[1];
        String address = $this$contactUs.getString(R.string.contact_email_address);
        Intrinsics.checkNotNullExpressionValue(address, "getString(R.string.contact_email_address)");
        recipients[0] = address;
        String subject = $this$contactUs.getString(R.string.contact_email_subject);
        Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.contact_email_subject)");
        // SENDTO with a bare mailto URI limits resolution to email apps, and the recipients go in
        // as an array, as the EMAIL extra requires.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // The activity is started only when some activity resolves the intent, which avoids
        // ActivityNotFoundException; otherwise a toast reports that no email app is present.
        if ($this$contactUs.getPackageManager() != null && !$this$contactUs.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            $this$contactUs.startActivity(intent);
        } else {
            Toast.makeText($this$contactUs, R.string.error_no_email_app, 0).show();
        }
    }

    public static final boolean isValidEmail(String $this$isValidEmail) {
        Intrinsics.checkNotNullParameter($this$isValidEmail, "$this$isValidEmail");
        Pattern emailAddress = Patterns.EMAIL_ADDRESS;
        // The whole trimmed string must match the platform email pattern.
        return emailAddress.matcher(StringsKt.trim($this$isValidEmail).toString()).matches();
    }

    /**
     * Length is counted without trimming, so four or more characters pass: "abc" fails, while
     * "abcd" and four spaces pass.
     */
    public static final boolean isValidNickname(String $this$isValidNickname) {
        Intrinsics.checkNotNullParameter($this$isValidNickname, "$this$isValidNickname");
        return $this$isValidNickname.length() > 3;
    }

    /**
     * Eight or more characters pass, with no other rule: "abcdefg" fails and "abcdefgh" passes.
     */
    public static final boolean isValidPassword(String $this$isValidPassword) {
        Intrinsics.checkNotNullParameter($this$isValidPassword, "$this$isValidPassword");
        return $this$isValidPassword.length() > 7;
    }
}
