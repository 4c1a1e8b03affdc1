/*
 * Holds one shared static animation type, preset to horizon cross.
 */
package com.dk.animation;

public class Constant {

    public static SwitchAnimationUtil.AnimationType mType = SwitchAnimationUtil.AnimationType.HORIZON_CROSS;

}
