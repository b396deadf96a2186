/*
 * Lets the user type a note for the restaurant order held in OrderRestaurantSingleton. The done
 * button copies the field's text into the shared order details, tells the target fragment through
 * onActivityResult with RESULT_OK, and dismisses. The field is not prefilled from the order
 * details, and closing the dialog any other way saves nothing. Every dismissal calls the
 * hideKeyboard helper.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.utils.Utils;

public class NoteDialogFragment extends DialogFragment {

    @BindView(R.id.edittext_extras)
    EditText mNoteEditText;


    public NoteDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_note, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.button_done)
    void onDoneButtonClicked(View view){
        // Sets the notes for the order
        String note = mNoteEditText.getText().toString();
        // Editable.toString gives "" rather than null for an empty field, so an empty note
        // overwrites any earlier note.
        OrderRestaurantSingleton.getInstance().getOrderDetails().setNotes(note);

        // Because the data is null, the receiver has to read the note from the singleton, not from
        // the result.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        dismiss();
    }


    // Dialog is dismissed from any action
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Utils.hideKeyboard(getActivity());
    }
}
