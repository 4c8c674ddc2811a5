package com.brareno.electricityinverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.AdsActivity;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric's main looper is paused, so posted work such as billing callbacks, spinner
     * selections and media callbacks waits until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Passes null to the billing test hook after every test so that purchases set by one test do
     * not unlock screens in a later test.
     */
    @After
    public void noStore() {
        BillingClient.setPurchasesForTest(null);
    }

    @Test
    public void settingsSaveStoresTheChoicesThenTheNoticeShowsOnce() {
        // No keys are stored yet, so this is the first run and Settings opens in its setup mode.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        idle();
        // first run: the setup mode hides the toolbar and the bottom bar
        assertEquals(View.GONE, settings.findViewById(R.id.settingtoolbar2).getVisibility());
        assertTrue(settings.munitButton.isChecked());
        assertTrue(settings.celsiusButton.isChecked());
        assertTrue(settings.greenButton.isChecked());
        assertTrue(settings.soundSwitch.isChecked());
        // 239 is the country row that a fresh install preselects.
        assertEquals(239, settings.countrySpinner.getSelectedItemPosition());

        settings.funitButton.performClick();
        settings.fahrenheitButton.performClick();
        settings.orangeButton.performClick();
        settings.soundSwitch.setChecked(false);
        // Saving writes 2 for the second option of length, temperature and colour, and 0 for sound
        // off. The stored newKey of 1 is why the next Settings opens with its toolbar shown.
        settings.findViewById(R.id.result52).performClick();
        assertEquals(2, prefs().getInt("length", 0));
        assertEquals(2, prefs().getInt("temp", 0));
        assertEquals(2, prefs().getInt("color", 0));
        assertEquals(0, prefs().getInt("sound", -1));
        assertEquals(1, prefs().getInt("newKey", 0));
        assertEquals(2, prefs().getInt("adsKey", 0));
        // On first run, saving finishes Settings and routes through AdsActivity instead of going
        // straight to Main.
        assertTrue(settings.isFinishing());
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), notice.getComponent().getClassName());

        // AdsActivity is built from the exact intent that Settings started, so it receives
        // whatever extras Settings put on it.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, notice).setup().get();
        // result521 stores tool = 1, then opens Main with FLAG_ACTIVITY_CLEAR_TASK so that Back
        // cannot return to the setup screens.
        ads.findViewById(R.id.result521).performClick();
        assertEquals(1, prefs().getInt("tool", 0));
        Intent home = shadowOf(ads).getNextStartedActivity();
        assertEquals(Main.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // On a second open, the stored values restore the choices, and saving now goes directly to
        // Main.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.settingtoolbar2).getVisibility());
        assertTrue(again.funitButton.isChecked());
        assertTrue(again.fahrenheitButton.isChecked());
        assertTrue(again.orangeButton.isChecked());
        assertFalse(again.soundSwitch.isChecked());
        again.findViewById(R.id.result52).performClick();
        assertEquals(Main.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSwitchPlaysTheSoundWhenTurnedOn() {
        // Storing sound as 0 makes the switch start off, so the click below turns it on.
        prefs().edit().putInt("sound", 0).commit();
        // Robolectric plays no media of its own: it is told the sound's length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.a), new ShadowMediaPlayer.MediaInfo(200, 0));
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(settings.soundSwitch.isChecked());
        // The click turns the switch on and starts playback. idle lets the player's queued
        // callbacks run before the check.
        settings.soundSwitch.performClick();
        idle();
        assertTrue(settings.soundSwitch.isChecked());
    }

    @Test
    public void languageSaveStoresTheChoiceAndRestartsMainInIt() {
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        // With no Lang stored, the automatic choice is the checked one.
        assertTrue(language.autoButton.isChecked());
        language.frenchButton.performClick();
        language.findViewById(R.id.result52).performClick();
        // French is stored as 7 under Lang.
        assertEquals(7, prefs().getInt("Lang", 0));
        assertTrue(language.isFinishing());
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(Main.class.getName(), restart.getComponent().getClassName());
        // Main is restarted in a new task so that it comes up in the newly stored language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        About about = Robolectric.buildActivity(About.class).setup().get();
        // Any activity created after the save reads Lang, which here gives it a French
        // configuration.
        assertEquals("fr", about.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Version 1.0", text(about, R.id.appVersion));
        about.findViewById(R.id.thankyou).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.textView56).getVisibility());

        // the restart link leaves the stored language as it is
        Language again = Robolectric.buildActivity(Language.class).setup().get();
        assertTrue(again.frenchButton.isChecked());
        again.arabicButton.performClick();
        // textView50 returns to Main without saving, so Lang stays 7 even though Arabic was
        // checked.
        again.findViewById(R.id.textView50).performClick();
        assertEquals(7, prefs().getInt("Lang", 0));
        assertTrue(again.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arabicTurnsTheScreenRightToLeft() {
        // A Lang value of 1 gives an Arabic locale, and the decor view follows it to a
        // right-to-left layout.
        prefs().edit().putInt("Lang", 1).commit();
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("ar", about.getResources().getConfiguration().locale.getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, about.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void withoutAStoreNoDonationOpensAndNoPointIsEarned() {
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        idle();
        // With no purchases set, none of the donation cards gets a click listener and nothing is
        // unlocked.
        assertFalse(support.oneDollarCard.hasOnClickListeners());
        assertFalse(support.fiveDollarCard.hasOnClickListeners());
        assertFalse(support.tenDollarCard.hasOnClickListeners());
        assertFalse(support.oneHunDollarCard.hasOnClickListeners());
        assertEquals(View.GONE, support.findViewById(R.id.rewardedLayout).getVisibility());
        assertEquals(0, prefs().getInt("showEditTextsinSupportList", 0));

        // A "point" extra switches Support to the rewarded layout and hides the donation layout.
        Intent points = new Intent(RuntimeEnvironment.getApplication(), Support.class).putExtra("point", 1.0);
        Support pointsScreen = Robolectric.buildActivity(Support.class, points).setup().get();
        idle();
        assertEquals(View.VISIBLE, pointsScreen.findViewById(R.id.rewardedLayout).getVisibility());
        assertEquals(View.GONE, pointsScreen.findViewById(R.id.donatLayout).getVisibility());
        pointsScreen.findViewById(R.id.adCardSupport).performClick();
        idle();
        // No rewarded ad is loaded here, so clicking the card earns nothing. The value keeps its
        // trailing space, giving "0 ".
        assertNull(pointsScreen.rewardedAd);
        assertEquals(0, prefs().getInt("rewardedAd", 0));
        assertEquals("0 ", text(pointsScreen, R.id.rewardedValue));

        pointsScreen.findViewById(R.id.supportList).performClick();
        assertEquals(SupportList.class.getName(),
                shadowOf(pointsScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supporterFieldsOpenOnlyAfterAnAcknowledgedDonation() throws Exception {
        // While showEditTextsinSupportList is 0, the fields stay hidden, and both the button and
        // the link lead to Support.
        SupportList locked = Robolectric.buildActivity(SupportList.class).setup().get();
        idle();
        assertEquals(View.GONE, locked.findViewById(R.id.supportFieldsCard).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.clikhereCard).getVisibility());
        locked.addSupporterButton.performClick();
        assertEquals(Support.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        locked.hereLink.performClick();
        assertEquals(Support.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        // a test's own store holds an unacknowledged donation: Support acknowledges it and unlocks
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"productId\":\"10dollarsdonation\",\"purchaseToken\":\"tok1\",\"purchaseState\":1,\"acknowledged\":false}", "")));
        // On creation, Support acknowledges the 10-dollar purchase, stores
        // showEditTextsinSupportList as 1 and opens SupportList.
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        idle();
        assertEquals(1, prefs().getInt("showEditTextsinSupportList", 0));
        assertEquals(SupportList.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());

        SupportList open = Robolectric.buildActivity(SupportList.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, open.findViewById(R.id.supportFieldsCard).getVisibility());
        open.addSupporterButton.performClick();
        // An empty name is refused with the supname error and nothing is added.
        assertEquals(open.getString(R.string.supname), open.supporterNameField.getError().toString());
        open.supporterNameField.setText("Ana");
        ((EditText) open.findViewById(R.id.country)).setText("Chile");
        // The entry is added as "name - country" followed by a dashed line. Once the write has
        // finished, the name field is cleared and the progress bar is hidden.
        open.addSupporterButton.performClick();
        idle();
        assertEquals("", open.supporterNameField.getText().toString());
        assertTrue(text(open, R.id.donatorsList).contains("Ana - Chile\n--------------------\n"));
        assertEquals(View.GONE, open.progressBar.getVisibility());
    }
}
