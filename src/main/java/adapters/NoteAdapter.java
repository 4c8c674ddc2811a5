package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.click.ViewClickHandler;
import app.notebook.Note;

import com.brareno.electricityinverter.R;

import java.util.ArrayList;

/**
 * Shows one row per NOTBOOK note. A tap on the row hands the note to editListener (the
 * editor); a tap on its delete icon hands the note's ID to deleteListener (the delete dialog).
 */
public final class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteHolder> {
    /**
     * The list passed in is kept by reference, so changes made to it elsewhere show only after the
     * adapter is notified of them.
     */
    public final ArrayList<Note> items;
    public OnItemAction deleteListener;
    public NoteEditListener editListener;

    public NoteAdapter(ArrayList<Note> items) {
        this.items = items;
    }

    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noteitem, parent, false);
        return new NoteHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteHolder holder, int position) {
        // The holder keeps the bound note, so its click listeners act on the row's current note
        // and not the one it was created with.
        holder.item = items.get(position);
        holder.noteView.setText(holder.item.note);
        holder.dateView.setText(holder.item.date);
        holder.timeView.setText(holder.item.time);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class NoteHolder extends RecyclerView.ViewHolder {
        public final NoteAdapter adapter = NoteAdapter.this;
        public Note item;
        public final TextView noteView;
        public final TextView dateView;
        public final TextView timeView;

        public NoteHolder(View view) {
            super(view);
            noteView = view.findViewById(R.id.noteText);
            dateView = view.findViewById(R.id.noteDate);
            timeView = view.findViewById(R.id.noteTime);
            // Both listeners are given the holder rather than a note, so a click always reads the
            // item bound last.
            view.setOnClickListener(new ActionClickListener(1, this));
            view.findViewById(R.id.noteDelete).setOnClickListener(new ViewClickHandler(1, this));
        }
    }

    public interface OnItemAction {
        void showConfirmDialog(int id);
    }

    public interface NoteEditListener {
        void onEditRequested(int id, String note, String date, String time);
    }
}
