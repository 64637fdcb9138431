// Host stand-in.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Packet {
    private EFunc func;
    private int addr;
    private BodyRaw body;
    private EResp resp;

    public Bus5277Packet(EFunc l_func, int l_addr) {
        this(l_func, l_addr, new BodyRaw(new byte[0], 0, 0));
    }

    public Bus5277Packet(EFunc l_func, int l_addr, BodyRaw l_body) {
        func = l_func;
        addr = l_addr;
        body = l_body;
    }

    public Bus5277Packet(Bus5277Packet l_request, EResp l_resp, BodyRaw l_body) {
        this(l_request.func, l_request.addr, l_body);
        resp = l_resp;
    }

    public EFunc get_func() {
        return func;
    }

    public int get_addr() {
        return addr;
    }

    public BodyRaw get_body() {
        return body;
    }

    public EResp get_resp() {
        return resp;
    }
}
