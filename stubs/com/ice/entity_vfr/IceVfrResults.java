package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: the compare result holder,
 * which the stand-in leaves empty.
 */
public class IceVfrResults {
}
