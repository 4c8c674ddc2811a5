package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;

public final class DataResultListener implements w9.m_2 {
    public final Main main;

    public DataResultListener(Main main) {
        this.main = main;
    }

    @Override
    public final void a(t2.w_2 w) {
        // If the value cannot be read as an Integer, versionCode keeps its previous value.
        try {
            this.main.versionCode = (Integer) w.b(Integer.class);
        } catch (Exception unused) {
        }
        // The update prompt appears only when the remote version is strictly newer than the
        // installed one.
        if (this.main.versionCode > this.main.installedVersionCode) {
            this.main.Info.setText((int) R.string.upd);
            this.main.Update.setVisibility(0);
            this.main.Info.setOnClickListener(new ActionClickHandler(1, this));
            this.main.Update.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    DataResultListener.this.main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DataResultListener.this.main.fetchStoreLink())));
                }
            });
        } else {
            // Otherwise the update button is hidden, Info clicks do nothing and the main message
            // listener is registered.
            this.main.Update.setVisibility(8);
            this.main.Info.setOnClickListener(new NoOpClickListener());
            this.main.mainMessage.a(new MainMessageListener(this.main));
        }
        // The config listener is registered on both paths.
        this.main.mustUpdateConfig.a(new UpdateConfigListener(this.main));
    }

    @Override
    public final void b() {
        Toast.makeText(this.main, "Fail to get data.", 0).show();
    }
}
