// Host stand-in.
package ru.p5277.cip.bus5277;

public class BodyInfo extends BodyRaw {
    public BodyInfo(byte[] l_data, int l_offset) {
        super(l_data, l_offset, l_data.length - l_offset);
    }

    public int get_bus_addr() {
        return get_data()[0] & 0xff;
    }

    public int get_pcb_version() {
        return get_data()[1] & 0xff;
    }
}
