// Board stand-in and example host.
package standin;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ECommandType;
import java.util.Arrays;
import java.util.HashMap;
import root.x0001x0001_5277_relay10a;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.Bus5277Interface;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.EResp;

public class Relay10aBoard implements Bus5277Interface {
    public int addr;
    public byte[] settings = new byte[4];
    public byte[] data = new byte[5];
    private int new_addr;

    public Relay10aBoard(int l_addr) {
        addr = l_addr;
        new_addr = l_addr;
    }

    @Override
    public Bus5277Packet communicate(Bus5277Packet l_request, int l_resp_size, int l_timeout, boolean l_uid_addressing) {
        if(l_request.get_addr() != addr) {
            return new Bus5277Packet(l_request, EResp.NO_ANSWER, null);
        }
        byte[] req = l_request.get_body().get_data();
        byte[] body = new byte[0];
        switch(l_request.get_func()) {
            case INFO:
                body = new byte[]{(byte)addr, 12};
                break;
            case DATA_READ:
                body = data;
                break;
            case EXEC:
                data[0] = (byte)((data[0] & ~1) | (2 == req[1] ? ~data[0] & 1 : 0 == req[1] ? 0 : 1));
                break;
            case SETTINGS_READ:
                body = Arrays.copyOfRange(settings, req[0], req[0] + req[1]);
                break;
            case SETTINGS_WRITE:
                System.arraycopy(req, 1, settings, req[0], req.length - 1);
                addr = new_addr;
                break;
            case ADDR_SET:
                new_addr = req[0] & 0xff;
                break;
        }
        return new Bus5277Packet(l_request, EResp.OK, new BodyRaw(body, 0, body.length));
    }

    public static void main(String[] l_args) {
        Relay10aBoard board = new Relay10aBoard(5);
        board.settings = new byte[]{3, 2, 8, 1};
        board.data = new byte[]{0, 0x08, 0x66, 0x01, 0x2d};
        x0001x0001_5277_relay10a driver = new x0001x0001_5277_relay10a((l_type, l_obj) -> System.out.println(l_obj), 0);
        driver.connect(board, 5);
        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        System.out.println("get_configuration: " + driver.get_configuration(records, false));
        for(ConfigurationRecord record : records.values()) {
            System.out.println(record.get_name() + " = " + record.get_value());
        }
        records.get(2).set_value("1");
        System.out.println("set_configuration: " + driver.set_configuration(records, false) + " " + Arrays.toString(board.settings));
        System.out.println("exec TURN_ON: " + driver.exec(ECommandType.TURN_ON, 1, new byte[0]));
        HashMap<Integer, Object> measures = new HashMap<>();
        System.out.println("inquire: " + driver.inquire(measures, new HashMap<>()) + " " + measures);
    }
}
