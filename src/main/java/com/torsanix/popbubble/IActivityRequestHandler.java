/*
 * Requests the game sends to its host activity: showing or hiding ads and opening the store page.
 */
package com.torsanix.popbubble;

public interface IActivityRequestHandler 
{
	
    public void showAds(boolean show); 
    public void openMarket();
    public void showBigAds(boolean show);
    
}
