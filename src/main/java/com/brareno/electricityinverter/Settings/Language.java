/*
 * Lets the user pick the app's display language from a radio list, stores the choice as an integer
 * under the "Lang" key in the default shared preferences, and applies that stored code to a
 * context's resources. onCreate applies the theme and the stored locale before it inflates the
 * layout. It then binds the radio buttons, checks the one that matches the stored code, and only
 * after that attaches the click and change listeners. The same integer codes link saveLanguage,
 * applyStoredLocale and the restore chain in onCreate: 0 is Auto and 1 to 28 are specific
 * languages. A code added to one of them has to be added to the others. applyStoredLocale and
 * setLocale are static and need only an Activity or Context, while highlightSelected and the small
 * button helpers keep one highlighted background in step with the checked button.
 */
package com.brareno.electricityinverter.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;

import app.click.ThemedActivity;
import app.click.MenuActionClickListener;
import app.click.ActivityClickListener;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.settings.ui.LanguageRadioListener;
import app.ui2.DispatchClickListener;

import java.util.Locale;

/**
 * Screen activity that looks up every view it touches once, in onCreate, and keeps the buttons in
 * the public fields below. All preference reads and writes go through the default shared
 * preferences of this context.
 */
public class Language extends AppCompatActivity {
   /**
    * One field for each listed language plus Auto. They stay null until onCreate binds them, so a
    * highlight helper called before that hits its swallowed exception and changes nothing.
    */
   public RadioButton afrikaansButton;
   public RadioButton arabicButton;
   public RadioButton autoButton;
   public RadioButton bengaliButton;
   public RadioButton burmeseButton;
   public RadioButton chineseButton;
   public RadioButton dutchButton;
   public RadioButton englishButton;
   public RadioButton filipinoButton;
   public RadioButton frenchButton;
   public RadioButton germanButton;
   public RadioButton greekButton;
   public RadioButton hebrewButton;
   public RadioButton hindiButton;
   public RadioButton indonesianButton;
   public RadioButton italianButton;
   public RadioButton japaneseButton;
   public RadioButton koreanButton;
   public RadioButton kurdishButton;
   public static final int NO_SELECTION = 0;
   public RadioButton persianButton;
   public RadioButton portugueseButton;
   public RadioButton romanianButton;
   public RadioButton russianButton;
   public RadioButton spanishButton;
   public RadioButton thaiButton;
   public RadioButton turkishButton;
   public RadioButton ukrainianButton;
   public RadioButton urduButton;
   public RadioButton vietnameseButton;

   /**
    * Has the shape of a radio group change callback, but checkedId is never read.
    * highlightSelected works out the selection itself from each button's checked state, so the
    * result is the same whichever id arrives.
    */
   public static void onLanguageSelected(Language language, int checkedId) {
      language.highlightSelected();
   }

