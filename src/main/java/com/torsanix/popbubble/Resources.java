/*
 * Loads and holds the images, fonts and sounds the game uses, cut from one texture atlas and files
 * under data/. One object is normally kept in the static instance, which is either assigned
 * directly or created by getInstance on first use. The seven sounds are static fields created when
 * the class is first loaded, so they are shared by every object. dispose or reInit on any object
 * therefore releases and replaces them for all objects. reInit also calls Settings.load, so
 * building a Resources object refreshes the saved settings as a side effect.
 */
package com.torsanix.popbubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Resources {
	  /**
	   * This is the single atlas that every Sprite field below is cut from. createSprite returns a
	   * new Sprite on each call, so moving or resizing one field never changes another.
	   */
	  public TextureAtlas atlas;
	    public Sprite bg;
	    public Sprite blue_bar;
	    public Sprite bluebar2;
	    public Sprite blueyh;
	    public Sprite cool;
	    public Sprite darkbluebar;
	    public Sprite darkbluebar2;
	    public Sprite darkbluebar3;
	    public Sprite excellent;
	    public Sprite exit;
	
	    public Sprite fantastic;
	    public Sprite gameover;
	   
	    public Sprite good;
	    public Sprite moregame;
	    public Sprite mute;
	    public Sprite newgame;
	    public Sprite resume;
	    public Sprite back;
	    public Sprite rate;
	    public Sprite rate2;
	    public Sprite rank;
	    public Sprite no;//刷新死锁
	    public Sprite pause;
	    public Sprite popstar;
	    public Sprite ranking;
	    public Sprite resume2;
	     
	    public Sprite saveexit;
	    public Sprite score;
	    public Sprite stage;
	    public Sprite stageclear;
	    public Sprite target;
	    public Sprite title;
	    
	    public Sprite volume;
	    public Sprite win;
	    public Sprite yanhua;
	    public Sprite yellowyh;
	    /**
	     * Each colour has a plain sprite and a matching _click sprite, loaded from regions of the
	     * same names.
	     */
	    public Sprite Purple;
	    public Sprite Purple_click;
	    public Sprite blue;
	    public Sprite blue_click;
	    public Sprite red;
	    public Sprite red_click;
	    public Sprite green;
	    public Sprite green_click;
	    public Sprite yellow;
	    public Sprite yellow_click;
	    
	    public Sprite soundon;  //开启声音
	    public Sprite soundoff; //关闭声音
	    public Sprite exitbt;
	    /**
	     * Each font is loaded from a .fnt description and its .png page. flip false keeps libGDX's
	     * default y-up drawing.
	     */
	    public BitmapFont font;
	    public BitmapFont font2;
	    /**
	     * These are created during class initialisation, before any constructor runs. Gdx.audio
	     * and Gdx.files must already exist at that point, or loading the class throws.
	     */
	    public static Sound broken = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/broken.mp3"));
		public static Sound click = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/click.mp3"));
		public static Sound fire = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/fire.mp3"));
		public static Sound gameovers = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/gameover.mp3"));
		public static Sound selects = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/select.mp3"));
		public static Sound stageclears = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/stageclear.mp3"));
		public static Sound wins = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/win.mp3"));
	    
	    /**
	     * PopStar.create assigns this directly, and getInstance creates it only while it is still
	     * null.
	     */
	    public static Resources instance;
	    
		/**
		 * Loads the atlas and fonts, then reInit disposes them and the sounds and loads everything
		 * again. A finished object therefore holds the reInit copies, and Settings has already been
		 * reloaded.
		 */
		public Resources() {
			
			atlas = new TextureAtlas(Gdx.files.internal("data/popbubble.pack"));
			// createSprite returns null for a region name that is not in the pack file, so a
			// misspelt name leaves the field null instead of failing here.
			bg = atlas.createSprite("bg");
			// Region names must match the pack file exactly, including the space in "blue bar".
			blue_bar = atlas.createSprite("blue bar");
			bluebar2= atlas.createSprite("bluebar2");
			blueyh= atlas.createSprite("blueyh");
			cool= atlas.createSprite("cool");
			darkbluebar= atlas.createSprite("darkbluebar");
			darkbluebar2= atlas.createSprite("darkbluebar2");
			darkbluebar3= atlas.createSprite("darkbluebar3");
			excellent=atlas.createSprite("excellent");
			exit=atlas.createSprite("exit");
			fantastic =atlas.createSprite("fantastic");
			gameover=atlas.createSprite("gameover");
			good=atlas.createSprite("good");
			moregame=atlas.createSprite("moregame");
			mute=atlas.createSprite("mute");
			newgame=atlas.createSprite("newgame");
			 resume=atlas.createSprite("resume");
		    rank=atlas.createSprite("rank");
			back=atlas.createSprite("back");
		    rate=atlas.createSprite("rate");
			no=atlas.createSprite("no");
			pause=atlas.createSprite("pause");
			popstar=atlas.createSprite("popstar");
			ranking=atlas.createSprite("ranking");
			rate2= atlas.createSprite("rate2");
			resume2=atlas.createSprite("resume2");
			 saveexit=atlas.createSprite("saveexit");
			 score=atlas.createSprite("score");
			 stage=atlas.createSprite("stage");
			 stageclear=atlas.createSprite("stageclear");
			 target=atlas.createSprite("target");
			 title=atlas.createSprite("title");
			
			 volume=atlas.createSprite("volume");
			 win=atlas.createSprite("win");
			 yanhua=atlas.createSprite("yanhua");
			 yellowyh=atlas.createSprite("yellowyh");
			 Purple=atlas.createSprite("Purple");
			 Purple_click=atlas.createSprite("Purple_click");
			 blue=atlas.createSprite("blue");
			 blue_click=atlas.createSprite("blue_click");
			red=atlas.createSprite("red");
			 red_click=atlas.createSprite("red_click");
			 green=atlas.createSprite("green");
			 green_click=atlas.createSprite("green_click");
			 yellow=atlas.createSprite("yellow");
			yellow_click=atlas.createSprite("yellow_click");
			     
			soundon=atlas.createSprite("sound-on");
			 soundoff=atlas.createSprite("sound-off");
			// exitbt and exit come from the same "exit" region but are two separate Sprite
			// objects.
			exitbt=atlas.createSprite("exit");
			font = new BitmapFont(
					Gdx.files.internal("data/font.fnt"),
					Gdx.files.internal("data/font.png"), false);
			font2 = new BitmapFont(
					Gdx.files.internal("data/font2.fnt"),
					Gdx.files.internal("data/font2.png"), false);
			// This must be the last step, because reInit starts with dispose, which needs atlas,
			// font and font2 already set. Called earlier, it would throw a NullPointerException.
			reInit();
			
		}
		/**
		 * Returns the existing object when PopStar.create or an earlier call has set instance.
		 * Otherwise it builds one, and that build also runs reInit and Settings.load.
		 */
		public static Resources getInstance()
		{
			if (instance == null) {
				instance = new Resources();				
			}
			return instance;
		}
		/**
		 * Releases the atlas textures, both fonts and all sounds. Every sprite cut from the atlas,
		 * and each font and sound, is unusable until reInit loads them again.
		 */
		public void dispose(){
	        // The sounds are static, so this releases them for every Resources object, not just
	        // this one.
	        atlas.dispose();
	        font.dispose();
	        font2.dispose();
	        broken.dispose();
	        click.dispose();
	        fire.dispose();
	        gameovers.dispose();
	        selects.dispose();
	        stageclears.dispose();
	        wins.dispose();
	    }

	    /**
	     * Disposes the current atlas, fonts and sounds first, then recreates every sprite, both
	     * fonts and all sounds, and reloads Settings. Sprites taken from these fields before the
	     * call still point at the disposed atlas, so callers must read the fields again.
	     */
	    public void reInit(){
	    	 // Disposal comes first so that the old textures, fonts and sounds are freed before
	    	 // their fields are overwritten. Without it, each call would leave the previous ones
	    	 // allocated.
	    	 dispose();
		    	atlas = new TextureAtlas(Gdx.files.internal("data/popbubble.pack"));
			bg = atlas.createSprite("bg");
			blue_bar = atlas.createSprite("blue bar");
			bluebar2= atlas.createSprite("bluebar2");
			blueyh= atlas.createSprite("blueyh");
			cool= atlas.createSprite("cool");
			darkbluebar= atlas.createSprite("darkbluebar");
			darkbluebar2= atlas.createSprite("darkbluebar2");
			darkbluebar3= atlas.createSprite("darkbluebar3");
			excellent=atlas.createSprite("excellent");
			exit=atlas.createSprite("exit");
			fantastic =atlas.createSprite("fantastic");
			gameover=atlas.createSprite("gameover");
			good=atlas.createSprite("good");
			moregame=atlas.createSprite("moregame");
			mute=atlas.createSprite("mute");
			newgame=atlas.createSprite("newgame");
			 no=atlas.createSprite("no");
			pause=atlas.createSprite("pause");
			popstar=atlas.createSprite("popstar");
			ranking=atlas.createSprite("ranking");
			
			 back=atlas.createSprite("back");
		    rate=atlas.createSprite("rate");
			rate2= atlas.createSprite("rate2");
			resume=atlas.createSprite("resume");
		    rank=atlas.createSprite("rank");
			 saveexit=atlas.createSprite("saveexit");
			 score=atlas.createSprite("score");
			 stage=atlas.createSprite("stage");
			 stageclear=atlas.createSprite("stageclear");
			 target=atlas.createSprite("target");
			 title=atlas.createSprite("title");
			 volume=atlas.createSprite("volume");
			 win=atlas.createSprite("win");
			 yanhua=atlas.createSprite("yanhua");
			 yellowyh=atlas.createSprite("yellowyh");
			 Purple=atlas.createSprite("Purple");
			 Purple_click=atlas.createSprite("Purple_click");
			 blue=atlas.createSprite("blue");
			 blue_click=atlas.createSprite("blue_click");
			red=atlas.createSprite("red");
			 red_click=atlas.createSprite("red_click");
			 green=atlas.createSprite("green");
			 green_click=atlas.createSprite("green_click");
			 yellow=atlas.createSprite("yellow");
			yellow_click=atlas.createSprite("yellow_click");
			soundon=atlas.createSprite("sound-on");
			 soundoff=atlas.createSprite("sound-off");
			 exitbt=atlas.createSprite("exit");
			font = new BitmapFont(
					Gdx.files.internal("data/font.fnt"),
					Gdx.files.internal("data/font.png"), false);
			font2 = new BitmapFont(
					Gdx.files.internal("data/font2.fnt"),
					Gdx.files.internal("data/font2.png"), false);
			// This refreshes highscore, soundEnabled and restoreexist from preferences. If
			// Settings has not been used yet, this first touch also opens its preferences.
			Settings.load();
			
			// New Sound objects replace the disposed ones in the static fields. A Sound reference
			// copied out before this call still points at a disposed sound.
			broken = Gdx.audio.newSound(Gdx.files.internal("data/sound/broken.mp3"));
			 click = Gdx.audio.newSound(Gdx.files.internal("data/sound/click.mp3"));
			 fire = Gdx.audio.newSound(Gdx.files.internal("data/sound/fire.mp3"));
			 gameovers = Gdx.audio.newSound(Gdx.files.internal("data/sound/gameover.mp3"));
			 selects = Gdx.audio.newSound(Gdx.files.internal("data/sound/select.mp3"));
			 stageclears = Gdx.audio.newSound(Gdx.files.internal("data/sound/stageclear.mp3"));
			 wins = Gdx.audio.newSound(Gdx.files.internal("data/sound/win.mp3"));
	    }
	

}
