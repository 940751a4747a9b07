/*
 * Hands each pooled web view to the pool's handler as a what-0 message, then empties the pool.
 */
package com.prirero.android.functions;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.PooledWebView;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment activity) {
		WebViewPool pool = WebViewPool.getInstance();
		Set<Map.Entry<Integer, PooledWebView>> entrySet = pool.webViews.entrySet();
		for (Map.Entry<Integer, PooledWebView> e : entrySet) {
			PooledWebView wv = e.getValue();
			Message msg = pool.handler.obtainMessage(0, wv);
			msg.sendToTarget();
		}
		// Clearing the entry-set view clears the pool's map itself. The handler runs its messages
		// later, after the map is already empty.
		entrySet.clear();
	}
}
