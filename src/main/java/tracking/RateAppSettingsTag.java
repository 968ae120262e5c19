/*
 * One shared event tag named "Rate Application Settings", built from its name alone.
 */
package tracking;

public final class RateAppSettingsTag extends EventTag {

    public final static RateAppSettingsTag INSTANCE = new RateAppSettingsTag();

    private RateAppSettingsTag() {
        super("Rate Application Settings");
    }
}
