/*
 * Shows a confirmation dialog after a table booking or a checkout, and displays the order id it
 * was given. The two factory methods store a type code and the order id in the arguments.
 * onCreateView inflates the layout and binds the views, then initData reads those arguments and
 * adjusts the layout to match the type. The home button dismisses the dialog and finishes the host
 * activity, choosing how by the shared OrderRestaurantSingleton type. The order button puts the
 * host RestaurantDetailsActivity into book-a-table mode.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.RestaurantDetailsActivity;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;

public class ThankYouDialogFragment extends DialogFragment {

    /**
     * Argument key for the type code, TYPE_BOOK_A_TABLE or TYPE_CHECKOUT, that initData switches
     * on to pick a layout.
     */
    private static final String DATA_THANK_YOU = "DataThankYou";
    private static final int TYPE_BOOK_A_TABLE = 1;
    private static final int TYPE_CHECKOUT = 2;
    private static final String EXTRA_ORDER_ID = "extra_order_id";

    @BindView(R.id.textview_why_not_order)
    TextView mWhyNotTextView;
    @BindView(R.id.textview_order_number)
    TextView mOrderNumberTextView;
    @BindView(R.id.linear_layout_order)
    LinearLayout mOrderLayout;

    /**
     * Booking mode: initData only fills in the order number and leaves the rest of the layout as
     * inflated.
     */
    public static ThankYouDialogFragment getBookATableThankYouInstance(String orderId) {
        ThankYouDialogFragment frag = new ThankYouDialogFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_THANK_YOU, TYPE_BOOK_A_TABLE);
        args.putString(EXTRA_ORDER_ID, orderId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Checkout mode: initData hides the order section and the "why not" text, and shows only the
     * order number.
     */
    public static ThankYouDialogFragment getCheckoutThankYouInstance(String orderId) {
        ThankYouDialogFragment frag = new ThankYouDialogFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_THANK_YOU, TYPE_CHECKOUT);
        args.putString(EXTRA_ORDER_ID, orderId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog is created, so the no-title flag and the
        // MaterialDialogSheet theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_book_a_table_thank_you, container, false);
        // Binding has to happen before initData, because initData writes into the bound views.
        ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View v) {
        dismiss();
        // RESTAURANT only finishes the activity. ORDER_LINE first sets RESULT_OK so that a caller
        // that started the activity for a result sees success. Any other type only dismisses the
        // dialog.
        switch (OrderRestaurantSingleton.getInstance().getType()) {
            case RESTAURANT:
                getActivity().finish();
                break;
            case ORDER_LINE:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    @OnClick(R.id.button_order)
    void onOrderButtonClicked(View v) {
        ((RestaurantDetailsActivity) getActivity()).bookATableMode(true);
        dismiss();
    }

    private void initData() {
        // getInt returns 0 when the key is absent, so neither case matches and the layout stays as
        // inflated.
        int type = getArguments().getInt(DATA_THANK_YOU);
        String orderId = getArguments().getString(EXTRA_ORDER_ID);

        switch (type) {
            case TYPE_BOOK_A_TABLE:
                setTableBookLayout(orderId);
                break;
            case TYPE_CHECKOUT:
                setCheckoutLayout(orderId);
                break;
        }

    }

    private void setCheckoutLayout(String orderId) {
        mOrderLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the text keeps its space in the layout.
        mWhyNotTextView.setVisibility(View.INVISIBLE);
        mOrderNumberTextView.setText(orderId);
    }

    private void setTableBookLayout(String orderId) {
        mOrderNumberTextView.setText(orderId);
    }
}
