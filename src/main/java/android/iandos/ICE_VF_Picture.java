/*
 * Holds an image like ICE_VF_Frame, but moves its pixel bytes between processes through a
 * MemoryFile instead of copying them into the Parcel. The sender writes width, height, format,
 * temp, a duplicated descriptor of the shared memory and the byte count, then copies the bytes
 * into that memory. The receiver reads the same fields, caps the count at the memory size and
 * reads the bytes through the descriptor. setData grows existing memory when needed, and finalize
 * closes the descriptor and the memory.
 */
package android.iandos;

import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class ICE_VF_Picture implements Parcelable {

    private static String TAG = "ICE_VF_Picture";

    public static final int DATA_BGR24 = 0x200 | 0x01;

    public static final int DATA_NV21 = 0x800 | 0x02;

    private byte[] data;

    private int width;

    private int height;

    private int format = DATA_NV21;

    private int temp[];

    /**
     * Shared memory that holds a copy of data for Parcel transfer, and the duplicated descriptor
     * that actually goes into the Parcel.
     */
    private MemoryFile mMemfile;
    private ParcelFileDescriptor mDataPFD;

    /**
     * Goes through the byte constructor, so the copy gets its own MemoryFile rather than sharing
     * the source's.
     */
    public ICE_VF_Picture(ICE_VF_Picture o) {
        this(o.data, o.width, o.height);
        Log.i(TAG,"ICE_VF_Picture...2222222222");
        format = o.format;
        if (o.temp != null) {
            temp = o.temp.clone();
        }
    }

    /**
     * The data must have at least five bytes, because the log line reads indexes 0 to 4.
     */
    public ICE_VF_Picture(byte[] data, int width, int height) {
        Log.i(TAG,"ICE_VF_Picture...11111...len = "+data.length + "data[0]:"+data[0] + ", data[1]:"+data[1] + ", data[2]:"+data[2] + ", data[3]:"+data[3] + ", data[4]:"+data[4]);
        this.data = data.clone();
        this.width = width;
        this.height = height;

        try {
            // The MemoryFile is sized from the data at construction, and setData replaces it when
            // larger data comes. If it cannot be created, both handles are left null.
            mMemfile = new MemoryFile("ICE_VF_Picture_data", this.data.length);
            mDataPFD = ParcelFileDescriptor.dup(mMemfile.getFileDescriptor());
        } catch (IOException e) {
            Log.w(TAG, "ICE_VF_Picture MemoryFile construct", e);
            mMemfile = null;
            mDataPFD = null;
        }
    }


    /**
     * Reads the fields in write order. If no descriptor came, data stays null. If the sent count
     * exceeds the memory size it is cut to that size: for example, a count of 1000 against 800
     * bytes of memory reads 800. If the size cannot be read, the count becomes 0.
     */
    protected ICE_VF_Picture(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        temp = in.createIntArray();
        mDataPFD = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        int len = in.readInt();
        Log.i(TAG,"ICE_VF_Picture...333...len = "+len);
        try{
            if(mDataPFD != null && len > MemoryFile.getSize(mDataPFD.getFileDescriptor())){
                Log.i(TAG,"ICE_VF_Picture...444 ");
                Log.e(TAG, "Error!!! Too large size of data.");
                len = MemoryFile.getSize(mDataPFD.getFileDescriptor());
            }
        } catch (IOException e) {
            Log.w(TAG, "ICE_VF_Picture MemoryFile.getSize ", e);
            len = 0;
        }

        Log.i(TAG,"ICE_VF_Picture...555 ");
        if (mDataPFD != null) {
            Log.i(TAG,"ICE_VF_Picture...666 ");
            // Wrapping the descriptor in AutoCloseInputStream means closing the stream also closes
            // mDataPFD.
            FileInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(mDataPFD);
            try {
                Log.i(TAG,"ICE_VF_Picture...777 ");
                data = IandosUtils.readFullyData(fis, len);
                Log.i(TAG,"ICE_VF_Picture...888 len = "+data.length +  "data[0]:"+data[0] + ", data[1]:"+data[1] + ", data[2]:"+data[2] + ", data[3]:"+data[3] + ", data[4]:"+data[4]);
            } catch (IOException e) {
                Log.w(TAG, "ICE_VF_Picture Unable to read statistics stream", e);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: width, height, format, temp,
        // descriptor, length.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeIntArray(temp);
        dest.writeParcelable(mDataPFD, flags);
        // The length is sent even when no memory exists, so the receiver relies on the null
        // descriptor to skip the read.
        dest.writeInt(data.length);
        try{
            Log.i(TAG,"ICE_VF_Picture...999 len = "+data.length);
            // Copies the current data to offset 0 on every write. A failure is only logged, and
            // the count has already been sent. Without shared memory no descriptor was sent.
            if (mMemfile != null) {
                mMemfile.writeBytes(data, 0, 0, data.length);
            }
        } catch (IOException e) {
            Log.w(TAG, "ICE_VF_Picture mMemfile write data failed!!! Error!!!", e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICE_VF_Picture> CREATOR = new Creator<ICE_VF_Picture>() {
        @Override
        public ICE_VF_Picture createFromParcel(Parcel in) {
            return new ICE_VF_Picture(in);
        }

        @Override
        public ICE_VF_Picture[] newArray(int size) {
            return new ICE_VF_Picture[size];
        }
    };

    public byte[] getData() {
        return data;
    }

    /**
     * Shared memory too small for the new data is replaced by memory of the new size.
     */
    public void setData(byte[] data) {
        this.data = data.clone();
        // If the new data fits, the old memory is kept, and the bytes are copied into it only on
        // the next writeToParcel. A null mMemfile is not retried here.
        if (mMemfile != null && mMemfile.length() < this.data.length) {
            try {
                mDataPFD.close();
                mMemfile.close();
                mMemfile = new MemoryFile("ICE_VF_Picture_data", this.data.length);
                mDataPFD = ParcelFileDescriptor.dup(mMemfile.getFileDescriptor());
            } catch (IOException e) {
                Log.w(TAG, "ICE_VF_Picture MemoryFile construct", e);
                mMemfile = null;
                mDataPFD = null;
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int[] getTemp() {
        return temp;
    }

    public void setTemp(int[] temp) {
        this.temp = temp.clone();
    }

    public ICE_VF_Picture clone() {
        return new ICE_VF_Picture(this);
    }

    /**
     * Closes the descriptor before the memory. Either may already be null after a failed
     * allocation.
     */
    @Override
    protected void finalize() throws Throwable {
        if (mDataPFD != null) {
            mDataPFD.close();
            mDataPFD = null;
        }

        if (mMemfile != null) {
            mMemfile.close();
            mMemfile = null;
        }
        super.finalize();
    }

}
