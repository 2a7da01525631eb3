package android.iandos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Conversions shared by the face classes.
 */
public class IandosUtils {

    /**
     * Four bytes make one float, little-endian as the native engine lays them out. Trailing bytes
     * that do not fill a float are ignored.
     */
    public static float[] byte2float(byte[] bytes) {
        float[] floats = new float[bytes.length / 4];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(floats);
        return floats;
    }

    /**
     * Reads until len bytes have arrived or the stream ends, and returns the bytes read.
     */
    public static byte[] readFullyData(InputStream in, int len) throws IOException {
        byte[] data = new byte[len];
        int pos = 0;
        while (pos < len) {
            int n = in.read(data, pos, len - pos);
            if (n < 0) {
                break;
            }
            pos += n;
        }
        if (pos < len) {
            byte[] part = new byte[pos];
            System.arraycopy(data, 0, part, 0, pos);
            return part;
        }
        return data;
    }
}
