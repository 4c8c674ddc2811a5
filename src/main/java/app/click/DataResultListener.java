/*
 * Compares a version number read from a Firebase Realtime Database snapshot with Main's installed
 * version. When the read version is newer, it shows the update text and image, and clicking them
 * leads to the store link. Otherwise it hides the image, makes the text ignore clicks and requests
 * the main message once. In both cases it then requests mustUpdateConfig once.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DataResultListener implements ValueEventListener {
    public final Main main;

    public DataResultListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // If the value cannot be read as an Integer, the exception is swallowed and versionCode
        // keeps its earlier value.
        try {
            this.main.versionCode = snapshot.getValue(Integer.class);
        } catch (Exception unused) {
        }
        // Example: with versionCode 12 and installedVersionCode 10, the update branch runs; with
        // 10 and 10, the else branch runs.
        if (this.main.versionCode > this.main.installedVersionCode) {
            this.main.infoText.setText(R.string.upd);
            this.main.updateImage.setVisibility(View.VISIBLE);
            this.main.infoText.setOnClickListener(new ActionClickHandler(1, this));
            this.main.updateImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    DataResultListener.this.main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DataResultListener.this.main.fetchStoreLink())));
                }
            });
        } else {
            this.main.updateImage.setVisibility(View.GONE);
            // Replacing the listener makes the text inert even if an earlier update branch had
            // made it clickable.
            this.main.infoText.setOnClickListener(new NoOpClickListener());
            this.main.mainMessageConfig.addListenerForSingleValueEvent(new MainMessageListener(this.main));
        }
        // Runs after either branch, so mustUpdateConfig is always queried once the version has
        // been checked.
        this.main.mustUpdateConfig.addListenerForSingleValueEvent(new UpdateConfigListener(this.main));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // On cancel, only a toast is shown and neither follow-up query is made.
        Toast.makeText(this.main, "Fail to get data.", Toast.LENGTH_SHORT).show();
    }
}
