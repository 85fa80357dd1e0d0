package com.dravoro.app.SportBracelet.fragment;

/**
 * Stages run in declaration order; advance moves to the next ordinal.
 */
public enum AnimationStage {
	/*
	 * Manage which stage can run right now
	 */
	start,
	first,
	second,
	third,
	fourth,
	fifth,
	sixth,
	seventh,
	eighth,
	ninth,
	end;
}
