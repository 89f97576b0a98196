package com.torsanix.popbubble;

public final class BuildConfig
{
    public final static boolean DEBUG = false;
}
