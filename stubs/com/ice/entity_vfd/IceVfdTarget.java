/*
 * Holds one face's box, id, attributes and scores. IceVfdEngine.detect fills every field through
 * the setters and always sets the live score to 1.
 */
package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: one detected face with its
 * attributes.
 */
public class IceVfdTarget {
    private IceRects stRect;
    private int u32ID;
    private int eFaceAge;
    private int eFaceClasses;
    private int eFaceGender;
    private float fLiveScore;
    private float fQualScore;
    private float fTypeScore;

    public IceRects getStRect() {
        return stRect;
    }

    public void setStRect(IceRects stRect) {
        this.stRect = stRect;
    }

    public int getU32ID() {
        return u32ID;
    }

    public void setU32ID(int u32ID) {
        this.u32ID = u32ID;
    }

    public int getEFaceAge() {
        return eFaceAge;
    }

    public void setEFaceAge(int eFaceAge) {
        this.eFaceAge = eFaceAge;
    }

    public int getEFaceClasses() {
        return eFaceClasses;
    }

    public void setEFaceClasses(int eFaceClasses) {
        this.eFaceClasses = eFaceClasses;
    }

    public int getEFaceGender() {
        return eFaceGender;
    }

    public void setEFaceGender(int eFaceGender) {
        this.eFaceGender = eFaceGender;
    }

    public float getFLiveScore() {
        return fLiveScore;
    }

    public void setFLiveScore(float fLiveScore) {
        this.fLiveScore = fLiveScore;
    }

    public float getFQualScore() {
        return fQualScore;
    }

    public void setFQualScore(float fQualScore) {
        this.fQualScore = fQualScore;
    }

    public float getFTypeScore() {
        return fTypeScore;
    }

    public void setFTypeScore(float fTypeScore) {
        this.fTypeScore = fTypeScore;
    }
}
