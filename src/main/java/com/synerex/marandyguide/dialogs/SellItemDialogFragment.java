/*
 * Shows a confirmation dialog with a sale id as its order number and two exits, and both exits
 * close the dialog and finish the host activity. The list exit first opens CharityListActivity.
 * The id arrives through the arguments set by getSellItemDialogInstance and is written into the
 * bound TextView once the view is created.
 */
package com.synerex.marandyguide.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.CharityListActivity;

/**
 * Dialog fragment to show item sold message
 */
public class SellItemDialogFragment extends DialogFragment {

    private static final String EXTRA_SALE_ID = "extra_sale_id";

    @BindView(R.id.textview_order_number)
    TextView mOrderNumberTextView;


    /**
     * Use this factory so that the sale id is in the arguments that initData reads.
     */
    public static SellItemDialogFragment getSellItemDialogInstance(String id) {
        SellItemDialogFragment dialogFragment = new SellItemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SALE_ID, id);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sell_item, container,
                false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, which fills mOrderNumberTextView.
        initData();

        return view;
    }


    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View view) {
        dismiss();
        getActivity().finish();
    }

    @OnClick(R.id.button_my_list)
    void onMyListButtonClicked(View view) {
        // The list screen is started while the host activity is still alive; then the dialog and
        // the activity are closed, as in the home path.
        startActivity(new Intent(getContext(), CharityListActivity.class));
        dismiss();
        getActivity().finish();
    }

    private void initData() {
        // A missing id gives null, which TextView shows as empty text.
        String saleId = getArguments().getString(EXTRA_SALE_ID);
        setOrderNumber(saleId);
    }

    private void setOrderNumber(String sellId) {
        mOrderNumberTextView.setText(sellId);
    }
}
