/*
 * Click listener that ignores every click; it is used to clear a view's earlier click handling.
 */
package app.click;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final void onClick(View view) {
    }
}
