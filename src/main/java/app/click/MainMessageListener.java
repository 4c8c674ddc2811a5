package app.click;

import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows the remote "MainMessage" text on the main screen's info line.
 */
public final class MainMessageListener implements ValueEventListener {
    public final Main main;

    public MainMessageListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        String message = snapshot.getValue(String.class);
        // An absent node gives null, and the info line then keeps its previous text.
        if (message != null) {
            this.main.infoText.setText(message);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // A cancelled read only shows a short toast and leaves the info line as it was.
        Toast.makeText(this.main, "Fail to get data.", Toast.LENGTH_SHORT).show();
    }
}
