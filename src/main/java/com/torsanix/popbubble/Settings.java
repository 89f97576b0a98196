/*
 * Keeps the player's options, best score and a saved board as static state, stored in libGDX
 * Preferences and in a text file on external storage. load and save cover highscore and
 * soundEnabled, while saveData and loadData cover the board together with its level and score.
 * Nothing is stored permanently until save or saveData flushes. Gdx.app must exist before the
 * class is first used, because pref is opened during class initialisation.
 */
package com.torsanix.popbubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	public static boolean soundEnabled = true;
	public static int highscore = 0;
	public static int restorelevel;// 恢复关关
	public static int restorescore;// 恢复关分数
	public static final int FRUIT_WIDTH = 10;
	public static final int FRUIT_HEIGHT = 10;
	public static int[][] restoreMap;// 恢复地图
	public static final String file = ".popbubble";
	private static final String prefName = "popbubble";
	private static final Preferences pref = Gdx.app
			.getPreferences(Settings.prefName);
	public static boolean restoreexist=false;// 地图是否存在

	public static void load() {
		highscore = pref.getInteger("highscore", 0);
		soundEnabled = pref.getBoolean("soundEnabled", true);
		restoreexist=pref.getBoolean("restoreexist",false);

	}

	public static void save() {
		pref.putInteger("highscore", highscore);
		pref.putBoolean("soundEnabled", soundEnabled);
		pref.flush();
	}

	public static void saveData(int[][] map, int level, int score, boolean exist) {
		pref.putBoolean("restoreexist", exist);
		// When exist is false, only the flag is stored and the previous file and values stay
		// untouched.
		if (exist) {
			pref.putInteger("restorelevel", level);
			pref.putInteger("restorescore", score);
			BufferedWriter writes = new BufferedWriter(
					new OutputStreamWriter(Gdx.files.external(Settings.file)
							.write(false)));
			try {
				for (int i = 0; i < Settings.FRUIT_WIDTH; i++) {
					for (int j = 0; j < Settings.FRUIT_HEIGHT; j++) {
						// Each cell is written as its decimal text with no separator, one row per
						// line. loadData reads one character per cell, so only values 0 to 9 read
						// back unchanged.
						writes.write(String.valueOf(map[i][j]));
					}
					writes.write("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writes != null) {
					try {
						writes.close();
					} catch (IOException e) {
					}
				}
			}
		}
		pref.flush();
	}

	public static void loadData() {

		// These defaults apply when nothing was saved: level 1 and score 0.
		restorelevel = pref.getInteger("restorelevel", 1);
		restorescore = pref.getInteger("restorescore", 0);
		restoreexist=pref.getBoolean("restoreexist",false);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					Gdx.files.external(file).read()));

			restoreMap = new int[FRUIT_WIDTH][FRUIT_HEIGHT];

			for (int i = 0; i < FRUIT_WIDTH; i++) {
				String tempString = reader.readLine();
				for (int j = 0; j <FRUIT_HEIGHT; j++) {
					restoreMap[i][j] = tempString.charAt(j) - '0';
				}
			}

		} catch (Throwable e) {
			// a missing or malformed save file leaves the map as far as it was read
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * Keeps the larger of the two values: with highscore 500, a gain of 300 leaves it at 500,
	 * while a gain of 700 makes it 700. Only save writes it out.
	 */
	public static void addScore(int gain) {
		if (highscore < gain) {
			highscore = gain;
		}

	}
}
