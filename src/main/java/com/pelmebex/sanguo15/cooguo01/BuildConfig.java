package com.pelmebex.sanguo15.cooguo01;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
