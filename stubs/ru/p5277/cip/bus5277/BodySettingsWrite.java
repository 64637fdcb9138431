// Host stand-in.
package ru.p5277.cip.bus5277;

import java.nio.ByteBuffer;

public class BodySettingsWrite extends BodyRaw {
    public BodySettingsWrite(int l_offset, byte[] l_settings) {
        super(ByteBuffer.allocate(1 + l_settings.length).put((byte)l_offset).put(l_settings).array(), 0, 1 + l_settings.length);
    }
}
