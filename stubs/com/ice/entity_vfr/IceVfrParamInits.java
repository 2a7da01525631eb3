package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: recognizer settings given at
 * init.
 */
public class IceVfrParamInits {
    private char[] psModelPath;

    public void setPsModelPath(char[] psModelPath) {
        this.psModelPath = psModelPath;
    }
}