   /**
    * Reads the integer stored under Lang, which is 0 when absent, maps it to a language code and
    * updates the context's resources. Codes for left-to-right languages call setLocale and return
    * at once. The five codes that break out of the switch (1, 11, 16, 25 and 26) continue below.
    * For example, a stored 7 gives "fr" and returns, while a stored 11 gives "fa" and goes on to
    * the direction change.
    */
   public static void applyStoredLocale(Activity activity, Context context) {
      String language;
      // These case numbers must stay in step with the restore chain in onCreate and with the
      // values passed to saveLanguage. For example, 14 means "es" here and checks the Spanish
      // button there.
      switch(PreferenceManager.getDefaultSharedPreferences(context).getInt("Lang", 0)) {
      case 1:
         language = "ar";
         break;
      case 2:
         language = "en";
         setLocale(context, language);
         return;
      case 3:
         language = "af";
         setLocale(context, language);
         return;
      case 4:
         language = "bn";
         setLocale(context, language);
         return;
      case 5:
         language = "zh";
         setLocale(context, language);
         return;
      case 6:
         // Locale takes this three-letter code exactly as given, just like the two-letter codes in
         // the other cases.
         language = "fil";
         setLocale(context, language);
         return;
      case 7:
         language = "fr";
         setLocale(context, language);
         return;
      case 8:
         language = "de";
         setLocale(context, language);
         return;
      case 9:
         language = "hi";
         setLocale(context, language);
         return;
      case 10:
         language = "in";
         setLocale(context, language);
         return;
      case 11:
         language = "fa";
         break;
      case 12:
         language = "pt";
         setLocale(context, language);
         return;
      case 13:
         language = "ru";
         setLocale(context, language);
         return;
      case 14:
         language = "es";
         setLocale(context, language);
         return;
      case 15:
         language = "tr";
         setLocale(context, language);
         return;
      case 16:
         language = "ur";
         break;
      case 17:
         language = "it";
         setLocale(context, language);
         return;
      case 18:
         language = "my";
         setLocale(context, language);
         return;
      case 19:
         language = "uk";
         setLocale(context, language);
         return;
      case 20:
         language = "ro";
         setLocale(context, language);
         return;
      case 21:
         language = "el";
         setLocale(context, language);
         return;
      case 22:
         language = "vi";
         setLocale(context, language);
         return;
      case 23:
         language = "th";
         setLocale(context, language);
         return;
      case 24:
         language = "ja";
         setLocale(context, language);
         return;
      case 25:
         language = "iw";
         break;
      case 26:
         language = "ku";
         break;
      case 27:
         language = "ko";
         setLocale(context, language);
         return;
      case 28:
         language = "nl";
         setLocale(context, language);
         return;
      // 0 (Auto) and any value outside 1 to 28 leave the resources' configuration as it is. A
      // locale set earlier in the same process by setLocale is not undone here.
      default:
         return;
      }

      // Right-to-left languages also switch the layout direction.
      setLocale(context, language);

      // Only the codes that broke out of the switch reach this step. Child views inherit the decor
      // view's layout direction by default, so the whole window lays out right to left. getWindow
      // needs a real Activity, which is why this method takes one beside the Context.
      try {
         View decorView = activity.getWindow().getDecorView();
         decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
      } catch (Exception e) {
         // A failure here loses only the direction change; the locale set just above stays
         // applied.
         e.printStackTrace();
      }
   }

