/*
 * Listens for changes in touch exploration and updates the accessibility importance of the end
 * icon on a text input, but only when the edit field has no key listener. It casts its owner to
 * b_2$g and reaches the layout and the icon button through that object's this$0. Equality and hash
 * code go only by owner, so two listeners for one owner count as equal.
 */
package app.accessibility;

import android.text.method.KeyListener;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.b_2$g;

import l0.ViewHelper;

public final class TouchExplorationListener
implements AccessibilityManager.TouchExplorationStateChangeListener
{
	public final TextInputOwner owner;
	
	public TouchExplorationListener
	(
		final TextInputOwner owner
	)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof TouchExplorationListener))
			return false;
		else {
			TouchExplorationListener other = (TouchExplorationListener) o;
			TextInputOwner own = this.owner, otherOwner = other.owner;
			return own.equals(otherOwner);
		}
	}
	@Override
	public final int hashCode() {
		TextInputOwner own = this.owner;
		return own.hashCode();
	}
	@Override
	public final void onTouchExplorationStateChanged(boolean enabled) {
		b_2$g layout = (b_2$g) this.owner;
		TextInputLayout inputLayout = layout.this$0.a;
		// If the layout or its edit text is null, the event changes nothing.
		if (inputLayout != null) {
			AutoCompleteTextView editText = (AutoCompleteTextView) inputLayout.getEditText();
			if (editText != null) {
				KeyListener keyListener = editText.getKeyListener();
				boolean editable = keyListener != null;
				// Only a non-editable field changes the icon's accessibility mode
				if (!editable) {
					CheckableImageButton iconButton = layout.this$0.c;
					// The mode is 2 while touch exploration is on and 1 while it is off. Both
					// values go unchanged to ViewHelper.Accessibility.setImportance.
					int mode = enabled ? 2 : 1;
					ViewHelper.Accessibility.setImportance(iconButton, mode);
				}
			}
		}
	}
}
