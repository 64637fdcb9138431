/*
 * Runs the relay driver against an in-memory board stub at bus address 5. Each test presets the
 * stub's settings or data bytes, then checks what comes back: configuration records, relay
 * commands, measurements, timeouts when the board is silent, and a rejected setting value.
 */
package root;

import static c5277_interfaces.enums.ECommandType.*;
import static c5277_interfaces.enums.EProcResult.*;
import static org.junit.Assert.*;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ECommandType;
import java.util.HashMap;
import org.junit.Test;
import standin.Relay10aBoard;

public class x0001x0001_5277_relay10aTest {
    /**
     * Counts calls to the driver's log handler. The last test expects exactly one.
     */
    int logged;
    Relay10aBoard board = new Relay10aBoard(5);
    x0001x0001_5277_relay10a driver = new x0001x0001_5277_relay10a((l_type, l_obj) -> logged++, 0);
    HashMap<Integer, ConfigurationRecord> records = new HashMap<>();

    /**
     * JUnit makes a new instance per test, so each test starts from these settings and an already
     * connected driver.
     */
    public x0001x0001_5277_relay10aTest() {
        board.settings = new byte[]{(byte)0xfb, 2, (byte)0x88, 7};
        driver.connect(board, 5);
    }

    @Test
    public void reads_configuration() {
        assertEquals(OK, driver.get_configuration(records, false));
        String[] values = {"5", "3", "2", "136", "3"};
        for(int i = 0; i < 5; i++) {
            assertEquals(values[i], records.get(i).get_value());
        }
    }

    @Test
    public void writes_configuration_with_new_address() {
        driver.get_configuration(records, false);
        records.get(0).set_value("6");
        records.get(2).set_value("1");
        assertEquals(OK, driver.set_configuration(records, false));
        // The stub takes an ADDR_SET address only on a later settings write. Seeing 6 here shows
        // that ADDR_SET went out first.
        assertEquals(6, board.addr);
        assertArrayEquals(new byte[]{3, 1, (byte)0x88, 3}, board.settings);
    }

    @Test
    public void commands_relay() {
        ECommandType[] commands = {TURN_ON, SWITCH, SET_TIMER, TURN_OFF};
        for(int i = 0; i < 4; i++) {
            assertEquals(OK, driver.exec(commands[i], 1, new byte[]{10}));
            // The stub clears bit 0 for ordinal 0, toggles it for 2 and sets it otherwise, giving
            // 1, 0, 1, 0.
            assertEquals(1 - i % 2, board.data[0]);
        }
        assertEquals(INVALID_DATA, driver.exec(TURN_ON, 2, new byte[0]));
    }

    @Test
    public void reads_measures() {
        board.data = new byte[]{(byte)0xfd, (byte)0xf7, (byte)0x9a, 0x01, 0x2d};
        HashMap<Integer, Object> measures = new HashMap<>();
        assertEquals(OK, driver.inquire(measures, null));
        assertEquals(true, measures.get((1 << 24) | 1));
        // -21.5 is the signed 16-bit value 0xf79a (-2150) divided by 100.
        assertEquals(-21.5f, measures.get(2));
        assertEquals(3.0f, measures.get(3));
    }

    @Test
    public void no_answer_and_bad_value() {
        driver.get_configuration(records, false);
        // The stub answers only its own address, so each request below gets NO_ANSWER.
        board.addr = 7;
        assertEquals(TIMEOUT, driver.get_configuration(records, false));
        assertEquals(TIMEOUT, driver.set_configuration(records, false));
        assertEquals(TIMEOUT, driver.exec(TURN_ON, 1, new byte[0]));
        assertEquals(TIMEOUT, driver.inquire(new HashMap<>(), null));
        board.addr = 5;
        records.get(3).set_value("DS18B20");
        assertEquals(FAULT, driver.set_configuration(records, false));
        assertEquals(1, logged);
    }
}
