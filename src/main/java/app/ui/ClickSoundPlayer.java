package app.ui;

/**
 * Button sounds: every click plays UiAssets' buttonSound, a label or colour pick its selectSound.
 */
public final class ClickSoundPlayer {

    private ClickSoundPlayer() {
    }

    public static void play() {
        UiAssets.instance.buttonSound.play();
    }

    public static void playClick() {
        play();
    }

    public static void playMenuClick() {
        play();
    }

    public static void playNavigate() {
        play();
    }

    public static void playToggle() {
        play();
    }

    public static void playSelect() {
        UiAssets.instance.selectSound.play();
    }
}
