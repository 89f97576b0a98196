package com.torsanix.popbubble.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.torsanix.popbubble.Game;

/**
 * Base of the game's screens, holding the game that shows them.
 */
public abstract class DefaultScreen extends ScreenAdapter {
    protected Game game;

    public DefaultScreen(Game game) {
        this.game = game;
    }
}
