/*
 * LevelStage runs one playable level: it resets state, loads the level in steps, advances it each
 * tick, draws it with a heads-up display, and turns pointer and key input into shared flags. start
 * and beginLoad reset state, then repeated load calls step loadState from 0 to 4, and finishLoad
 * sets the game state and music. onTick and render then use the parsed level, so they rely on load
 * having passed its parse step. Input handling writes static fields in GameCallbacks, Level and
 * Round, which render reads back to choose button images and whether the fire button is shown.
 */
package dormerix.gameplay;

import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.UiScreen;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The level stage.  This handles drawing, pointer events and key events.
 */
public final class LevelStage extends dormerix.core.GameCallbacks
{
    /**
     * Null until the parse step of load assigns a freshly parsed list.
     */
    public SpriteList level = null;

    /**
     * Kept across load calls, because it is opened in one step and read in the next.
     */
    private DataInputStream stream = null;

    /**
     * Load step counter: 0 opens the file, 1 parses sprites, 2 updates scale, 3 starts the level,
     * and 4 means done, where further load calls do nothing and return 1.
     */
    private int loadState = 0;

    // Selects which layer ranges of the level data are drawn
    public static int phase = 0;

    // Panel showing the objective texts
    private dormerix.ui.TextBox textPanel;

    public final int start()
    {
        SpriteBuffers.reset();
        SpriteBuffers.clearSprites();
        // These resets come before the reseed. The seed casts the millisecond clock to int before
        // taking % 1000, so it can land anywhere in -999..999, and it is negative when the cast
        // wraps.
        dormerix.base.Rng.reset();

        // Re-seed the RNG
        dormerix.base.Rng.seed((int)System.currentTimeMillis() % 1000);
        return 1;
    }

    /**
     * Clears the image cache before sprites are reloaded, and resets stream and loadState so the
     * next load call starts by opening the file.
     */
    public final int beginLoad()
    {
        dormerix.graphics.ImageLoader.clear();
        GameRenderer.loadSprites();
        StageSetup.init();

        stream = null;
        loadState = 0;
        return 1;
    }

    /**
     * Performs exactly one step per call, chosen by loadState, and returns 1 after it, so four
     * successful calls take loadState from 0 to 4. It returns 0 when the resource is missing or
     * any step throws.
     */
    public final int load(String filename)
    {
        try {
            if ( loadState == 0 ) {
                System.out.println( "Start loading " + filename );
                InputStream s = dormerix.system.Resources.open(filename);
                // loadState stays 0 here, so a later call tries to open the file again.
                if ( s == null ) return 0;
                stream = new DataInputStream(s);
                loadState = 1;
            } else if ( loadState == 1 ) {
                if ( stream != null ) {
                    // Parse the level data
                    level = new SpriteList();
                    // Reads an int count, then per object a byte id and two int coordinates.
                    level.load( stream );
                }
                loadState = 2;
            } else if ( loadState == 2 ) {
                if ( stream != null ) {
                    Level.updateScale();
                }
                loadState = 3;
            } else if ( loadState == 3 ) {
                if ( stream != null ) {
                    Level.startLevel();
                }
                loadState = 4;
            }
            return 1;
        } catch (Exception e) {
            // loadState is not advanced on failure, so a further call repeats the same step on
            // whatever remains in the stream.
            dormerix.base.Log.write( 16,
                "Engine " + filename + " loading error!!!" );
        }
        return 0;
    }

    public final int finishLoad()
    {
        // Clear the current screen
        UiScreen.setCurrent(null);

        // The music track depends on whether the display reports being in a menu.
        dormerix.core.Display.gameState = 4;
        if ( dormerix.core.Display.isInMenu() ) {
            dormerix.core.Display.sound.play( "/mainmenu.mid" );
        } else {
            dormerix.core.Display.sound.play( "/galaxy_1.mid" );
        }
        return 1;
    }

