/*
 * Lets a scene2d stage step a ParticleEffect by each frame's delta in act and draw it with the
 * stage's batch, at the effect's own position rather than the actor's.
 */
package com.torsanix.popbubble;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Lets a stage run and draw a particle effect.
 */
public class ParticleEffectActor extends Actor {
    private ParticleEffect effect;

    public ParticleEffectActor(ParticleEffect effect) {
        this.effect = effect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
