package tracking;

import kotlin.collections.CollectionsKt;

public final class ContactUsSettingsTag extends EventTag {
    /**
     * Shared singleton with no parameters. The private constructor blocks other instances.
     */
    public static final ContactUsSettingsTag instance = new ContactUsSettingsTag();

    private ContactUsSettingsTag() {
        // uses the base class's default parameter list
        super("Contact Us Settings", CollectionsKt.emptyList());
    }
}
