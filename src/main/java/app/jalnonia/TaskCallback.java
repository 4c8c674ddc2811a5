package app.jalnonia;

import android.app.AlertDialog;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import adapters.NoteAdapter;

import app.notebook.ConfirmClickListener;
import app.notebook.DismissClickListener;

/**
 * One class serves many callback interfaces; kind selects the branch and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException.
 */
public final class TaskCallback implements
        OnCompleteListener<Void>,
        NoteAdapter.OnItemAction,
        OnFailureListener {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void showConfirmDialog(int position) {
        DataBase dataBase = (DataBase) target;
        new AlertDialog.Builder(dataBase).setIcon(R.drawable.ic_baseline_report_problem_24)
                .setTitle(" ").setMessage(R.string.wew)
                .setPositiveButton(R.string.yess, new ConfirmClickListener(dataBase, position))
                .setNegativeButton(R.string.noo, new DismissClickListener()).show();
    }

    @Override
    public void onComplete(Task<Void> task) {
        switch (kind) {
            case 0: {
                JalnoNia sb = (JalnoNia) target;
                // Success starts a two-second timer before the next step.
                new RefreshTimer(sb).start();
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 1: {
                SpaceCalculatuor calculatuor = (SpaceCalculatuor) target;
                calculatuor.requestLocation();
                break;
            }
        }
    }

}
