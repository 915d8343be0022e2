// Stand-in for OSE's Java signal output stream (outside code, enea.ose.io): the bytes of an
// outgoing signal, written big-endian by the signal's initSend; strings end with a 0 byte.
package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignalOutputStream extends OutputStream {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void write(int b) throws IOException {
        bytes.write(b);
    }

    public void writeU8(int value) throws IOException {
        write(value);
    }

    public void writeU16(int value) throws IOException {
        write(value >>> 8);
        write(value);
    }

    public void writeU32(long value) throws IOException {
        writeU16((int) (value >>> 16));
        writeU16((int) value);
    }

    public void writeS32(int value) throws IOException {
        writeU32(value);
    }

    public void writeU8Array(int[] values) throws IOException {
        for (int v : values) {
            writeU8(v);
        }
    }

    public void writeS8Array(byte[] values) throws IOException {
        write(values);
    }

    public void writeS32Array(int[] values) throws IOException {
        for (int v : values) {
            writeS32(v);
        }
    }

    public void writeString(String value) throws IOException {
        write(value.getBytes("ISO-8859-1"));
        write(0);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
