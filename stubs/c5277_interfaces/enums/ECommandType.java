// Host stand-in.
package c5277_interfaces.enums;

public enum ECommandType {
    TURN_OFF, TURN_ON, SWITCH, SET_TIMER
}
