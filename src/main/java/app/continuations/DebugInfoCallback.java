/*
 * Single-method callback that is handed a CollectDebugInfoActivity.
 */
package app.continuations;

import com.velveria.carista.CollectDebugInfoActivity;

public interface DebugInfoCallback {
	void collectDebugInfo(CollectDebugInfoActivity activity);
}
