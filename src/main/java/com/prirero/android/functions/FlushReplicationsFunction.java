/*
 * Turns off the app-wide replicator; the fragment argument is not used.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.AppComponents;

public class FlushReplicationsFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment activity) {
		AppComponents.getReplicator().setEnabled(false);
	}
}
