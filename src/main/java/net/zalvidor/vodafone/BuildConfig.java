package net.zalvidor.vodafone;

public final class BuildConfig {

    public static final String APPLICATION_ID = "net.zalvidor.vodafone";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "8.0.1";
    public static final String BUILD_TYPE = "release";
    public static final long _BUILDINFO_TIMESTAMP = 1713333349126L;
    public static final int VERSION_CODE = 80001;

}