   /**
    * Tests the buttons in a fixed order and acts on the first one it finds checked, so that order
    * decides the winner if more than one is checked. The chosen button gets the highlight drawable
    * and the buttons in its reset list get the plain one. When none of the named language buttons
    * is checked, including when Auto is, the final else highlights Auto. Any exception, such as a
    * null field before onCreate, is dropped silently and can leave the backgrounds only partly
    * updated.
    */
   private void highlightSelected() {
      try {
         // The reset list in this branch leaves out the matched button. If the matched button were
         // in that list, the reset that runs after highlightButton would overwrite the highlight
         // just applied.
         if (this.arabicButton.isChecked()) {
            highlightButton(this.arabicButton);
            resetButtonBackgrounds(new RadioButton[]{this.englishButton, this.autoButton, this.afrikaansButton, this.burmeseButton, this.bengaliButton, this.italianButton, this.chineseButton, this.urduButton, this.turkishButton, this.filipinoButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.englishButton.isChecked()) {
            highlightButton(this.englishButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.afrikaansButton, this.burmeseButton, this.bengaliButton, this.italianButton, this.chineseButton, this.urduButton, this.turkishButton, this.filipinoButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.afrikaansButton.isChecked()) {
            highlightButton(this.afrikaansButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.bengaliButton, this.italianButton, this.chineseButton, this.urduButton, this.turkishButton, this.filipinoButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.bengaliButton.isChecked()) {
            highlightButton(this.bengaliButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.chineseButton, this.urduButton, this.turkishButton, this.filipinoButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.chineseButton.isChecked()) {
            highlightButton(this.chineseButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.filipinoButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.filipinoButton.isChecked()) {
            highlightButton(this.filipinoButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.frenchButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.frenchButton.isChecked()) {
            highlightButton(this.frenchButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.germanButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.germanButton.isChecked()) {
            highlightButton(this.germanButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.russianButton, this.hindiButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.hindiButton.isChecked()) {
            highlightButton(this.hindiButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.russianButton, this.germanButton, this.portugueseButton, this.indonesianButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.indonesianButton.isChecked()) {
            highlightButton(this.indonesianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.russianButton, this.germanButton, this.portugueseButton, this.hindiButton, this.persianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.persianButton.isChecked()) {
            highlightButton(this.persianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.russianButton, this.germanButton, this.portugueseButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.portugueseButton.isChecked()) {
            highlightButton(this.portugueseButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.russianButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.russianButton.isChecked()) {
            highlightButton(this.russianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.spanishButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.spanishButton.isChecked()) {
            highlightButton(this.spanishButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.turkishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.turkishButton.isChecked()) {
            highlightButton(this.turkishButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.urduButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.urduButton.isChecked()) {
            highlightButton(this.urduButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.italianButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.italianButton.isChecked()) {
            highlightButton(this.italianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.burmeseButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.burmeseButton.isChecked()) {
            highlightButton(this.burmeseButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.ukrainianButton.isChecked()) {
            highlightButton(this.ukrainianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.romanianButton.isChecked()) {
            highlightButton(this.romanianButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.greekButton.isChecked()) {
            highlightButton(this.greekButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.vietnameseButton.isChecked()) {
            highlightButton(this.vietnameseButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.thaiButton.isChecked()) {
            highlightButton(this.thaiButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.japaneseButton.isChecked()) {
            highlightButton(this.japaneseButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.hebrewButton.isChecked()) {
            highlightButton(this.hebrewButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         } else if (this.kurdishButton.isChecked()) {
            highlightButton(this.kurdishButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.koreanButton, this.dutchButton});
         } else if (this.koreanButton.isChecked()) {
            highlightButton(this.koreanButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.dutchButton});
         } else if (this.dutchButton.isChecked()) {
            highlightButton(this.dutchButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.autoButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.burmeseButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton});
         } else {
            highlightButton(this.autoButton);
            resetButtonBackgrounds(new RadioButton[]{this.arabicButton, this.burmeseButton, this.englishButton, this.italianButton, this.afrikaansButton, this.urduButton, this.bengaliButton, this.turkishButton, this.spanishButton, this.chineseButton, this.filipinoButton, this.russianButton, this.frenchButton, this.portugueseButton, this.germanButton, this.persianButton, this.hindiButton, this.indonesianButton, this.ukrainianButton, this.romanianButton, this.greekButton, this.vietnameseButton, this.thaiButton, this.japaneseButton, this.hebrewButton, this.kurdishButton, this.koreanButton, this.dutchButton});
         }

      } catch (Exception e) {
      }
   }

   /**
    * Closes this screen, so the user lands on whichever activity is below it in the back stack.
    */
   public final void returnToSettings() {
      PreferenceManager.getDefaultSharedPreferences(this).getInt("newKey", 0);
      this.finish();
      if (1 != 1) {
         this.startActivity(new Intent(this.getApplicationContext(), Settings.class));
      }

   }

   /**
    * Closes this screen and starts Main again in a new task without saving, so the app comes back
    * with the language that is stored.
    */
   public final void restartApp() {
      // finish only marks this activity to close. The launch below still runs in this same call,
      // so Main starts while this screen goes away.
      this.finish();
      // Uses the application context and FLAG_ACTIVITY_NEW_TASK, so the launch does not depend on
      // this activity, which is already finishing.
      Intent intent = new Intent(this.getApplicationContext(), Main.class);
      // CLEAR_TASK takes effect only together with NEW_TASK. The pair empties the existing task
      // before Main starts, so no older screen built with the previous language is left underneath
      // it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
   }

   /**
    * Builds an ACTION_SENDTO intent whose mailto: data limits the matching apps to email clients.
    * The recipient and subject are passed as extras rather than in the URI.
    */
   public final void sendFeedbackEmail() {
      Intent intent = new Intent("android.intent.action.SENDTO");
      intent.setData(Uri.parse("mailto:"));
      String[] recipients = new String[]{"feedback@mail.example"};
      intent.putExtra("android.intent.extra.EMAIL", recipients);
      // Read through getString, so the subject is in whatever locale setLocale last put on this
      // activity's resources.
      String subject = this.getString(R.string.solaremailtitle);
      intent.putExtra("android.intent.extra.SUBJECT", subject);
      // Starts the intent only when some app can handle it. Without this check, startActivity
      // would throw ActivityNotFoundException on a device with no mail app; with it, the tap
      // simply does nothing.
      if (intent.resolveActivity(this.getPackageManager()) != null) {
         this.startActivity(intent);
      }

   }

   /**
    * Stores the language code. Nothing here changes the current locale; the new value takes effect
    * the next time applyStoredLocale runs, as it does in this screen's onCreate.
    */
   public final void saveLanguage(int language) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putInt("Lang", language);
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // later read in the same process already sees the new code.
      editor.apply();
   }

   /**
    * Replaces the locale on the context's Resources with one built from the bare language code,
    * with no country or variant, and pushes the changed configuration back through
    * updateConfiguration. Views that are already inflated keep their text, and only later resource
    * lookups use the new language. That is why onCreate runs this path before setContentView.
    */
   public static void setLocale(Context context, String language) {
      try {
         Locale locale = new Locale(language);
         Resources resources = context.getResources();
         DisplayMetrics displayMetrics = resources.getDisplayMetrics();
         Configuration configuration = resources.getConfiguration();
         // Changes the Configuration object returned by getConfiguration in place before passing
         // it back. Locale lowercases the language, so "FR" and "fr" behave the same.
         configuration.locale = locale;
         resources.updateConfiguration(configuration, displayMetrics);
      } catch (Exception e) {
         // On failure the stack trace is printed and the previous locale stays in use.
         e.printStackTrace();
      }
   }

   /**
    * Gives a single button the highlight background; highlightSelected uses it for the matched
    * button. A null button is caught by the empty catch and nothing changes.
    */
   public static void highlightButton(RadioButton button) {
      try {
         button.setBackgroundResource(R.drawable.test);
      } catch (Exception e) {
      }
   }

   /**
    * Sets the plain background on each button in array order. The try surrounds the whole loop, so
    * a null element stops it at that point and the buttons after it keep whatever background they
    * had.
    */
   public static void resetButtonBackgrounds(RadioButton[] buttons) {
      try {
         for (RadioButton button : buttons) {
            button.setBackgroundResource(R.drawable.backcolor);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Checks the button and highlights it in one step, which is how onCreate restores the saved
    * choice. It does not reset the other buttons, so they keep the background the layout gives
    * them.
    */
   public static void selectButton(RadioButton button) {
      try {
         button.setChecked(true);
         button.setBackgroundResource(R.drawable.test);
      } catch (Exception e) {
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // The theme is applied before super.onCreate and setContentView. Keep it first so it is in
      // place before any view is inflated.
      new ThemedActivity();
      ThemedActivity.applyTheme(this);
      super.onCreate(bundle);
      // The locale goes onto the resources before the layout is inflated on the next line, so the
      // strings in activity_language come out in the stored language. For the right-to-left codes,
      // the decor view's direction is also set here.
      applyStoredLocale(this, this);
      this.setContentView(R.layout.activity_language);

      try {
         // Binds the buttons to their layout ids. If an id is missing from activity_language, its
         // field stays null, and later calls on that button fail inside the helpers' catch blocks
         // without any visible effect.
         this.persianButton = (RadioButton)this.findViewById(R.id.Persian);
         this.portugueseButton = (RadioButton)this.findViewById(R.id.Portuguese);
         this.arabicButton = (RadioButton)this.findViewById(R.id.arabic);
         this.indonesianButton = (RadioButton)this.findViewById(R.id.Indonesian);
         this.russianButton = (RadioButton)this.findViewById(R.id.Russian);
         this.koreanButton = (RadioButton)this.findViewById(R.id.Korean);
         this.englishButton = (RadioButton)this.findViewById(R.id.english);
         this.germanButton = (RadioButton)this.findViewById(R.id.German);
         this.hindiButton = (RadioButton)this.findViewById(R.id.Hindi);
         this.kurdishButton = (RadioButton)this.findViewById(R.id.kurdish);
         this.autoButton = (RadioButton)this.findViewById(R.id.auto);
         this.frenchButton = (RadioButton)this.findViewById(R.id.French);
         this.spanishButton = (RadioButton)this.findViewById(R.id.Spanish);
         this.hebrewButton = (RadioButton)this.findViewById(R.id.Hebrew);
         this.bengaliButton = (RadioButton)this.findViewById(R.id.Bengali);
         this.filipinoButton = (RadioButton)this.findViewById(R.id.Filipino);
         this.turkishButton = (RadioButton)this.findViewById(R.id.Turkish);
         this.afrikaansButton = (RadioButton)this.findViewById(R.id.Afrikaans);
         this.chineseButton = (RadioButton)this.findViewById(R.id.Chinese);
         this.urduButton = (RadioButton)this.findViewById(R.id.Urdu);
         this.romanianButton = (RadioButton)this.findViewById(R.id.Romanian);
         this.italianButton = (RadioButton)this.findViewById(R.id.italiano);
         this.burmeseButton = (RadioButton)this.findViewById(R.id.burmese);
         this.ukrainianButton = (RadioButton)this.findViewById(R.id.Ukranian);
         this.dutchButton = (RadioButton)this.findViewById(R.id.Dutch);
         this.greekButton = (RadioButton)this.findViewById(R.id.Greek);
         this.vietnameseButton = (RadioButton)this.findViewById(R.id.Vietnamese);
         this.thaiButton = (RadioButton)this.findViewById(R.id.Thai);
         this.japaneseButton = (RadioButton)this.findViewById(R.id.Japanese);
         // Sets AppCompat's process-wide night-mode default to off each time this screen is
         // created, so AppCompat activities from then on use the light variant of their theme.
         AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
         preferences.getInt("newKey", 0);
         if (1 == 0) {
            ((TextView)this.findViewById(R.id.textView50)).setVisibility(View.GONE);
         }

         // Restores the saved choice using the same code table as applyStoredLocale: 0 checks Auto
         // and 1 to 28 check their language, so 24 checks Japanese. Any other value checks no
         // button. This runs before the group listener is attached below, so these setChecked
         // calls are not passed to it.
         int language = preferences.getInt("Lang", 0);
         if (language == 1) {
            selectButton(this.arabicButton);
         } else if (language == 2) {
            selectButton(this.englishButton);
         } else if (language == 0) {
            selectButton(this.autoButton);
         } else if (language == 3) {
            selectButton(this.afrikaansButton);
         } else if (language == 4) {
            selectButton(this.bengaliButton);
         } else if (language == 5) {
            selectButton(this.chineseButton);
         } else if (language == 6) {
            selectButton(this.filipinoButton);
         } else if (language == 7) {
            selectButton(this.frenchButton);
         } else if (language == 8) {
            selectButton(this.germanButton);
         } else if (language == 9) {
            selectButton(this.hindiButton);
         } else if (language == 10) {
            selectButton(this.indonesianButton);
         } else if (language == 11) {
            selectButton(this.persianButton);
         } else if (language == 12) {
            selectButton(this.portugueseButton);
         } else if (language == 13) {
            selectButton(this.russianButton);
         } else if (language == 14) {
            selectButton(this.spanishButton);
         } else if (language == 15) {
            selectButton(this.turkishButton);
         } else if (language == 16) {
            selectButton(this.urduButton);
         } else if (language == 17) {
            selectButton(this.italianButton);
         } else if (language == 18) {
            selectButton(this.burmeseButton);
         } else if (language == 19) {
            selectButton(this.ukrainianButton);
         } else if (language == 20) {
            selectButton(this.romanianButton);
         } else if (language == 21) {
            selectButton(this.greekButton);
         } else if (language == 22) {
            selectButton(this.vietnameseButton);
         } else if (language == 23) {
            selectButton(this.thaiButton);
         } else if (language == 24) {
            selectButton(this.japaneseButton);
         } else if (language == 25) {
            selectButton(this.hebrewButton);
         } else if (language == 26) {
            selectButton(this.kurdishButton);
         } else if (language == 27) {
            selectButton(this.koreanButton);
         } else if (language == 28) {
            selectButton(this.dutchButton);
         }

         // The listener is attached only after the restore above, so only changes made after that
         // point reach it. It is given this activity.
         RadioGroup languageGroup = (RadioGroup)this.findViewById(R.id.langGroup);
         LanguageRadioListener radioListener = new LanguageRadioListener(this);
         languageGroup.setOnCheckedChangeListener(radioListener);
         // Each of the remaining views gets a click listener built with this activity and an int.
         // All these lookups share the surrounding try, so if one view is missing and its
         // setOnClickListener throws, none of the views after it are wired.
         TextView feedbackText = (TextView)this.findViewById(R.id.textView50);
         ActionClickListener3 feedbackListener = new ActionClickListener3(4, this);
         feedbackText.setOnClickListener(feedbackListener);
         Button resultButton = (Button)this.findViewById(R.id.result52);
         MenuActionClickListener resultListener = new MenuActionClickListener(this, 1);
         resultButton.setOnClickListener(resultListener);
         Button button = (Button)this.findViewById(R.id.button);
         ActivityClickListener buttonListener = new ActivityClickListener(this, 4);
         button.setOnClickListener(buttonListener);
         CardView cardView = (CardView)this.findViewById(R.id.cardView17);
         ActionClickListener2 cardListener = new ActionClickListener2(3, this);
         cardView.setOnClickListener(cardListener);
         TextView textView = (TextView)this.findViewById(R.id.textView43);
         DispatchClickListener textListener = new DispatchClickListener(3, this);
         textView.setOnClickListener(textListener);
      } catch (Exception e) {
         // Errors anywhere in binding or wiring are only printed. The screen still shows, with
         // whatever was set up before the failure.
         e.printStackTrace();
      }
   }
}
