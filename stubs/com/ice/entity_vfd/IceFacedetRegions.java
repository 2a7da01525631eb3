package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: the region of a frame to
 * search; empty means the whole frame.
 */
public class IceFacedetRegions {
}
