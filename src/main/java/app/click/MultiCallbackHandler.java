package app.click;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * One handler object stands in for many callback interfaces; the type code picks the branch where
 * an interface has more than one, and target must be the object that branch casts it to, or the
 * cast throws.
 */
public final class MultiCallbackHandler implements NavigationView.OnNavigationItemSelectedListener,
        com.android.billingclient.api.SkuDetailsResponseListener,
        com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {
    public final int type;
    public final Object target;


    public MultiCallbackHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onComplete(tasks.CancelHandle task) {
        final SupportList supportList = (SupportList) this.target;
        if (task.isSuccessful()) {
            String str = "";
            Iterator<store.DocumentItem> documents = ((store.QueryResult) task.getResult()).iterator();

            while (documents.hasNext()) {
                store.DocumentItem donation = documents.next();
                // The text is rebuilt and shown after each document, so the list grows on screen
                // as it is read; a missing field prints as "null".
                str = str + donation.getData().get("Name") + " - " + donation.getData().get("Country") + "\n" + "--------------------\n";
                supportList.supportersText.setText(str);

            }

            // The loading view is only hidden on success; on failure it stays visible behind the
            // toast.
            supportList.loadingView.setVisibility(View.GONE);
        } else {
            Toast.makeText(supportList, R.string.rr, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onSkuDetailsResponse(billingapi.PurchaseResult billingResult, ArrayList list) {
        final Support support = (Support) this.target;
        SkuDetails details;
        // Zero is the success code; any other code leaves every button without a click listener.
        if (billingResult.responseCode == 0) {
            if (list != null) {
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    details = (SkuDetails) iterator.next();
                    // Each product id is matched to exactly one button, and an id that matches
                    // none is skipped.
                    if (details.a().equals("top716686121dollar")) {
                        support.topDonationButton.setOnClickListener(new purchase.SkuClickListener(support, details, 0));
                    } else {
                        if (details.a().equals("5dollarsdonation")) {
                            support.fiveDollarButton.setOnClickListener(new donation.DonationClickListener(support, details, 1));
                        } else if (details.a().equals("10dollarsdonation")) {

                            support.tenDollarButton.setOnClickListener(new app.ui2.ShareClickListener(support, details, 1));
                        } else if (details.a().equals("100dollarsdonation")) {

                            support.hundredDollarButton.setOnClickListener(new donation.DonationPurchaseListener(support, details, 1));
                        }
                    }
                }
            }
        }
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        final Main main = (Main) this.target;
        final Intent intent;
        // Every branch but exit, remove ads and unknown items closes the drawer and falls through
        // to the single startActivity at the end.
        switch (menuItem.getItemId()) {
            case R.id.ExitMenu:
                main.finishAffinity();
                // Both calls are kept so the whole task is closed, not just this screen.
                androidx.core.app.ActivityCompat.finishAffinity(main);
                return true;
            case R.id.Email:
                main.drawerLayout.close();
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, main.getString(R.string.solaremailtitle));
                // With no email app installed the intent is dropped instead of letting
                // startActivity throw.
                if (intent.resolveActivity(main.getPackageManager()) == null) {
                    return true;
                }
                break;
            case R.id.langItem:
                main.drawerLayout.close();
                intent = new Intent(main, Language.class);
                break;
            case R.id.points:
                main.drawerLayout.close();
                intent = new Intent(main, Support.class);
                // Passes the value 1.0 as a double under the key "point".
                intent.putExtra("point", Double.parseDouble(String.valueOf(1)));
                break;
            case R.id.removeads:
                // Billing setup is only started with a network connection; otherwise the user is
                // told to connect.
                boolean is_conn = main.solarPanelConnect.isNetworkConnected(main, main.connectivityManager, main.preferences);
                if (is_conn) {
                    main.billingProcessor = new billing.BillingManager(
                            main,
                            main.getString(R.string.LicenseKey),
                            main
                    );
                    main.billingProcessor.initialize();
                    Toast.makeText(main, R.string.srf, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(main, R.string.inter, Toast.LENGTH_LONG).show();
                }
                main.drawerLayout.close();
                // Returns here because no activity is opened; the drawer is still closed in both
                // cases.
                return true;
            case R.id.donate:
                main.drawerLayout.close();
                intent = new Intent(main, Support.class);
                break;
            case R.id.share:
                main.drawerLayout.close();
                // Create a text string to share with the default application.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = main.getString(R.string.shr) + "\n\n"
                        + main.getString(R.string.googleplay);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, main.getString(R.string.solarapp));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                intent = Intent.createChooser(shareIntent, "Share via");
                break;
            case R.id.supporters:
                main.drawerLayout.close();
                intent = new Intent(main, SupportList.class);
                break;
            case R.id.terms2:
                main.drawerLayout.close();
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(main.getString(R.string.SITE)));
                break;
            case R.id.YouTube:
                main.drawerLayout.close();
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://youtube.com/channel/example"));
                break;
            case R.id.settings:
                main.drawerLayout.close();
                intent = new Intent(main, Settings.class);

                break;
            case R.id.about:
                main.drawerLayout.close();
                intent = main.aboutIntent;
                break;
            default:
                return false;
        }
        main.startActivity(intent);
        return true;
    }
}
