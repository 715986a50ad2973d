package dormerix.menu;

/** Says what the full game adds to the trial (no purchase is made); back goes to the main menu. */
public final class UpsellScreen extends DemoInfoScreen {

    public UpsellScreen() {
        super("ID_UPSELL_GAME", "ID_UPSELL_INFO");
    }
}