    public final void onTick( long deltaTime )
    {
        // The long delta is truncated to int; the level logic advances before the sprites animate.
        Level.advance( (int) deltaTime );
        level.update();
    }

    /**
     * With phase 0, layers 0 to 4 are drawn under Level.render. With phase 1, layer 5 goes under
     * and layers 6 to 9 go over it. Any other phase draws only the level and the overlay.
     */
    public final void render()
    {
        // Layers drawn below the level
        if ( phase == 0 ) {
            level.drawLayers( 0, 4 );
        }

        if ( phase == 1 ) {
            level.drawLayers( 5, 5 );
        }

        Level.render();

        // Layers drawn above the level
        if ( phase == 1 ) {
            level.drawLayers( 6, 9 );
        }

        // Objective bar and texts
        Graphics.drawImage( Assets.objectiveBar, dormerix.core.Display.width / 2, 0, 17 );

        // Created once, on the first frame, from the bar and font heights. Later changes to the
        // display width do not resize it.
        if ( textPanel == null ) {
            textPanel = new dormerix.ui.TextBox(
                true, 0,
                Assets.objectiveBar.getHeight()/2 -
                    dormerix.core.Display.font.getHeight()/2,
                dormerix.core.Display.width,
                dormerix.core.Display.font.getHeight() );
        }
        // Rebuilt every frame: the first objective text, then each further one prefixed by two
        // spaces. For example, with count 3 and texts A, B, C the panel gets "A  B  C".
        String objectiveMessage = "";
        objectiveMessage += dormerix.core.Display.font.encode(
            ""+Objectives.texts[0] );
        for ( int i = 1; i < Objectives.count; i++ ) {
            objectiveMessage += dormerix.core.Display.font.encode(
                "  "+Objectives.texts[i] );
        }
        textPanel.setText( objectiveMessage );
        textPanel.draw();

        // Draw the score box and its counters
        Graphics.drawImage( Assets.scoreBox, 0, Assets.objectiveBar.getHeight()+2, 20 );
        // Shows Round.stage and Round.step joined by a colon, centred on the score box's
        // horizontal midpoint.
        dormerix.core.TextUtil.drawString(
            dormerix.core.Display.font.encode( Round.stage + ":" + Round.step ),
            Assets.scoreBox.getWidth()/2,
            Assets.objectiveBar.getHeight()+2 + Assets.objectiveBar.getHeight()/2 -
                dormerix.core.Display.font.getHeight()/2,
            1, 0 );

        // Arrows are hidden in game mode 2 after the first round
        if ( dormerix.core.Display.showArrows &&
            ( Level.gameMode != Level.GM_ENDLESS || Round.number <= 1 ) ) {
            Graphics.drawImage( Assets.arrowRight,
                dormerix.core.Display.width,
                dormerix.core.Display.height/2,
                10 );
            Graphics.drawImage( Assets.arrowLeft,
                    0,
                    dormerix.core.Display.height/2,
                    6 );
        }

        // Draw the corner button, pressed or normal
        if ( dormerix.core.GameCallbacks.menuButtonPressed ) {
            // The flag read here is set by a press in the bottom-right corner in onEvent.
            Graphics.drawImage(
                Assets.menuButtonPressed,
                dormerix.core.Display.width,
                dormerix.core.Display.height,
                40 );
        } else {
            Graphics.drawImage(
                Assets.menuButton,
                dormerix.core.Display.width,
                dormerix.core.Display.height,
                40 );
        }
        // The fire button appears only in endless mode after the first round, at step 1, while the
        // ball's first charge is stronger than 300. onEvent and onKeyEvent test the same condition
        // before firing.
        if (( Level.gameMode == Level.GM_ENDLESS ) &&
            ( Round.number > 1 ) &&
            (Round.step == 1) &&
            (!Level.currentBall.charges.isEmpty()) &&
            (((Charge)Level.currentBall.charges.elementAt(0)).strength >
                300.0f ))
        {
            if ( dormerix.core.GameCallbacks.fireButtonPressed ) {
                Graphics.drawImage(
                    Assets.fireButtonPressed,
                    0,
                    dormerix.core.Display.height,
                    36 );
            } else {
                Graphics.drawImage(
                    Assets.fireButton,
                    0,
                    dormerix.core.Display.height,
                    36 );
            }
        }

    }

