package tracking;

public final class ContactUsSettingsTag extends EventTag {
    /**
     * Shared singleton with no parameters. The private constructor blocks other instances.
     */
    public static final ContactUsSettingsTag instance = new ContactUsSettingsTag();

    private ContactUsSettingsTag() {
        // uses the base class's default parameter list
        super("Contact Us Settings", null, 2, null);
    }
}
