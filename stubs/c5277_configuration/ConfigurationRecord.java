// Host stand-in.
package c5277_configuration;

public abstract class ConfigurationRecord {
    private String name;
    private String value;

    public ConfigurationRecord(int l_id, String l_name, String l_value) {
        name = l_name;
        value = l_value;
    }

    public String get_name() {
        return name;
    }

    public String get_value() {
        return value;
    }

    public void set_value(String l_value) {
        value = l_value;
    }
}
