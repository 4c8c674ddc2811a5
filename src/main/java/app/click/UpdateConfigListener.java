package app.click;

import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the remote "MustUpdate" version code; an installed version below it gets the urgent
 * update dialog.
 */
public final class UpdateConfigListener implements ValueEventListener {
    public final Main main;

    public UpdateConfigListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Integer mustUpdate = snapshot.getValue(Integer.class);
        // A missing value gives null and no dialog. Only a strictly lower installed code triggers
        // it, so equal versions pass.
        if (mustUpdate != null && this.main.installedVersionCode < mustUpdate) {
            this.main.showUrgentUpdateDialog();
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // A cancelled read only shows a short toast, and no update check is made.
        Toast.makeText(this.main, "Fail to get data.", Toast.LENGTH_SHORT).show();
    }
}
