/*
 * Edits the extras of the taxi order held in OrderTaxiSingleton: a free-text note and a
 * wait-and-return switch. When the view is built, initData copies the current note and flag from
 * the shared order model into the widgets. Pressing done writes both back and dismisses. Only the
 * done button saves, so closing the dialog any other way leaves the order model as it was, though
 * every close path runs onDismiss.
 */
package com.synerex.marandyguide.dialogs;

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

import com.kyleduo.switchbutton.SwitchButton;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.Utils;

import org.apache.commons.lang3.StringUtils;

public class ExtrasDialogFragment extends DialogFragment {

    @BindView(R.id.edittext_extras)
    EditText mExtrasNotesEditText;


    @BindView(R.id.switch_wait_return)
    SwitchButton mWaitSwitchButton;


    public ExtrasDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_extras, container, false);

        ButterKnife.bind(this, view);

        // Activate the data
        initData();

        return view;
    }

    // Fetches data needed for the dialog
    private void initData() {

        String notes = OrderTaxiSingleton.getInstance().getOrderTaxiModel().getNotes();
        boolean wait_and_return = OrderTaxiSingleton.getInstance().getOrderTaxiModel().isWait_and_return();

        // StringUtils.isNotEmpty is false for both null and "", so in those cases the field is
        // left as inflated instead of being set.
        if(StringUtils.isNotEmpty(notes)){
            mExtrasNotesEditText.setText(notes);
        }

        mWaitSwitchButton.setChecked(wait_and_return);

    }

    @OnClick(R.id.button_done)
    void onDoneButtonClicked(View view){
        // Sets the notes for the order
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setNotes(Utils.getTextFromEditText(mExtrasNotesEditText));
        // Both values are taken from the widgets' current state and overwrite whatever the model
        // held before.
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setWait_and_return(mWaitSwitchButton.isChecked());

        dismiss();
    }


    // Dialog is dismissed from any action
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, including back press or an outside touch, not only after done,
        // and passes the hosting activity to the hideKeyboard helper.
        Utils.hideKeyboard(getActivity());
    }


}
