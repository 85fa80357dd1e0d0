/*
 * Holds the current animation stage, starting at start. playAnimations checks isFinished before
 * advance, which moves to the next constant, e.g. first (ordinal 1) to second.
 */
package com.dravoro.app.SportBracelet.fragment;

public class StageTracker {
	AnimationStage stage = AnimationStage.start;

	final void setStage(AnimationStage stage) {
		this.stage = stage;
	}

	final AnimationStage getStage() {
		return stage;
	}

	final boolean isFinished() {
		return stage == AnimationStage.end;
	}

	public AnimationStage advance() {
		if (stage.ordinal() >= AnimationStage.values().length)
			throw new java.lang.RuntimeException("Animation had already been"
					+ " filled! Can't add new Animation to it. ");
		this.stage = AnimationStage.values()[stage.ordinal() + 1];
		return stage;
	}
}
