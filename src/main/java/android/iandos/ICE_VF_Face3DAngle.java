/*
 * Holds a face's yaw, roll and pitch angles with a status int, and writes them to a Parcel as
 * three floats followed by the int. The Parcel constructor reads them back in that same order, so
 * a change on one side must be made on both.
 */
package android.iandos;

import android.os.Parcel;
import android.os.Parcelable;

public class ICE_VF_Face3DAngle implements Parcelable {

    float yaw = .0f;
    float roll = .0f;
    float pitch = .0f;
    int status = 1;

    /**
     * Angles and status are stored as given, with no range check.
     */
    public ICE_VF_Face3DAngle(float yaw, float roll, float pitch, int status) {
        this.yaw = yaw;
        this.roll = roll;
        this.pitch = pitch;
        this.status = status;
    }

    /**
     * The reads must stay in the order yaw, roll, pitch, status, because swapping any two would
     * silently mix up the angles.
     */
    protected ICE_VF_Face3DAngle(Parcel in) {
        yaw = in.readFloat();
        roll = in.readFloat();
        pitch = in.readFloat();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(yaw);
        dest.writeFloat(roll);
        dest.writeFloat(pitch);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel.readParcelable and typed array reads rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ICE_VF_Face3DAngle> CREATOR = new Creator<ICE_VF_Face3DAngle>() {
        @Override
        public ICE_VF_Face3DAngle createFromParcel(Parcel in) {
            return new ICE_VF_Face3DAngle(in);
        }

        @Override
        public ICE_VF_Face3DAngle[] newArray(int size) {
            return new ICE_VF_Face3DAngle[size];
        }
    };

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
