/*
 * Game entry point: create builds the shared Resources before opening the main menu screen, and
 * the constructor hands the activity handler to Game.
 */
package com.torsanix.popbubble;

import com.torsanix.popbubble.screen.MainMenuScreen;

public class PopStar extends Game {
	 public PopStar(IActivityRequestHandler handler) {
	        super(handler);
	    }

	    @Override
	    public void create() {
	        Resources.instance = new Resources();
	        setScreen(new MainMenuScreen(this));
	    }

	    @Override
	    public void dispose() {
	        super.dispose();
	    }
}
