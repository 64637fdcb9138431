// Host stand-in.
package ru.p5277.cip.bus5277;

public interface Bus5277Interface {
    Bus5277Packet communicate(Bus5277Packet l_request, int l_resp_size, int l_timeout, boolean l_uid_addressing);
}
