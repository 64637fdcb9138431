// Host stand-in.
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import java.nio.ByteBuffer;
import java.util.HashMap;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public abstract class Bus5277DeviceInstance {
    private LogHandler log;
    private long time_delta;
    private int data_size;
    protected String version;
    protected BodyInfo info;
    protected Bus5277Interface iface;
    protected int addr;

    public Bus5277DeviceInstance(LogHandler l_log, long l_time_delta, int l_data_size) {
        log = l_log;
        time_delta = l_time_delta;
        data_size = l_data_size;
    }

    public void connect(Bus5277Interface l_iface, int l_addr) {
        iface = l_iface;
        addr = l_addr;
    }

    public EProcResult inquire(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
        EProcResult result = inquire_rs485(l_measures, l_events);
        if(EProcResult.UNSUPPORTED == result) {
            Bus5277Packet resp_b5p = iface.communicate(new Bus5277Packet(EFunc.DATA_READ, addr), 4 + data_size, 20, false);
            if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
                return EProcResult.TIMEOUT;
            }
            data_parser(System.currentTimeMillis() - time_delta, resp_b5p.get_body().get_data(), l_measures, false);
            result = EProcResult.OK;
        }
        return result;
    }

    protected EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param, int l_channels_qnt, ECommandType[] l_supported) {
        if(l_channel_num < 1 || l_channel_num > l_channels_qnt) {
            return EProcResult.INVALID_DATA;
        }
        byte[] body = ByteBuffer.allocate(2 + l_param.length).put((byte)l_channel_num).put((byte)l_command.ordinal()).put(l_param).array();
        Bus5277Packet resp_b5p = iface.communicate(new Bus5277Packet(EFunc.EXEC, addr, new BodyRaw(body, 0, body.length)), 4, 20, false);
        return EResp.OK == resp_b5p.get_resp() ? EProcResult.OK : EProcResult.TIMEOUT;
    }

    protected void log(ELogType l_type, Exception l_ex) {
        log.log(l_type, l_ex);
    }

    protected abstract void data_parser(long l_uptime, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event);

    public abstract EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param);

    protected abstract EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events);

    public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);

    public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
}
