/*
 * Submits a rating dialog: below four stars it shows a toast, otherwise it opens the store page.
 * Either way it records the answer and dismisses the dialog.
 */
package app.click;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;

public final class RatingSubmitListener implements View.OnClickListener {
    public final RatingBar ratingBar;
    public final Main main;
    public final Dialog dialog;

    public RatingSubmitListener(Main main, RatingBar ratingBar, Dialog dialog) {
        this.main = main;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        Main main = this.main;
        RatingBar ratingBar = this.ratingBar;
        Dialog dialog = this.dialog;

        // Strictly below 4 stays in the app: 3.5 shows the toast, while 4.0 falls through to the
        // store.
        if (ratingBar.getRating() < 4.0f) {
            Toast.makeText(main, R.string.ratedown, Toast.LENGTH_LONG).show();
            // Both paths save 2 under rateus before dismissing the dialog.
            main.preferenceSaver.saveInt(2, main, "rateus");
            dialog.dismiss();
            return;
        }

        main.preferenceSaver.saveInt(2, main, "rateus");
        dialog.dismiss();

        // The store URI comes from the googleplay string resource and opens through ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.googleplay)));
        main.startActivity(intent);
    }
}
