/*
 * Holds one image frame: pixel bytes, width, height, a format code and an optional int array named
 * temp. Unlike ICE_VF_Picture, it sends the bytes inline in the Parcel, written and read in the
 * order data, width, height, format, temp. The constructors and setData copy the incoming bytes,
 * but getData returns the stored array.
 */
package android.iandos;

import android.os.Parcel;
import android.os.Parcelable;

public class ICE_VF_Frame implements Parcelable {

    public static final int DATA_BGR24 = 0x200 | 0x01;

    public static final int DATA_NV21 = 0x800 | 0x02;

    private byte[] data;

    private int width;

    private int height;

    /**
     * New frames are NV21 unless the format is set or copied, because the byte constructor does
     * not set it.
     */
    private int format = DATA_NV21;

    private int temp[];

    /**
     * Copies data, width, height, format and temp.
     */
    public ICE_VF_Frame(ICE_VF_Frame o) {
        this(o.data, o.width, o.height);
        format = o.format;
        if (o.temp != null) {
            temp = o.temp.clone();
        }
    }

    /**
     * The data array must not be null, since it is cloned. Width and height are not checked
     * against its length.
     */
    public ICE_VF_Frame(byte[] data, int width, int height) {
        this.data = data.clone();
        this.width = width;
        this.height = height;
    }


    protected ICE_VF_Frame(Parcel in) {
        data = in.createByteArray();
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        temp = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeIntArray(temp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICE_VF_Frame> CREATOR = new Creator<ICE_VF_Frame>() {
        @Override
        public ICE_VF_Frame createFromParcel(Parcel in) {
            return new ICE_VF_Frame(in);
        }

        @Override
        public ICE_VF_Frame[] newArray(int size) {
            return new ICE_VF_Frame[size];
        }
    };

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data.clone();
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

    /**
     * Copies the array, so unlike ICE_VF_Face.setTemp the caller's later edits do not show here.
     */
    public void setTemp(int[] temp) {
        this.temp = temp.clone();
    }

    public ICE_VF_Frame clone() {
        return new ICE_VF_Frame(this);
    }

}
