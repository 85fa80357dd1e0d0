package com.dravoro.app.SportBracelet.BLE.service;

/**
 * A command in the {@link CommandQueue}; handles the given {@link BleCommand}
 * and returns the {@link BleResponse}.
 */
public interface CommandHandler{
	/**
	 * Receives an empty command when it becomes the head. Returning type 1 removes it from the
	 * queue.
	 */
	public BleResponse handle(BleCommand command);
}
