/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.talvivex.infinitytvboxapp.vpn.activities;

public abstract class VpnActivityBase {
}
