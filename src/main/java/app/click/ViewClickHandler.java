/*
 * Click listener that picks one of several actions by the integer type given at construction. It
 * casts target to the class that action needs, so type and target must be paired to match or the
 * cast fails on click. Types 0 to 4 each have their own branch, and any other value appends the
 * bater string to a DataBase name field.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Requirments;
import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;

public final class ViewClickHandler implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ViewClickHandler(int type,Object target)
    {
        this.type=type;
        this.target=target;
    }
    @Override
    public void onClick(View view) {
        final Main main;
        final adapters.NoteAdapter.NoteHolder holder;
        final Solar_Requirments solar_requirments;
        final TextView textView;
        final About about;
        final Settings settings;
        final DataBase dataBase;
        switch (this.type)
        {
            case 0:{
                //open the about screen
                main = (Main) this.target;

                main.initializeAds( main, main.adValue);//check if ads remove bought or not

                // Unlike the voltage drop branch of ActionClickHandler, no interstitial is shown
                // before this screen opens.
                main.openActivityWithProgress(About.class,main.progressBar);//open about screen with the progress bar

                return;
            }
            case 1:{
                holder = (adapters.NoteAdapter.NoteHolder) this.target;

                // Passes the note's ID so the listener knows which row was tapped.
                holder.adapter.deleteListener.showConfirmDialog(holder.item.id);
                return;
            }
            case 2:{
                solar_requirments = (Solar_Requirments) this.target;
                // The four qinfo strings are joined one per line as the dialog body, shown under
                // the info title.
                solar_requirments.showMessageDialog((solar_requirments.getString(R.string.qinfo1)+"\n"+solar_requirments.getString(R.string.qinfo2)+"\n"+
                        solar_requirments.getString(R.string.qinfo3)+"\n"+solar_requirments.getString(R.string.qinfo4)),
                        solar_requirments.getString(R.string.info));
                return;
            }
            case 3:{
                about =(About) this.target;
                // textView56 is looked up on each click and made visible; later clicks leave it
                // visible.
                textView = about.findViewById(R.id.textView56);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            case 4:{
                settings=(Settings) this.target;
                settings.onBackPressed();
                return;
            }
            default:
                dataBase =(DataBase) this.target;
                // This is the same append as the pl case of ActionClickHandler but with the bater
                // string: "Panel" becomes "Panel " + bater + " ", and the cursor then moves past
                // the trailing space.
                dataBase.nameField.setText(new StringBuilder().append("").append(dataBase.nameField.getText().toString())
                        .append(" ").append(dataBase.getString(R.string.bater)).append(" ").toString());

                //move the cursor to the end of the text
                dataBase.nameField.setSelection(dataBase.nameField.getText().length());

                return;
        }
    }
}
