/*
 * Inflates a form with two spinners and three text fields and forwards each user change to the
 * hosting context as InputListener calls. onAttach stores the host as the listener before
 * onCreateView wires the views, so every view callback below reaches that host. Spinner 1 reports
 * positions 0 to 5, and spinner 2 reports its selected position. The first text field reports a
 * change and then a commit after each edit. The other two fields report only a change.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brareno.electricityinverter.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class InputFragment extends Fragment {


    public InputFragment() {
        // Required empty public constructor
    }

    /**
     * Callbacks the host receives. Spinner ids are zero-based item positions, and the input
     * callbacks carry no text, so the host reads the fields itself.
     */
    public interface  InputListener{
        void onSpinner1Selected(int selectedId);
        void onSpinner2Selected(int selectedId);

        void onInputChanged();

        void onInputCommitted();
    }


    /**
     * Assigned in onAttach and called without null checks from every view callback in
     * onCreateView.
     */
    public InputListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement InputListener fails here with ClassCastException at
        // attach time, before any view exists to call the listener.
        if(context instanceof InputListener)
            listener = (InputListener) context;
        else
            throw new ClassCastException(context + "must implement listener");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_first, container, false);
        final Spinner spinner1 = rootView.findViewById(R.id.spinner1);
        Spinner spinner2 = rootView.findViewById(R.id.spinner2);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case passes its own position unchanged, for example position 3 sends
                // onSpinner1Selected(3). A position of 6 or more matches no case and sends
                // nothing.
                switch (position) {
                    case 0:
                        listener.onSpinner1Selected(0);

                        break;
                    case 1:
                        listener.onSpinner1Selected(1);

                        break;
                    case 2:
                        listener.onSpinner1Selected(2);

                        break;
                    case 3:

                        listener.onSpinner1Selected(3);

                        break;
                    case 4:
                        listener.onSpinner1Selected(4);

                        break;
                    case 5:

                        listener.onSpinner1Selected(5);

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Unlike spinner 1, this passes any position with no upper limit.
                listener.onSpinner2Selected(spinner2.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText input1 = rootView.findViewById(R.id.f2Text1);

        input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // onInputChanged is always called before onInputCommitted, once each per edit of
                // this field.
                listener.onInputChanged();
                listener.onInputCommitted();

            }
        });
        EditText input2 = rootView.findViewById(R.id.f2Text2);

        input2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This fires from onTextChanged, before afterTextChanged, and never sends
            // onInputCommitted for this field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final EditText input3 = rootView.findViewById(R.id.Text3);

        input3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Like the second field, this reports a change from onTextChanged and never sends a
            // commit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                listener.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

}
