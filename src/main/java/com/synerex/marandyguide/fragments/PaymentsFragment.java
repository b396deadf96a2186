package com.synerex.marandyguide.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.AddCreditCardActivity;

/**
 * Payments screen of the drawer. Its one button opens AddCreditCardActivity, which adds a card, or
 * shows the saved card masked and offers to delete it.
 */
public class PaymentsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_payments));
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the title set in onCreateView so the next screen does not keep it.
        getActivity().setTitle("");
    }

    @OnClick(R.id.button_add_credit_card)
    void onAddCreditCardButtonClicked(View view) {
        startActivity(new Intent(getContext(), AddCreditCardActivity.class));
    }
}
