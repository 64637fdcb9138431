// Host stand-in.
package ru.p5277.cip.bus5277;

public class BodySettingsRead extends BodyRaw {
    public BodySettingsRead(int l_offset, int l_size) {
        super(new byte[]{(byte)l_offset, (byte)l_size}, 0, 2);
    }
}
