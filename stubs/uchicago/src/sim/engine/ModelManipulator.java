/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.engine;

import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model's own buttons, which the controller shows.
 */
public class ModelManipulator {

	final Map<String, ActionListener> buttons = new LinkedHashMap<String, ActionListener>();

	public void init() {
		buttons.clear();
	}

	public void addButton(String label, ActionListener listener) {
		buttons.put(label, listener);
	}

}
