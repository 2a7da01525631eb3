package android.iandos.standin;

import android.content.Context;
import android.hardware.SerialManager;
import android.hardware.SerialPort;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the terminal's serial driver behind Context.SERIAL_SERVICE: a loopback RS485 line
 * with one port, on which the bytes written come back on read.
 */
public class LoopbackSerialManager extends SerialManager {
    public static final String PORT = "/dev/ttyS_loopback";

    public LoopbackSerialManager(Context context) {
        super(context, null);
    }

    @Override
    public String[] getSerialPorts() {
        return new String[] {PORT};
    }

    @Override
    public SerialPort openSerialPort(String name, int speed) throws IOException {
        if (!PORT.equals(name)) {
            throw new IOException("no such port " + name);
        }
        return new LoopbackPort(name);
    }

    private static class LoopbackPort extends SerialPort {
        private byte[] pending = new byte[0];
        private boolean closed;

        LoopbackPort(String name) {
            super(name);
        }

        /**
         * Blocks until bytes come or the port is closed, then throws IOException once it is
         * closed. Fills the buffer's array from index 0 and leaves its position alone, as the
         * framework's read does.
         */
        @Override
        public synchronized int read(ByteBuffer buffer) throws IOException {
            while (pending.length == 0 && !closed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            if (closed) {
                throw new IOException("port closed");
            }
            int n = Math.min(pending.length, buffer.remaining());
            System.arraycopy(pending, 0, buffer.array(), 0, n);
            pending = Arrays.copyOfRange(pending, n, pending.length);
            return n;
        }

        /** Sends the first length bytes of the buffer's array, as the framework's write does. */
        @Override
        public synchronized void write(ByteBuffer buffer, int length) throws IOException {
            if (closed) {
                throw new IOException("port closed");
            }
            byte[] joined = Arrays.copyOf(pending, pending.length + length);
            System.arraycopy(buffer.array(), 0, joined, pending.length, length);
            pending = joined;
            notifyAll();
        }

        @Override
        public synchronized void close() {
            closed = true;
            notifyAll();
        }
    }
}
