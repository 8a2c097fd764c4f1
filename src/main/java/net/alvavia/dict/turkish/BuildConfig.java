package net.alvavia.dict.turkish;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
