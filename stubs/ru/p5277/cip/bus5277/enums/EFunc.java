// Host stand-in.
package ru.p5277.cip.bus5277.enums;

public enum EFunc {
    INFO, DATA_READ, EXEC, SETTINGS_READ, SETTINGS_WRITE, ADDR_SET
}
