/*
 * Builds and runs the main menu: a full-screen background, plus a title, three buttons and a
 * particle effect, all placed in a fixed 480x800 stage that receives input. When a button is
 * tapped, it plays a sound if sound is enabled and queues a bounce. Only when that bounce ends
 * does it switch screen or open the market page. Actions run inside stage.act during render, so
 * the switch happens on a later frame than the tap. The resume path reloads saved settings before
 * it checks whether a saved game exists.
 */
package com.torsanix.popbubble.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torsanix.popbubble.Game;
import com.torsanix.popbubble.ParticleEffectActor;
import com.torsanix.popbubble.Resources;
import com.torsanix.popbubble.Settings;

public class MainMenuScreen extends DefaultScreen {
    private Image exit, soundoff, soundon;
    /**
     * Field initializers run in declaration order, so these sizes are set before guiCam is built
     * from them.
     */
    public float WIDTH_FIELD = 480;
    public float HEIGHT_FIELD = 800;
    OrthographicCamera guiCam = new OrthographicCamera(WIDTH_FIELD, HEIGHT_FIELD);
    SpriteBatch batcher;
    protected Stage stage;
    protected Group backGroup;
    protected Group middleGroup;
    private Image bg, newgame, resume,  rate, title;
    ParticleEffect particle;
    private ParticleEffectActor pa;


    public MainMenuScreen(Game game) {
        super(game);
        // Centering the camera at (240, 400) makes its view span 0..480 by 0..800, which matches
        // the stage coordinates.
        guiCam.position.set(WIDTH_FIELD / 2, HEIGHT_FIELD / 2, 0);
        batcher = new SpriteBatch();
        // A fixed 480x800 virtual area, stretched to the screen, so the aspect ratio is not kept.
        stage = new Stage(new StretchViewport(WIDTH_FIELD, HEIGHT_FIELD));
        // The stage must be the input processor, or none of the listeners below receive touches or
        // the back key.
        Gdx.input.setInputProcessor(stage);


        backGroup = new Group();
        backGroup.setName("GROUP_BACKGROUND");

        middleGroup = new Group();
        middleGroup.setName("GROUP_MENU");


        bg = new Image(Resources.getInstance().darkbluebar3);
        bg.setX(0);
        bg.setY(0);
        bg.setWidth(WIDTH_FIELD);
        bg.setHeight(HEIGHT_FIELD);

        // new game button
        newgame = new Image(Resources.getInstance().newgame);
        newgame.setWidth(256);
        newgame.setHeight(64);
        // X is 240 - 128 = 112, which centers the 256-wide button on the 480-wide field; all three
        // buttons use this X.
        newgame.setX(WIDTH_FIELD / 2 - 128);
        // Y is 400 - 32 - 50 = 318. Resume and rate step down by 100 each, to 218 and 118, which
        // leaves a 36-unit gap between the 64-high buttons.
        newgame.setY(HEIGHT_FIELD / 2 - 64 / 2 - 50);

        // resume button
        resume = new Image(Resources.getInstance().resume);
        resume.setWidth(256);
        resume.setHeight(64);
        resume.setX(WIDTH_FIELD / 2 - 128);
        resume.setY(HEIGHT_FIELD / 2 - 64 / 2 - 150);


        // rate button
        rate = new Image(Resources.getInstance().rate);
        rate.setWidth(256);
        rate.setHeight(64);
        rate.setX(WIDTH_FIELD / 2 - 128);
        rate.setY(HEIGHT_FIELD / 2 - 64 / 2 - 250);

        //title
        title = new Image(Resources.getInstance().title);
        title.setWidth(418);
        title.setHeight(288);
        // The title spans x 32..450 and y 400..688, filling the upper part of the field.
        title.setX(32);
        title.setY(400);

        // particle effect over the title
        particle = new ParticleEffect();
        particle.load(Gdx.files.internal("data/greenpaticle"),
                Gdx.files.internal("data/particle/"));
        // (240, 400) is the middle of the field's width, at the title's bottom edge.
        particle.setPosition(240, 400);
        particle.start();
        pa = new ParticleEffectActor(particle);


        // backGroup is added to the stage first, so it is drawn beneath middleGroup. Inside
        // middleGroup, the particle actor is added last and draws over the buttons.
        backGroup.addActor(bg);
        middleGroup.addActor(title);
        middleGroup.addActor(newgame);
        middleGroup.addActor(resume);
        middleGroup.addActor(rate);
        middleGroup.addActor(pa);


        stage.addActor(backGroup);
        stage.addActor(middleGroup);
        particle.start();

        // button handlers: bounce, then act; a tap during the bounce is ignored
        newgame.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // hasActions stays true while the bounce is queued, so returning false here stops
                // a second tap from queuing another newGame call.
                if (newgame.hasActions())
                    return false;
                if (Settings.soundEnabled)
                {
                    Resources.getInstance().selects.play();
                }
                // The button rises 15 units and then drops 10, taking 0.2 seconds in total. The
                // run step fires only after both moves finish.
                newgame.addAction(
                        sequence(
                                moveBy(0, 15, 0.1f, Interpolation.bounceOut),
                                moveBy(0, -10, 0.1f, Interpolation.bounceOut), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        newGame();
                                    }
                                })));

                // InputListener's default touchDown returns false, so no touchUp or drag events
                // are tracked for this button.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        resume.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (resume.hasActions())
                    return false;
                if (Settings.soundEnabled)
                {
                    Resources.getInstance().selects.play();
                }

                resume.addAction(
                        sequence(
                                moveBy(0, 15, 0.1f, Interpolation.bounceOut),
                                moveBy(0, -10, 0.1f, Interpolation.bounceOut), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Saved data is reloaded on each tap, so restoreexist
                                        // reflects what is stored at that moment.
                                        Settings.loadData();
                                        // With no saved game, resume falls back to starting a new
                                        // game at level 1.
                                        if (Settings.restoreexist)
                                            resumeGame();
                                        else
                                            newGame();
                                    }
                                })));

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        rate.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (rate.hasActions())
                    return false;
                if (Settings.soundEnabled)
                {
                    Resources.getInstance().selects.play();
                }
                rate.addAction(
                        sequence(
                                moveBy(0, 15, 0.1f, Interpolation.bounceOut),
                                moveBy(0, -10, 0.1f, Interpolation.bounceOut), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        openMarket();
                                    }
                                })));


                return super.touchDown(event, x, y, pointer, button);
            }
        });


        // back key exits the app
        stage.addListener(new InputListener() {
            public boolean keyDown(InputEvent event, int keycode) {
                // Keys.BACK is the Android back key. Returning false leaves every key event,
                // including this one, unhandled.
                if (keycode == Keys.BACK) {
                    Gdx.app.exit();
                }
                return false;
            }
        });

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act advances all actions and the particle actor by delta; the bounce sequences and the
        // screen switches they end with run from here.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
    }


    // start a new game from level 1
    private void newGame() {
        // Level 1, score 0 and false start a fresh game; resumeGame passes the saved level and
        // score with true instead.
        game.setScreen(new GameScreen(game, 1, 0, false));
    }

    // continue the saved game
    private void resumeGame() {
        // restorelevel and restorescore hold the values that loadData read during the resume tap.
        game.setScreen(new GameScreen(game, Settings.restorelevel, Settings.restorescore, true));
    }


    // open the market page
    private void openMarket() {
        game.myRequestHandler.openMarket();
    }

}
