package app.solar.ui;

import b5.Task;

/**
 * Every type returns at once, so running this task has no effect.
 */
public final class ActionRunnable
implements Task
{
	public final int type;
	
	public ActionRunnable(final int type) {
		this.type = type;
	}
	
	@Override
	public final void run() {
		switch (this.type)
		{
		case 0:
		{
			return;
		}
		case 1:
		{
			return;
		}
		default:
		{
			return;
		}
		}
	}
}
