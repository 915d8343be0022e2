// Stand-in for the node's licence server (outside code, the OSA licensing service): an OseProcess
// registered as "OSA_LICENSING_SERVICE_1". It holds no licence key file and takes none, so it refuses
// every licence operation. It accepts a session 0xB0021 that wants its protocol version "R9A" with
// 0xB0022 {sigRev 2, result 1, tag 14 "R9A", tag 16 clientId} (else result 3, rejected), and answers:
// file update 0x10B33 -> 0x10973 {0 install error, reason}; emergency state 0x10629 -> 0x1062A
// {5 wrong state, status 4}; integration unlock 0x10ABA -> 0x10ABB {15 failed, reason}; set
// fingerprint 0x10ADC -> 0x10ADD {11 failed}; emergency state view 0x10C25 -> 0x10C26
// {6, expiry "", state 0, time 0}; integration unlock view 0x10C27 -> 0x10C28 {16, expiry "",
// remainingTime 0, state 0}; key list 0x10D2D {keyType, reqNo} -> 0x10D2E (feature) / 0x10D2F
// (capacity) {moreKeysAvail 0, nrOfKeys 0}; SWLT 0x1096E -> 0x1096F all zero; key file installation
// time 0x1089D -> 0x1089F ""; sequence number 0x10897 -> 0x10898 {0}; fingerprint 0x10ADA -> 0x10ADB
// {9 failed, ""}; file list 0x10BD7 -> 0x10BD8 {2, "", ""}. It sends no change indications.
package se.elnolia.cello.node;

import enea.ose.io.SignalInputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class LicenceServerStandIn {
    public static final String SERVICE_NAME = "OSA_LICENSING_SERVICE_1";
    private static final String PROTOCOL_VERSION = "R9A";
    private static final String NO_KEY_FILE = "no licence key file is installed or accepted on this node";
    private static final AtomicInteger CLIENT_IDS = new AtomicInteger();

    public static void start() {
        OseNameServer.register(SERVICE_NAME, new OseProcess(SERVICE_NAME, LicenceServerStandIn::answer));
    }

    private static Signal answer(int sigNo, byte[] data, OseProcess sender) throws IOException {
        SignalInputStream in = new SignalInputStream(new ByteArrayInputStream(data));
        MessageLog.trace(5, LicenceServerStandIn.class, "licence server got 0x" + Integer.toHexString(sigNo));
        switch (sigNo) {
        case 0xB0021:
            return initiateService(in);
        case 0x10B33:
            return new Reply(0x10973, 0, NO_KEY_FILE);
        case 0x10629:
            return new Reply(0x1062A, 5, 4);
        case 0x10ABA:
            return new Reply(0x10ABB, 15, NO_KEY_FILE);
        case 0x10ADC:
            return new Reply(0x10ADD, 11);
        case 0x10C25:
            return new Reply(0x10C26, 6, new byte[20], 0, 0);
        case 0x10C27:
            return new Reply(0x10C28, 16, new byte[20], 0, 0);
        case 0x10D2D:
            return new Reply(in.readU32() == 1 ? 0x10D2F : 0x10D2E, 0, 0);
        case 0x1096E:
            return new Reply(0x1096F, new byte[16 + 4 * 20]);
        case 0x1089D:
            return new Reply(0x1089F, "");
        case 0x10897:
            return new Reply(0x10898, 0);
        case 0x10ADA:
            return new Reply(0x10ADB, 9, "");
        case 0x10BD7:
            return new Reply(0x10BD8, 2, new byte[256], new byte[256]);
        default:
            return null;
        }
    }

    /** Confirms a session that wants PROTOCOL_VERSION (tags 10, 11, 18), else rejects it. */
    private static Reply initiateService(SignalInputStream in) throws IOException {
        in.readU32();
        in.readU32();
        in.readU32();
        boolean wanted = false;
        for (long n = in.readU32(); n > 0; n--) {
            in.readU32();
            int type = in.readU16();
            in.readU16();
            int length = (int) in.readU32();
            wanted |= type == 1 && in.readString(length).equals(PROTOCOL_VERSION);
        }
        if (!wanted) {
            return new Reply(0xB0022, 2, 3, 0);
        }
        byte[] pv = new byte[4];
        System.arraycopy(PROTOCOL_VERSION.getBytes("ISO-8859-1"), 0, pv, 0, PROTOCOL_VERSION.length());
        return new Reply(0xB0022, 2, 1, 2, 14, new short[] {1, 0}, pv.length, pv, 16, new short[] {2, 0},
                CLIENT_IDS.incrementAndGet());
    }

    /** A reply: Integer as U32, short[] as U16s, byte[] as raw bytes, String ended by 0. */
    private static class Reply extends UnlinkedSignal {
        private final Object[] fields;

        Reply(int sigNo, Object... fields) {
            super(sigNo);
            this.fields = fields;
        }

        protected void initSend() {
            try {
                for (Object field : fields) {
                    if (field instanceof Integer) {
                        getSignalOutputStream().writeU32((Integer) field);
                    } else if (field instanceof short[]) {
                        for (short value : (short[]) field) {
                            getSignalOutputStream().writeU16(value);
                        }
                    } else if (field instanceof byte[]) {
                        getSignalOutputStream().writeS8Array((byte[]) field);
                    } else {
                        getSignalOutputStream().writeString((String) field);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
