/*
 * Stand-in for the "AddOn SB-100" wristband, the Bluetooth LE device the app pairs with and syncs
 * from. Under Robolectric it advertises to the phone's LE scan, accepts GATT connections
 * (BraceletLink) and answers the commands written to it from its own state: its clock, battery,
 * the key it shows for pairing, the goals, profile and alarms it was sent, its step records per
 * quarter hour and its sleep ranges.
 */
package stub.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public class Bracelet {
    public static final String NAME = "AddOn SB-100";
    private static final int SLOTS = 96;

    public final String address;
    private final int key;
    public int rssi = -50;
    public int battery = 80;
    public String factoryInfo = "SB-100 V1.2";

    /** Phone time minus bracelet time, in ms; set by the date-time command. */
    private long clockOffset;
    private boolean clockSet;
    /** The last goals (type 1), profile (type 4) and alarms (type 3) written, without the type byte. */
    private byte[] goals;
    private byte[] profile;
    private byte[] alarms;
    /** True once a link presented the key; stays true, as a paired bracelet remembers its phone. */
    private boolean bound;

    /** Per day (yyyymmdd): steps per quarter-hour slot. */
    private final TreeMap<Integer, int[]> days = new TreeMap<Integer, int[]>();
    /** Sleep ranges not yet synced: {start ms, end ms} in bracelet time. */
    private final List<long[]> sleeps = new ArrayList<long[]>();

    private BraceletLink link;
    private Thread advertiser;

    public Bracelet(String address, int key) {
        this.address = address;
        this.key = key;
    }

    // ---- the phone side of the air: advertising and accepting connections ----

    static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    /**
     * Switches the bracelet on: it advertises every 100 ms while not connected, and accepts a GATT
     * connection made to its address.
     */
    public void powerOn() {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(NAME);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        advertiser = new Thread(this::advertise, "bracelet-adv");
        advertiser.setDaemon(true);
        advertiser.start();
    }

    public void powerOff() {
        if (advertiser != null) {
            advertiser.interrupt();
        }
        ShadowBluetoothDevice shadowDevice = Shadow.extract(adapter().getRemoteDevice(address));
        shadowDevice.setGattConnectionInterceptor(null);
        if (link != null) {
            link.drop();
        }
    }

    private void advertise() {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter());
        byte[] record = advertisingData();
        while (!Thread.currentThread().isInterrupted()) {
            if (link == null || !link.isConnected()) {
                List<BluetoothAdapter.LeScanCallback> scanners;
                try {
                    scanners = new ArrayList<BluetoothAdapter.LeScanCallback>(shadowAdapter.getLeScanCallbacks());
                } catch (RuntimeException busy) {
                    scanners = new ArrayList<BluetoothAdapter.LeScanCallback>();
                }
                for (BluetoothAdapter.LeScanCallback scanner : scanners) {
                    scanner.onLeScan(device, rssi, record);
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Flags plus the complete local name, as in an LE advertising packet. */
    private byte[] advertisingData() {
        byte[] name = NAME.getBytes();
        byte[] data = new byte[3 + 2 + name.length];
        data[0] = 2;
        data[1] = 0x01;
        data[2] = 0x06;
        data[3] = (byte) (name.length + 1);
        data[4] = 0x09;
        System.arraycopy(name, 0, data, 5, name.length);
        return data;
    }

    private void accept(BluetoothGatt gatt) {
        if (link != null) {
            link.drop();
        }
        link = new BraceletLink(this, gatt);
    }

    // ---- the device's own state ----

    /** Now on the bracelet's clock. */
    public Calendar now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() - clockOffset);
        return calendar;
    }

    public boolean isClockSet() {
        return clockSet;
    }

    public boolean isBound() {
        return bound;
    }

    public byte[] getGoals() {
        return goals;
    }

    public byte[] getProfile() {
        return profile;
    }

    public byte[] getAlarms() {
        return alarms;
    }

    /** Counts steps at the given bracelet time. */
    public void walk(Calendar when, int steps) {
        int[] day = days.get(dayKey(when));
        if (day == null) {
            day = new int[SLOTS];
            days.put(dayKey(when), day);
        }
        day[slot(when)] += steps;
    }

    public void sleep(Calendar from, Calendar to) {
        sleeps.add(new long[] {from.getTimeInMillis(), to.getTimeInMillis()});
    }

    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int slot(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 4 + c.get(Calendar.MINUTE) / 15;
    }

    private int stepsToday() {
        int[] day = days.get(dayKey(now()));
        int total = 0;
        if (day != null) {
            for (int steps : day) {
                total += steps;
            }
        }
        return total;
    }

    byte[] batteryValue() {
        return new byte[] {0x50, (byte) battery};
    }

    // ---- the protocol: one command in, the packets to notify out ----

    /** Packets queued for the running data sync, sent one per "next" request. */
    private final List<byte[]> syncOut = new ArrayList<byte[]>();
    private List<Integer> syncedDays = new ArrayList<Integer>();
    private int syncedSleeps;

    /**
     * Handles one packet written to the command characteristic; returns the packets it answers
     * with, in order.
     */
    List<byte[]> onCommand(BraceletLink from, byte[] cmd) {
        List<byte[]> out = new ArrayList<byte[]>();
        int type = cmd[0];
        if (type == 0) {
            int value = le(cmd, 1, 2);
            if (value == 0xFFFF) {
                out.add(status(0, 0));
            } else if (value == key) {
                from.authorised = true;
                bound = true;
                out.add(statusWithMac(0, 0));
                out.add(realTime());
            } else {
                from.authorised = false;
                out.add(status(0, 1));
            }
            return out;
        }
        if (!from.authorised) {
            // commands from a phone that has not given the key are refused
            out.add(status(type, 1));
            return out;
        }
        switch (type) {
            case 2: {
                Calendar set = Calendar.getInstance();
                set.clear();
                set.set(le(cmd, 1, 2), cmd[3] - 1, cmd[4], cmd[5], cmd[6], cmd[7]);
                clockOffset = System.currentTimeMillis() - set.getTimeInMillis();
                clockSet = true;
                out.add(status(2, 0));
                break;
            }
            case 1:
                goals = copy(cmd);
                out.add(status(1, 0));
                break;
            case 4:
                profile = copy(cmd);
                out.add(status(4, 0));
                break;
            case 3:
                alarms = copy(cmd);
                out.add(status(3, 0));
                break;
            case 5:
                prepareSync();
                out.add(status(5, 0));
                break;
            case 6:
                if (!syncOut.isEmpty()) {
                    byte[] next = syncOut.remove(0);
                    out.add(next);
                    if (syncOut.isEmpty()) {
                        finishSync();
                    }
                }
                break;
            default:
                out.add(status(type, 1));
        }
        return out;
    }

    /**
     * Lines up a data sync: the day count, the sleep ranges, every full day before today (96
     * records each, the last closing the day), today's records up to the running quarter hour,
     * which goes last as the trailer, and the end mark.
     */
    private void prepareSync() {
        syncOut.clear();
        Calendar now = now();
        int today = dayKey(now);
        List<Integer> full = new ArrayList<Integer>();
        for (Integer day : days.keySet()) {
            if (day < today) {
                full.add(day);
            }
        }
        syncOut.add(new byte[] {1, 1, (byte) (full.size() + 1)});
        for (long[] range : sleeps) {
            syncOut.add(sleepRange(range));
        }
        for (Integer day : full) {
            int[] slots = days.get(day);
            for (int i = 0; i < SLOTS; i++) {
                syncOut.add(record(day, i, slots[i]));
            }
        }
        int[] slots = days.get(today);
        for (int i = 0; i <= slot(now); i++) {
            syncOut.add(record(today, i, slots == null ? 0 : slots[i]));
        }
        syncOut.add(new byte[] {1, 1, 0});
        syncedDays = full;
        syncedSleeps = sleeps.size();
    }

    /** Everything sent is synced: the past days and sleep ranges are cleared from the bracelet. */
    private void finishSync() {
        for (Integer day : syncedDays) {
            days.remove(day);
        }
        sleeps.subList(0, syncedSleeps).clear();
        syncedDays = new ArrayList<Integer>();
        syncedSleeps = 0;
    }

    // ---- packet building, all little-endian ----

    private static byte[] status(int command, int status) {
        return new byte[] {0, (byte) command, (byte) status};
    }

    /** The status reply that also carries the bracelet's MAC address. */
    private byte[] statusWithMac(int command, int status) {
        String[] parts = address.split(":");
        byte[] m = new byte[6];
        for (int i = 0; i < 6; i++) {
            m[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return new byte[] {0, (byte) command, (byte) status, m[1], m[0], m[2], m[5], m[4], m[3]};
    }

    /** Today's totals: `01 00 st yy yy MM dd hour(3) dur(3) kcal(3) dist(2) steps(2)`. */
    private byte[] realTime() {
        Calendar now = now();
        int steps = stepsToday();
        byte[] p = new byte[20];
        p[0] = 1;
        p[1] = 0;
        p[2] = 1;
        put(p, 3, 2, now.get(Calendar.YEAR));
        p[5] = (byte) (now.get(Calendar.MONTH) + 1);
        p[6] = (byte) now.get(Calendar.DAY_OF_MONTH);
        put(p, 7, 3, now.get(Calendar.HOUR_OF_DAY));
        put(p, 10, 3, steps * 50);
        put(p, 13, 3, steps / 20);
        put(p, 16, 2, steps * 7 / 10);
        put(p, 18, 2, steps);
        return p;
    }

    /**
     * One quarter hour: `01 02 slot yy yy MM dd hour(2) dur(2) kcal(3) dist(1) steps(1) hr(4)`,
     * slot counted from 1.
     */
    private static byte[] record(int day, int index, int steps) {
        byte[] p = new byte[20];
        p[0] = 1;
        p[1] = 2;
        p[2] = (byte) (index + 1);
        put(p, 3, 2, day / 10000);
        p[5] = (byte) (day / 100 % 100);
        p[6] = (byte) (day % 100);
        put(p, 7, 2, index / 4);
        put(p, 9, 2, Math.min(steps * 50, 0xFFFF));
        put(p, 11, 3, steps / 20);
        put(p, 14, 1, Math.min(steps * 7 / 10, 0xFF));
        put(p, 15, 1, Math.min(steps, 0xFF));
        put(p, 16, 4, steps > 0 ? 90 : 60);
        return p;
    }

    /** `01 03 97 <wake: yy yy MM dd hh mm> <asleep: yy yy MM dd hh mm> 00 00`. */
    private static byte[] sleepRange(long[] range) {
        byte[] p = new byte[17];
        p[0] = 1;
        p[1] = 3;
        p[2] = 97;
        putTime(p, 3, range[1]);
        putTime(p, 9, range[0]);
        return p;
    }

    private static void putTime(byte[] p, int at, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        put(p, at, 2, c.get(Calendar.YEAR));
        p[at + 2] = (byte) (c.get(Calendar.MONTH) + 1);
        p[at + 3] = (byte) c.get(Calendar.DAY_OF_MONTH);
        p[at + 4] = (byte) c.get(Calendar.HOUR_OF_DAY);
        p[at + 5] = (byte) c.get(Calendar.MINUTE);
    }

    private static void put(byte[] p, int at, int width, int value) {
        for (int i = 0; i < width; i++) {
            p[at + i] = (byte) (value >> (8 * i));
        }
    }

    static int le(byte[] p, int at, int width) {
        int value = 0;
        for (int i = 0; i < width; i++) {
            value |= (p[at + i] & 0xFF) << (8 * i);
        }
        return value;
    }

    private static byte[] copy(byte[] cmd) {
        byte[] fields = new byte[cmd.length - 1];
        System.arraycopy(cmd, 1, fields, 0, fields.length);
        return fields;
    }
}
