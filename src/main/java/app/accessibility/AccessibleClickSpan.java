/*
 * Clickable text span that forwards a click to its provider's host as an action on one virtual
 * view. The span's id goes with the action in a bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickSpan
extends ClickableSpan
{
	public final int spanId;
	public final NodeInfoProvider provider;
	public final int virtualViewId;
	
	public AccessibleClickSpan
	(
		final int id,
		final NodeInfoProvider provider,
		final int virtualViewId
	)
	{
		super();
		this.spanId = id;
		this.provider = provider;
		this.virtualViewId = virtualViewId;
	}
	/**{@inheritDoc}*/
	@Override
	public final void onClick(View widget) {
		Bundle arguments = new Bundle();
		// The host reads this key to tell which span on the virtual view was clicked.
		arguments.putInt(
			"ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId
		);
		this.provider.host.performAction(
			this.virtualViewId,
			arguments
		);
	}
}
