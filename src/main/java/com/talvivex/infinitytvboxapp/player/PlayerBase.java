/*
 * Abstract class with no members, usable only as a superclass.
 */
package com.talvivex.infinitytvboxapp.player;

public abstract class PlayerBase {
}
