package app.click;

import android.view.View;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.MainActivity;

/**
 * Click listener shared by several screens; index picks the action and target must be the class
 * that case casts it to.
 */
public final class OnClickHandler implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * Nothing is checked here: an index that does not match target's class throws
     * ClassCastException on the first click.
     */
    public OnClickHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // An index with no case does nothing.
        switch (this.index) {
            case 0:
                // Main's second card: the electrical unit converter
                Main main = (Main) this.target;
                // Ads are set up and the interstitial is shown before the converter screen is
                // opened.
                main.initializeAds(main, main.adValue);
                main.showInterstitialAd(main, main);
                main.openActivityWithProgress(MainActivity.class, main.progressBar);
                break;
            case 1:
                // the water pump's pipe diameter label
                com.brareno.electricityinverter.Pump.Waterpump waterpump = (com.brareno.electricityinverter.Pump.Waterpump) this.target;
                dialog.DialogHelper.showMessage(waterpump, waterpump.getString(com.brareno.electricityinverter.R.string.diainf),
                        waterpump.getString(com.brareno.electricityinverter.R.string.info));
                break;
            case 2: {
                // Solar requirements: the sun hours info
                com.brareno.electricityinverter.Requirment.Solar_Requirments requirments = (com.brareno.electricityinverter.Requirment.Solar_Requirments) this.target;
                requirments.showMessageDialog(requirments.getString(com.brareno.electricityinverter.R.string.qinfo14) + "\n" + requirments.getString(com.brareno.electricityinverter.R.string.qinfo17),
                        requirments.getString(com.brareno.electricityinverter.R.string.info));
                break;
            }
            case 3: {
                // The like button of a feed row: a blue (liked) thumb unlikes, any other likes.
                com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder holder =
                        (com.brareno.electricityinverter.JalnoNia.TweetAdapter.TweetHolder) this.target;
                int tweetPk = holder.tweet.tweetPk;
                String userId = holder.adapter.userId;
                // The shown count is the only source of the number; text that is not an integer
                // throws NumberFormatException here.
                int likes = Integer.parseInt(holder.likeCountView.getText().toString());
                com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
                // The tag set by LikeQueryListener is the like state; an untagged button counts as
                // not liked and takes the like path.
                if ("blue".equals(holder.likeButton.getTag())) {
                    // The count on screen changes at once, before any of the writes below
                    // complete. For example, 7 becomes 6 here.
                    holder.likeCountView.setText(String.valueOf(likes - 1));
                    db.enableNetwork().addOnCompleteListener(new app.jalnonia.LikeLookupTask(tweetPk, holder, userId));
                } else {
                    // For example, 7 becomes 8 on screen before the like is saved.
                    holder.likeCountView.setText(String.valueOf(likes + 1));
                    db.enableNetwork().addOnCompleteListener(new app.jalnonia.LikeSaveTask(tweetPk, holder, userId));
                }
                // The new count is written to the post's own document, named by its document id.
                db.enableNetwork().addOnCompleteListener(new app.jalnonia.BookLookupTask(tweetPk, holder, holder.tweet.docPath));
                break;
            }
            case 4: {
                com.brareno.electricityinverter.SolarNoteBook.DataBase dataBase =
                        (com.brareno.electricityinverter.SolarNoteBook.DataBase) this.target;
                // Appends the word with a space on each side, then moves the cursor to the end.
                dataBase.nameField.setText(new StringBuilder().append(dataBase.nameField.getText().toString())
                        .append(" ").append(dataBase.getString(com.brareno.electricityinverter.R.string.inv)).append(" ").toString());
                dataBase.nameField.setSelection(dataBase.nameField.getText().length());
                break;
            }
            case 5:
                // SollarPanelConnect's info on the system and panel voltages
                com.brareno.electricityinverter.SollarPanelConnect panelConnect = (com.brareno.electricityinverter.SollarPanelConnect) this.target;
                panelConnect.showInfoDialog(panelConnect.getString(com.brareno.electricityinverter.R.string.f2info), panelConnect.getString(com.brareno.electricityinverter.R.string.info));
                break;
            case 6:
                // Space calculator: the second picture dialog
                ((com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor) this.target).showInfoDialog(com.brareno.electricityinverter.R.layout.imagetwospace);
                break;
            case 7:
                // Space result: the chart button opens the graph screen, as a click on the chart does
                ((com.brareno.electricityinverter.SpaceCalculation.Space_Design_Result) this.target).barChart.performClick();
                break;
            case 8:
                // VoltageDrop's 12 V radio: the typed voltage is not used
                ((android.widget.TextView) ((com.brareno.electricityinverter.VoltageDrop) this.target).findViewById(com.brareno.electricityinverter.R.id.voltTextView)).setEnabled(false);
                break;
        }
    }
}