    public final void onEvent( dormerix.core.PointerEvent event )
    {
        // Any exception thrown while handling the event is swallowed, so a bad event only stops
        // handling of that event.
        try {
            // 1: press, 0: release
            if ( event.type == 1 ) {
                // Check if we pressed the corner button
                if (( event.y > dormerix.core.Display.height -
                        Assets.menuButton.getHeight() ) &&
                    ( event.x > dormerix.core.Display.width -
                        Assets.menuButton.getWidth() ))
                {
                    // A press only marks the corner button; the pause menu opens on release.
                    dormerix.core.GameCallbacks.menuButtonPressed = true;
                    return;
                } else {
                    // Outside that corner
                    dormerix.core.GameCallbacks.menuButtonPressed = false;
                }

                // Check the bottom-left button while a charge is ready
                if ( Level.gameMode == Level.GM_ENDLESS ) {
                    if (( Round.number > 1 ) &&
                        (Round.step == 1) &&
                        (!Level.currentBall.charges.isEmpty()) &&
                        (((Charge)Level.currentBall.charges.elementAt(0)).strength >
                            300.0f ))
                    {
                        // The bottom-left hit box reuses the menu button's width and height.
                        if ( ( event.y > dormerix.core.Display.height -
                                Assets.menuButton.getHeight() ) &&
                            ( event.x < Assets.menuButton.getWidth() ))
                        {
                            dormerix.core.GameCallbacks.fireButtonPressed = true;
                            return;
                        } else {
                            dormerix.core.GameCallbacks.fireButtonPressed = false;
                        }
                    }
                }
            }
            // 1: press, 0: release
            if ( event.type == 1 ) {
                // Check if we clicked the right tap zone
                if ( event.x > ( dormerix.core.Display.width << 1 ) / 3 ) {
                    // The width is split into thirds, and width << 1 is twice the width. With
                    // width 240, x above 160 holds the right zone, x below 80 holds the left zone,
                    // and 80 to 160 is the centre.
                    dormerix.core.GameCallbacks.rightZoneHeld = true;
                    return;
                }
                // Check if we clicked the left tap zone
                if ( event.x < dormerix.core.Display.width / 3 ) {
                    dormerix.core.GameCallbacks.leftZoneHeld = true;
                    return;
                }
                // In endless mode after the first round, centre taps do nothing, so aiming there
                // starts only from the fire button or fire key.
                if (( Level.gameMode == Level.GM_ENDLESS ) &&
                    ( Round.number > 1 ))
                {
                    return;
                }
                // Position in the center tap zone
                // Active aiming
                Level.aiming = true;
                // The aim point is the ball position minus the angle vector times 40. If that
                // vector were (1,0) with the ball at (100,50), the aim would be (60,50).
                dormerix.base.Vector2 deltaVector = new dormerix.base.Vector2();
                dormerix.base.Vector2.fromAngle(
                    Level.currentBall.angle, deltaVector );
                Level.aimX = Level.currentBall.x -
                    deltaVector.x*40.0f;
                Level.aimY = Level.currentBall.y -
                    deltaVector.y*40.0f;
            } else if ( event.type == 0 ) {
                // Reset modes
                dormerix.core.GameCallbacks.rightZoneHeld = false;
                // Any release clears both zone flags, wherever it happens.
                dormerix.core.GameCallbacks.leftZoneHeld = false;

                // If the corner button was pressed, check if it is released
                // over the corner
                if (dormerix.core.GameCallbacks.menuButtonPressed) {
                    // If the release lands outside the corner, the pressed flag stays set until
                    // the next press resets it.
                    if (( event.y > dormerix.core.Display.height -
                            Assets.menuButton.getHeight() ) &&
                        ( event.x > dormerix.core.Display.width -
                            Assets.menuButton.getWidth() ))
                    {
                        // Released over the corner - bring up the pause menu
                        dormerix.core.GameCallbacks.menuButtonPressed = false;
                        dormerix.ui.UiScreen.setCurrent(
                        	new dormerix.menu.PauseMenu() );
                        return;
                    }
                }

                // Check the bottom-left button while a charge is ready
                if ( Level.gameMode == Level.GM_ENDLESS ) {
                    if (( Round.number > 1 ) &&
                        (Round.step == 1) &&
                        (!Level.currentBall.charges.isEmpty()) &&
                        (((Charge)Level.currentBall.charges.elementAt(0)).strength >
                            300.0f ))
                    {
                        if ( ( event.y > dormerix.core.Display.height -
                                Assets.menuButton.getHeight() ) &&
                            ( event.x < Assets.menuButton.getWidth() ))
                        {
                            // Released over the pressed button
                            if ( dormerix.core.GameCallbacks.fireButtonPressed ) {
                                // Firing moves the round to step 2, sets a delay, and removes the
                                // first charge. The delay is 7 minus next() % 10 minus twice the
                                // world index, floored at 0. With next() % 10 = 3 and worldIndex 1
                                // it is 7-3-2 = 2; with 9 and worldIndex 2 it is -6, clamped to 0.
                                dormerix.core.GameCallbacks.fireButtonPressed = false;
                                Round.step = 2;
                                Round.delay =
                                    7 - ( dormerix.base.Rng.next() % 10 )
                                        - 2*Level.worldIndex;
                                if (Round.delay < 0) {
                                    Round.delay = 0;
                                }
                                // Drop current charge
                                Level.currentBall.charges.removeElementAt( 0 );
                            }
                            // A release inside the bottom-left box ends handling even when the
                            // button was not pressed, so no aiming or other action follows.
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are ignored
        }
    }

    /**
     * Acts only on key release, and only for key code 53, the configured fire key or the menu key.
     */
    public final void onKeyEvent( dormerix.core.KeyEvent event )
    {
        if (event.released) {
            if (( event.keyCode == 53 ) ||
                ( event.keyCode == dormerix.core.Display.fireKey ))
            {
                // In endless mode after the first round, the fire key fires only when a charge is
                // ready. Otherwise the method returns, which also skips the menu-key check below
                // for that event.
                if ( Level.gameMode == Level.GM_ENDLESS ) {
                    if ( Round.number > 1 ) {
                        if ((Round.step == 1) &&
                            (!Level.currentBall.charges.isEmpty()) &&
                            (((Charge)Level.currentBall.charges.elementAt(0)).strength >
                                300.0f ))
                        {
                            Round.step = 2;
                            Round.delay =
                                7 - ( dormerix.base.Rng.next() % 10 )
                                    - 2*Level.worldIndex;
                            if (Round.delay < 0) {
                                Round.delay = 0;
                            }
                            // Drop current charge
                            Level.currentBall.charges.removeElementAt( 0 );
                        } else {
                            return;
                        }
                    }
                }
                // Active aiming
                Level.aiming = true;
                dormerix.base.Vector2 deltaVector = new dormerix.base.Vector2();
                dormerix.base.Vector2.fromAngle(
                    Level.currentBall.angle, deltaVector );
                Level.aimX = Level.currentBall.x -
                    deltaVector.x*40.0f;
                Level.aimY = Level.currentBall.y -
                    deltaVector.y*40.0f;
            }

            // The pause menu opens only when no UI screen is current, so a screen already shown is
            // not replaced.
            if ( UiScreen.getCurrent() == null &&
                ( event.keyCode == dormerix.core.Display.menuKey ))
            {
                dormerix.core.GameCallbacks.menuButtonPressed = false;
                // Bring up the pause menu
                UiScreen.setCurrent( new
                    dormerix.menu.PauseMenu() );
            }
        }
    }
}
