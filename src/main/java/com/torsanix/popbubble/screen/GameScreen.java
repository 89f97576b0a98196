package com.torsanix.popbubble.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torsanix.popbubble.Game;
import com.torsanix.popbubble.Resources;
import com.torsanix.popbubble.Settings;

/**
 * One level on the ten-by-ten board. map[x][y] holds column x from the left and row y from the
 * bottom: 0 is empty, 1 to 5 the colours blue, green, Purple, red, yellow. The back key saves the
 * game and returns to the menu.
 */
public class GameScreen extends DefaultScreen {
    public float WIDTH_FIELD = 480;
    public float HEIGHT_FIELD = 800;
    // The board's 48 px cells fill the stage's bottom 480x480.
    private final int CELL = 48;
    protected Stage stage;
    protected Group boardGroup;
    private Label info;
    private int[][] map = new int[Settings.FRUIT_WIDTH][Settings.FRUIT_HEIGHT];
    private int level, score, target;

    public GameScreen(Game game, int level, int score, boolean restore) {
        super(game);
        this.level = level;
        this.score = score;
        // 1000 at level 1, and 2000 more at each level after.
        target = 1000 + 2000 * (level - 1);
        for (int x = 0; x < Settings.FRUIT_WIDTH; x++) {
            for (int y = 0; y < Settings.FRUIT_HEIGHT; y++) {
                map[x][y] = restore ? Settings.restoreMap[x][y] : MathUtils.random(1, 5);
            }
        }
        stage = new Stage(new StretchViewport(WIDTH_FIELD, HEIGHT_FIELD));
        Gdx.input.setInputProcessor(stage);
        // Caught, so that Android does not also finish the activity.
        Gdx.input.setCatchKey(Keys.BACK, true);

        Image bg = new Image(Resources.getInstance().darkbluebar3);
        bg.setSize(WIDTH_FIELD, HEIGHT_FIELD);
        boardGroup = new Group();
        info = new Label("", new LabelStyle(Resources.getInstance().font, Color.WHITE));
        // Above the board, below the top 100 px that the ad banner covers.
        info.setPosition(20, 600);
        stage.addActor(bg);
        stage.addActor(boardGroup);
        stage.addActor(info);
        updateBoard();

        stage.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (y < CELL * Settings.FRUIT_HEIGHT) {
                    pop((int) (x / CELL), (int) (y / CELL));
                }
                return false;
            }

            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK) {
                    saveAndLeave();
                }
                return false;
            }
        });
    }

    // Saves the game for Resume, then shows the menu.
    private void saveAndLeave() {
        Settings.saveData(map, level, score, true);
        game.setScreen(new MainMenuScreen(game));
    }

    // Pops the group of two or more same-coloured cells joined to (x, y), then settles the board.
    private void pop(int x, int y) {
        int colour = map[x][y];
        if (colour == 0) {
            return;
        }
        int n = fill(x, y, colour, -1);
        fill(x, y, -1, n < 2 ? colour : 0);
        if (n < 2) {
            return;
        }
        score += 5 * n * n;
        if (Settings.soundEnabled) {
            Resources.broken.play();
        }
        // Cells fall down their column, then each empty column is closed up from the right.
        int[][] settled = new int[Settings.FRUIT_WIDTH][Settings.FRUIT_HEIGHT];
        int column = 0;
        for (int i = 0; i < Settings.FRUIT_WIDTH; i++) {
            int row = 0;
            for (int j = 0; j < Settings.FRUIT_HEIGHT; j++) {
                if (map[i][j] != 0) {
                    settled[column][row++] = map[i][j];
                }
            }
            if (row > 0) {
                column++;
            }
        }
        map = settled;
        updateBoard();
        if (!groupLeft()) {
            endLevel();
        }
    }

    // Turns the cells of colour from joined to (x, y) into to, and counts them.
    private int fill(int x, int y, int from, int to) {
        if (x < 0 || y < 0 || x >= Settings.FRUIT_WIDTH || y >= Settings.FRUIT_HEIGHT || map[x][y] != from) {
            return 0;
        }
        map[x][y] = to;
        return 1 + fill(x - 1, y, from, to) + fill(x + 1, y, from, to) + fill(x, y - 1, from, to)
                + fill(x, y + 1, from, to);
    }

    private boolean groupLeft() {
        for (int x = 0; x < Settings.FRUIT_WIDTH; x++) {
            for (int y = 0; y < Settings.FRUIT_HEIGHT; y++) {
                if (map[x][y] != 0 && ((x + 1 < Settings.FRUIT_WIDTH && map[x + 1][y] == map[x][y])
                        || (y + 1 < Settings.FRUIT_HEIGHT && map[x][y + 1] == map[x][y]))) {
                    return true;
                }
            }
        }
        return false;
    }

    // At the target the next level starts, below it the game is over; either after about a second.
    private void endLevel() {
        final boolean clear = score >= target;
        // The ended board takes no more taps, nor a BACK that would save it for Resume.
        Gdx.input.setInputProcessor(null);
        Image banner = new Image(clear ? Resources.getInstance().stageclear : Resources.getInstance().gameover);
        banner.setPosition(WIDTH_FIELD / 2 - banner.getWidth() / 2, HEIGHT_FIELD / 2);
        stage.addActor(banner);
        if (Settings.soundEnabled) {
            (clear ? Resources.stageclears : Resources.gameovers).play();
        }
        if (!clear) {
            Settings.saveData(map, level, score, false);
            Settings.addScore(score);
            Settings.save();
        }
        stage.addAction(sequence(delay(1), run(new Runnable() {
            @Override
            public void run() {
                game.setScreen(clear ? new GameScreen(game, level + 1, score, false) : new MainMenuScreen(game));
            }
        })));
    }

    private void updateBoard() {
        Resources res = Resources.getInstance();
        Sprite[] colours = {null, res.blue, res.green, res.Purple, res.red, res.yellow};
        boardGroup.clear();
        for (int x = 0; x < Settings.FRUIT_WIDTH; x++) {
            for (int y = 0; y < Settings.FRUIT_HEIGHT; y++) {
                if (map[x][y] != 0) {
                    Image cell = new Image(colours[map[x][y]]);
                    cell.setBounds(x * CELL, y * CELL, CELL, CELL);
                    boardGroup.addActor(cell);
                }
            }
        }
        info.setText("Level " + level + "\nTarget " + target + "\nScore " + score);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }
}
