// Stand-in for OSE's Java signal input stream (outside code, enea.ose.io): reads the bytes of a
// received signal in its initReceive, big-endian; reading past the end throws EOFException.
package enea.ose.io;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SignalInputStream extends FilterInputStream {
    public SignalInputStream(InputStream in) {
        super(in);
    }

    public int readU8() throws IOException {
        int b = read();
        if (b < 0) {
            throw new EOFException("end of signal");
        }
        return b;
    }

    public int readU16() throws IOException {
        return (readU8() << 8) | readU8();
    }

    public long readU32() throws IOException {
        return ((long) readU16() << 16) | readU16();
    }

    public int readS32() throws IOException {
        return (int) readU32();
    }

    public int[] readU8Array(int n) throws IOException {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = readU8();
        }
        return values;
    }

    public int[] readS32Array(int n) throws IOException {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = readS32();
        }
        return values;
    }

    /** A string ended by a 0 byte. */
    public String readString() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = readU8(); c != 0; c = readU8()) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    /** A string in a field of n bytes, ended by the first 0 byte. */
    public String readString(int n) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c : readU8Array(n)) {
            if (c == 0) {
                break;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }
}
