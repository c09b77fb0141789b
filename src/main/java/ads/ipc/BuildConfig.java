package ads.ipc;

public final class BuildConfig {
    public static final int value = 0;

    private BuildConfig() {
    }
}
