package com.torsanix.popbubble;

/**
 * The libGDX game that keeps the hosting activity's request handler for its screens.
 */
public abstract class Game extends com.badlogic.gdx.Game {
    public IActivityRequestHandler myRequestHandler;

    public Game(IActivityRequestHandler handler) {
        myRequestHandler = handler;
    }
}
