/*
 * Shared singleton event tag named "Tab Settings", given only its name.
 */
package tracking;

public final class TabSettingsTag extends EventTag {

    public final static TabSettingsTag INSTANCE = new TabSettingsTag();

    private TabSettingsTag() {
        super("Tab Settings");
    }
}
