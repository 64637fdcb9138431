// Host stand-in.
package ru.p5277.cip.bus5277;

import java.util.Arrays;

public class BodyRaw {
    private byte[] data;
    private int pos;

    public BodyRaw(byte[] l_data, int l_offset, int l_length) {
        data = Arrays.copyOfRange(l_data, l_offset, l_offset + l_length);
    }

    public byte[] get_data() {
        return data;
    }

    public byte get_byte() {
        return data[pos++];
    }

    public float get_sdnf() {
        return (short)((get_byte() << 8) | (get_byte() & 0xff)) / 100f;
    }
}
