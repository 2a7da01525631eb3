package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: the faces found in one frame.
 */
public class IceVfdResults {
    private int s32Num;
    private IceVfdTarget[] astTargets;

    public IceVfdResults(IceVfdTarget[] targets) {
        s32Num = targets.length;
        astTargets = targets;
    }

    public int getS32Num() {
        return s32Num;
    }

    public IceVfdTarget[] getAstTargets() {
        return astTargets;
    }
}
