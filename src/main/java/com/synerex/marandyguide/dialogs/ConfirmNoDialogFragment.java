/*
 * Shows a title-less dialog where the user confirms or edits a door number, and hands the result
 * back to the fragment that opened it. newInstance stores the starting number in the arguments.
 * onCreateView binds the views, asks for the soft keyboard and prefills the field from those
 * arguments. The OK button and the keyboard's Enter or Done action both lead to confirmInfo, which
 * posts the text to the target fragment's onActivityResult with RESULT_OK and then dismisses. A
 * target fragment must be set, and the caller reads the answer with getDataDoorNumber.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.utils.Utils;

public class ConfirmNoDialogFragment extends DialogFragment {

    /**
     * The same key is used for the argument bundle and for the result intent extra, so
     * getDataDoorNumber can read either one.
     */
    private static final String DATA_DOOR_NUMBER = "door_number";
    private String mDoorNumber;

    @BindView(R.id.edittext_door_no)
    EditText mDoorNoEditText;


    // Empty constructor is required for DialogFragment
    // Make sure not to add arguments to the constructor
    // Use `newInstance` instead as shown below
    public ConfirmNoDialogFragment() {
    }

    public static ConfirmNoDialogFragment newInstance(String doorNumber) {
        ConfirmNoDialogFragment frag = new ConfirmNoDialogFragment();
        Bundle args = new Bundle();
        args.putString(DATA_DOOR_NUMBER, doorNumber);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Pass the result intent's extras or the fragment's arguments; Bundle.getString returns null
     * when the key is absent.
     */
    public static String getDataDoorNumber(Bundle data){
        return data.getString(DATA_DOOR_NUMBER);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_confirm_door_no, container, false);

        // Binding must come before initListeners and initData, since both of them use
        // mDoorNoEditText.
        ButterKnife.bind(this, view);

        // Activate the listeners
        initListeners();

        // Activate the data
        initData();

        return view;
    }

    // Fetches data needed for the dialog
    private void initData() {
        Bundle sData = getArguments();

        mDoorNumber = sData.getString(DATA_DOOR_NUMBER);

        mDoorNoEditText.setText(mDoorNumber);
    }


    // Initializes the various listeners
    private void initListeners() {
        // Asks for the soft keyboard to open together with the dialog so the number can be edited
        // at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mDoorNoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A hardware Enter key arrives with a non-null event, while an IME Done action
                // arrives with a null event, so both cases are checked.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmInfo(Utils.getTextFromEditText(mDoorNoEditText));
                }
                // Returning false leaves the action unconsumed, so the widget's default handling
                // still runs.
                return false;
            }
        });
    }


    @OnClick(R.id.button_ok)
    void onOkayButtonClicked(View view) {
        confirmInfo(Utils.getTextFromEditText(mDoorNoEditText));
    }

    private void confirmInfo(String doorNo){

        Intent intent = new Intent().putExtra(DATA_DOOR_NUMBER, doorNo);
        // The result goes straight to the target fragment rather than through the activity; the
        // request code is whatever the caller gave setTargetFragment.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        dismiss();
    }


    // Dialog is dismissed from any action
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
