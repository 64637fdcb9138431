/*
 * Drives one bus relay device. The constructor fills lookup tables that map raw setting codes to
 * labels. data_parser turns a measurement payload into relay state, temperature and current.
 * get_configuration reads the device info, then four setting bytes, and builds records 0 to 4;
 * set_configuration reads those same keys back. set_configuration sends any address change first,
 * then writes the four setting bytes in the order they were read.
 */
package root;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.BodySettingsRead;
import ru.p5277.cip.bus5277.BodySettingsWrite;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x0001_5277_relay10a extends Bus5277DeviceInstance {
    private static final int TRIGGERS_QNT = 0;
    
    /**
     * Each map's key is a raw setting code and its value is the label shown in a choice box;
     * get_configuration passes rcms, rsms, pms and csms as the options.
     */
    private HashMap<Integer, String> rcms = new HashMap();  //relay control modes
    private HashMap<Integer, String> rbts = new HashMap();  //relay buttons types
    private HashMap<Integer, String> rsms = new HashMap();  //relay start modes
    private HashMap<Integer, String> pms = new HashMap();   //port modes
    private HashMap<Integer, String> csms = new HashMap();  //current sensor modes
    private HashMap<Integer, String> tr_disabled = new HashMap();
    private HashMap<Integer, String> tr_conditions = new HashMap();

    public x0001x0001_5277_relay10a(LogHandler l_log, long l_time_delta) {
        super(l_log, l_time_delta, 5);
        
        version = "0.1";
        
        rcms.put(0, "Full lock");
        rcms.put(1, "Manual");
        rcms.put(2, "Bus");
        rcms.put(3, "Manual, bus");
        rcms.put(4, "Trigger");
        rcms.put(5, "Manual, trigger");
        rcms.put(6, "Bus, timer");
        rcms.put(7, "Manual, bus, trigger");
        
        rbts.put(0, "No");
        rbts.put(1, "Key");
        rbts.put(2, "Sensor");
        rbts.put(3, "Switch");
        
        rsms.put(0, "Off");
        rsms.put(1, "On");
        rsms.put(2, "Last state");

        pms.put(0, "None");
        pms.put(7, "Button");
        // info can still be null during construction, so the DS18B20 option is offered when the
        // board is unknown or its pcb version is 12 or more; a version 11 board gets only codes 0
        // and 7.
        if(null == info || info.get_pcb_version() >= 12) {
            pms.put(8, "DS18B20");
        }

        csms.put(0, "None");
        csms.put(1, "AC 20A");
        csms.put(2, "DC 20A");

        tr_disabled.put(0, "Disabled");
        tr_disabled.put(1, "Enabled");
        
        // Condition codes are not consecutive, so lookups must use these exact keys rather than
        // positions.
        tr_conditions.put(1, "=");
        tr_conditions.put(2, ">");
        tr_conditions.put(7, "<");
        tr_conditions.put(5, "≠");
        tr_conditions.put(3, ">=");
        tr_conditions.put(6, "<=");
        tr_conditions.put(8, "is NULL");
    }

    @Override
    protected void data_parser(long l_uptime, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event) {
        // relay_states	FL R[8]	
        // ds18b20_sensor	SDNF	
        // i_sensor	SDNF	
        BodyRaw body = new BodyRaw(l_data, 0, l_data.length);
        // The reads must follow the payload order: one relay byte, then two SDNF values,
        // temperature first and current second.
        int relay_states = body.get_byte();
        //only the first relay bit is reported, channel number goes in the top byte of the key
        l_measures.put((1 << 24) | EMeasureType.CNTR_PORT.get_id(), (0 != (relay_states & 1)));

        // The relay key puts channel 1 in the top byte over the CNTR_PORT id, and only bit 0 of
        // the relay byte is tested, so 0x03 reports true.
        l_measures.put(EMeasureType.TEMPERATURE.get_id(), body.get_sdnf());
        Float current = body.get_sdnf();
        // The cast truncates toward zero to one decimal place: 3.47 becomes 34 and then 3.4, and
        // -1.25 becomes -12 and then -1.2.
        l_measures.put(EMeasureType.CURRENT.get_id(), ((int)(current * 10f)) / 10f);
    }
    
    @Override
    public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param) {
        // Passes to the base exec the four commands this relay accepts.
        return exec(l_command, l_channel_num, l_param, 1, new ECommandType[]{
            ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH, ECommandType.SET_TIMER});
    }

    @Override
    protected EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
        //nothing important here
        return EProcResult.UNSUPPORTED;
    }

    @Override
    public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
        // The result starts as INVALID_DATA, so any reply other than OK or NO_ANSWER is reported
        // that way.
        EProcResult result = EProcResult.INVALID_DATA;
        try {
            // The INFO reply supplies the current bus address for record 0, and the settings are
            // requested only after it succeeds.
            Bus5277Packet resp_b5p = iface.communicate(new Bus5277Packet(EFunc.INFO, addr), 36, 20, false);
            if(EResp.OK == resp_b5p.get_resp()) {
                BodyInfo bi = new BodyInfo(resp_b5p.get_body().get_data(), 0);
                resp_b5p = iface.communicate(new Bus5277Packet(EFunc.SETTINGS_READ, addr, new BodySettingsRead(0, 4)), 8, 20, false);
                if(EResp.OK == resp_b5p.get_resp()) {
                    int rcm_id, rsm_id, pm_id, csm_id;
                    BodyRaw br = resp_b5p.get_body();
                    // The masks bound each code: control mode 0 to 7 matches the rcms keys, so a
                    // byte 0x0B gives 3, "Manual, bus". Start mode is also masked to 0 to 7, the
                    // port mode keeps the full byte, and the current sensor mode keeps 0 to 3.
                    rcm_id = br.get_byte() & 7;
                    rsm_id = br.get_byte() & 7;
                    pm_id = br.get_byte() & 0xff;
                    csm_id = br.get_byte() & 3;
                    // Keys 0 to 4 here are the keys set_configuration reads; a missing key there
                    // throws and ends as FAULT.
                    l_records.put(0, new TextfieldCR(0, "Address", Integer.toString(bi.get_bus_addr()), "\\d"));
                    l_records.put(1, new ChoiceboxCR(1, "Relay control mode", Integer.toString(rcm_id), rcms, true));
                    l_records.put(2, new ChoiceboxCR(2, "Relay start mode", Integer.toString(rsm_id), rsms));
                    l_records.put(3, new ChoiceboxCR(3, "Sensor port mode", Integer.toString(pm_id), pms));
                    l_records.put(4, new ChoiceboxCR(4, "Current sensor mode", Integer.toString(csm_id), csms));
                    result = EProcResult.OK;
                } else if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
                    result = EProcResult.TIMEOUT;
                }
            } else if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
                result = EProcResult.TIMEOUT;
            }
        } catch(Exception ex) {
            // Any exception, including a malformed reply body, is logged and mapped to FAULT.
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

    @Override
    public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
        EProcResult result = EProcResult.INVALID_DATA;
        try {
            // A non-numeric address throws NumberFormatException, which the catch turns into FAULT
            // before anything is sent.
            int new_addr = Integer.parseInt(l_records.get(0).get_value());
            if(new_addr != addr) {
                result = EProcResult.INVALID_DATA;
                // The address is narrowed to one byte, so 300 would be sent as 44.
                BodyRaw body = new BodyRaw(new byte[]{(byte)new_addr}, 0, 1);
                Bus5277Packet resp_b5p = iface.communicate(new Bus5277Packet(EFunc.ADDR_SET, addr, body), 4, 20, false);
                // If the address change fails, the method returns early and the settings are not
                // written.
                if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
                    return EProcResult.TIMEOUT;
                } else if(EResp.OK != resp_b5p.get_resp()) {
                    return result;
                }
            }
            // The four bytes go out in the same order get_configuration reads them: control,
            // start, port, current sensor.
            byte rcm_id = (byte)Integer.parseInt(l_records.get(1).get_value());
            byte rsm_id = (byte)Integer.parseInt(l_records.get(2).get_value());
            byte pm_id = (byte)Integer.parseInt(l_records.get(3).get_value());
            byte csm_id = (byte)Integer.parseInt(l_records.get(4).get_value());
            Bus5277Packet resp_b5p = iface.communicate(new Bus5277Packet(EFunc.SETTINGS_WRITE, addr, new BodySettingsWrite(0, new byte[]{rcm_id, rsm_id, pm_id, csm_id})), 4, 100, false);
            // Only an OK reply yields OK; other replies keep INVALID_DATA.
            if(EResp.OK == resp_b5p.get_resp()) {
                result = EProcResult.OK;
            } else if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
                result = EProcResult.TIMEOUT;
            }
        } catch(Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

}
