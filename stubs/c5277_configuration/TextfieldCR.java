// Host stand-in.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord {
    public TextfieldCR(int l_id, String l_name, String l_value, String l_pattern) {
        super(l_id, l_name, l_value);
    }
}
