/*
 * Click handler for the Waterpump screen. Kind 0 acts as back, and any other kind deletes the
 * fittings-table row holding the clicked view. When the table has only one row, the row is kept;
 * instead a toast is shown and fittingQtyInput is reset to 0.
 */
package app.ui2;

import android.view.View;
import android.widget.TableRow;
import android.widget.Toast;

import com.brareno.electricityinverter.Pump.Waterpump;
import com.brareno.electricityinverter.R;

public final class WaterpumpClickListener implements View.OnClickListener {

    public final Waterpump pump;
    public final int kind;

    public WaterpumpClickListener(Waterpump pump, int kind) {
        this.kind = kind;
        this.pump = pump;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                pump.onBackPressed();
                break;
            default:
                Waterpump waterpump = this.pump;
                // The clicked view's parent must be a TableRow inside fittingTable.
                TableRow row = (TableRow) v.getParent();
                int index = waterpump.fittingTable.indexOfChild(row);
                // Keeps at least one row. With 3 rows the clicked one goes, leaving 2; with 1 row
                // nothing is removed.
                if (waterpump.fittingTable.getChildCount() > 1) {
                    waterpump.fittingTable.removeViewAt(index);
                } else {
                    Toast.makeText(waterpump, R.string.yo, Toast.LENGTH_LONG).show();
                    waterpump.fittingQtyInput.setText("0");
                }

        }

    }
}
