// Host stand-in.
package c5277_interfaces.enums;

public enum EMeasureType {
    CNTR_PORT, TEMPERATURE, CURRENT;

    public int get_id() {
        return ordinal() + 1;
    }
}
