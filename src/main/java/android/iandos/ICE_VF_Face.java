/*
 * Holds one detected face: its rectangle, its rotation degree, a feature vector in byte and float
 * form, an int array named temp, and ID, gender, age, glasses and score values. It is Parcelable
 * so it can cross Binder calls, and the class comment gives the field order both sides must share.
 * Setting the byte feature also refreshes featuref through IandosUtils.byte2float, but setting
 * featuref alone leaves feature unchanged.
 */
package android.iandos;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is rect, degree, feature, featuref, temp, then face ID, gender, age, glasses and the
 * type, quality and live scores. readFromParcel must keep this order.
 */
public class ICE_VF_Face implements Parcelable {
    Rect rect;

    int degree;

    /**
     * Default length of the feature buffer in bytes, so a new face starts with 3080 zero bytes.
     */
    public static final int FEATURE_SIZE = 3080;

    byte[] feature = new byte[FEATURE_SIZE];

    int temp[];

    float featuref[];

    private int u32FaceID;//　人脸ＩＤ
    private int eFaceGender;//　性别
    private int eFaceAge;//　人脸年龄
    private int eFaceGlasses;// 是否带有眼镜
    private float fTypeScore;// 人脸类型对应的分数
    private float fQualScore;// 人脸质量对应的分数
    private float fLiveScore;// 人脸活体对应的分数

    /**
     * Copies rect, degree, temp and feature, and rebuilds featuref from the copied bytes. The ID,
     * gender, age, glasses and score fields are not copied and stay 0, so clone gives this same
     * partial copy.
     */
    public ICE_VF_Face(ICE_VF_Face o) {
        rect = new Rect(o.getRect());
        degree = o.getDegree();
        if (o.temp != null) {
            temp = o.temp.clone();
        }
        if (o.feature != null) {
            feature = o.feature.clone();
            featuref = IandosUtils.byte2float(feature);
        }
    }

    public ICE_VF_Face() {
        rect = new Rect();
        degree = 0;
    }

    /**
     * rect and degree keep their defaults, null and 0.
     */
    public ICE_VF_Face(byte[] feature) {
        this.feature = feature.clone();
        featuref = IandosUtils.byte2float(feature);
    }

    /**
     * feature keeps its 3080 zero bytes and featuref stays null.
     */
    public ICE_VF_Face(Rect rect) {
        this.rect = new Rect(rect);
    }

    protected ICE_VF_Face(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Replaces every field written by writeToParcel, in the order written. The Parcel constructor
     * reads through here.
     */
    public void readFromParcel(Parcel in) {
        rect = in.readParcelable(Rect.class.getClassLoader());
        degree = in.readInt();
        feature = in.createByteArray();
        featuref = in.createFloatArray();
        temp = in.createIntArray();
        u32FaceID = in.readInt();
        eFaceGender = in.readInt();
        eFaceAge = in.readInt();
        eFaceGlasses = in.readInt();
        fTypeScore = in.readFloat();
        fQualScore = in.readFloat();
        fLiveScore = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rect, flags);
        dest.writeInt(degree);
        dest.writeByteArray(feature);
        dest.writeFloatArray(featuref);
        dest.writeIntArray(temp);
        dest.writeInt(u32FaceID);
        dest.writeInt(eFaceGender);
        dest.writeInt(eFaceAge);
        dest.writeInt(eFaceGlasses);
        dest.writeFloat(fTypeScore);
        dest.writeFloat(fQualScore);
        dest.writeFloat(fLiveScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICE_VF_Face> CREATOR = new Creator<ICE_VF_Face>() {
        @Override
        public ICE_VF_Face createFromParcel(Parcel in) {
            return new ICE_VF_Face(in);
        }

        @Override
        public ICE_VF_Face[] newArray(int size) {
            return new ICE_VF_Face[size];
        }
    };

    /**
     * Returns the stored Rect itself, while setRect and the constructors store copies.
     */
    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = new Rect(rect);
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    /**
     * Returns the stored array itself, so changes made through it do not refresh featuref.
     */
    public byte[] getFeature() {
        return feature;
    }

    public void setFeature(byte[] feature) {
        this.feature = feature.clone();
        featuref = IandosUtils.byte2float(feature);
    }


    public float[] getFeaturef() {
        return featuref;
    }

    /**
     * Only featuref changes here, and the byte feature keeps its old bytes.
     */
    public void setFeaturef(float[] featuref) {
        this.featuref =  featuref.clone();
    }

    public int[] getTemp() {
        return temp;
    }


    /**
     * Stores the caller's array without copying it, unlike the other array setters, so later edits
     * by the caller show here.
     */
    public void setTemp(int[] temp) {
        this.temp = temp;
    }

    public int getU32FaceID() {
        return u32FaceID;
    }

    public void setU32FaceID(int u32FaceID) {
        this.u32FaceID = u32FaceID;
    }

    public int geteFaceGender() {
        return eFaceGender;
    }

    public void seteFaceGender(int eFaceGender) {
        this.eFaceGender = eFaceGender;
    }

    public int geteFaceAge() {
        return eFaceAge;
    }

    public void seteFaceAge(int eFaceAge) {
        this.eFaceAge = eFaceAge;
    }

    public int geteFaceGlasses() {
        return eFaceGlasses;
    }

    public void seteFaceGlasses(int eFaceGlasses) {
        this.eFaceGlasses = eFaceGlasses;
    }

    public float getfTypeScore() {
        return fTypeScore;
    }

    public void setfTypeScore(float fTypeScore) {
        this.fTypeScore = fTypeScore;
    }

    public float getfQualScore() {
        return fQualScore;
    }

    public void setfQualScore(float fQualScore) {
        this.fQualScore = fQualScore;
    }

    public float getfLiveScore() {
        return fLiveScore;
    }

    public void setfLiveScore(float fLiveScore) {
        this.fLiveScore = fLiveScore;
    }

    public ICE_VF_Face clone() {
        return new ICE_VF_Face(this);
    }
}
