/*
 * Loading screen that shows a segmented progress bar and then loads the current level map. layout
 * draws the bar and advances progress by one per call up to 50, while tick turns progress into
 * filled segments. Once progress reaches 50, tick loads the map, sets gameState to 4 and clears
 * the current screen. gameState stays 3 while the bar is drawn.
 */
package dormerix.menu;

import dormerix.core.Display;
import dormerix.core.TextUtil;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.UiScreen;
import java.util.Vector;

public final class LoadingScreen extends BaseScreen {
    private int progress;
    private int segments;
    private int stepWidth;
    private int stepCount;
    private int currentStep;
    private int startX;
    private int barY;
    private Vector messages;

    public LoadingScreen() {
        this.progress = 0;
        this.segments = 0;
        this.stepWidth = 0;
        this.stepCount = 0;
        this.currentStep = 0;
        this.startX = 0;
        this.barY = 0;
        this.messages = new Vector();
        this.showHeader = false;
        this.showFooter = false;
        Display.sound.stop();
        // The bar starts three segment widths left of the screen centre, so six segments are
        // centred.
        this.startX = (Display.screenWidth / 2) - (Assets.progressEmpty[0].getWidth() * 3);
        // The bar sits two segment heights above the bottom edge.
        this.barY = Display.screenHeight - (Assets.progressEmpty[0].getHeight() << 1);
        // The remainder by 4 picks one of the tip keys TID_COSMO_INFO_0 to TID_COSMO_INFO_3.
        int index = Math.abs(Display.random.nextInt()) % 4;
        String str = Display.textHandler.getText(OptionsScreen.language, "TID_COSMO_INFO_" + index);
        this.messages = TextUtil.wrapText(str, "+", Display.screenWidth, 0);
        // Integer division: with 5 full-segment images stepCount is 10, so a new segment fills
        // every 10 progress steps.
        this.stepCount = 50 / Assets.progressFull.length;
        this.stepWidth = Assets.progressEmpty[0].getWidth();
    }

    @Override // dormerix.ui.UiScreen
    public void resetLayout() {
    }

    @Override // dormerix.menu.BaseScreen, dormerix.ui.UiScreen
    public void prepareFrame() {
        super.prepareFrame();
    }

    @Override // dormerix.menu.BaseScreen, dormerix.ui.UiScreen
    public void layout() {
        TextUtil.drawString(Display.textHandler.getText(OptionsScreen.language, "TID_LOADING"), Display.screenWidth / 2, this.barY - 40, 17, 0);
        for (int i = 0; i < Assets.progressEmpty.length; i++) {
            Graphics.drawImage(Assets.progressEmpty[i], this.startX + (this.stepWidth * i), this.barY, 6);
        }
        for (int i = 0; i < this.currentStep; i++) {
            Graphics.drawImage(Assets.progressFull[i], this.startX + (this.stepWidth * i), this.barY, 6);
        }
        // Progress moves one step per layout call, so the bar fills after 50 drawn frames and then
        // stops at 50.
        if (this.progress < 50) {
            this.progress++;
        }
        Display.gameState = 3;
    }

    @Override // dormerix.ui.UiScreen
    public void tick(float dt) {
        // Progress must equal a multiple exactly: with stepCount 10, progress 30 sets currentStep
        // 3, and layout then draws progressFull[0] to [2].
        for (int i = 1; i <= 6; i++) {
            if (this.progress == this.stepCount * i) {
                this.currentStep = i;
            }
        }
        if (this.progress >= 50) {
            // The map path comes from Level.levelIndex; level 2 gives "/map_1_2.lrs".
            String gameMap = "/map_1_" + dormerix.gameplay.Level.levelIndex + ".lrs";
            Display.stage.beginLoad();
            Display.stage.load(gameMap);
            Display.stage.load(gameMap);
            Display.stage.load(gameMap);
            Display.stage.load(gameMap);
            Display.stage.finishLoad();
            Display.gameState = 4;
            // gameState is set to 4 before the screen is cleared.
            UiScreen.setCurrent(null);
        }
    }
}
