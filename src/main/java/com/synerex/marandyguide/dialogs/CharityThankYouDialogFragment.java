/*
 * Shows a no-title dialog that displays an order id taken from the fragment arguments, with two
 * buttons that close it. A caller builds it through the static factory, which stores the id in a
 * Bundle. onCreateView inflates the layout, binds the annotated views with ButterKnife, then reads
 * the id back and writes it into the order number text view. The my-list button also posts an
 * OnMyListOpen event on the default EventBus after dismissing.
 */
package com.synerex.marandyguide.dialogs;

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
import com.synerex.marandyguide.utils.eventbus.OnMyListOpen;

import org.greenrobot.eventbus.EventBus;

public class CharityThankYouDialogFragment extends DialogFragment {

    private static final String EXTRA_ORDER_ID = "extra_order_id";

    @BindView(R.id.linear_layout_order)
    LinearLayout mOrderLayout;
    @BindView(R.id.textview_why_not_order)
    TextView mWhyNotTextView;
    @BindView(R.id.textview_order_number)
    TextView mOrderNumberTextView;

    /**
     * Keeping the id in the arguments Bundle rather than in a field lets it survive fragment
     * recreation, because the framework restores arguments.
     */
    public static CharityThankYouDialogFragment getCharityThankYouInstance(String orderId) {
        CharityThankYouDialogFragment fragment = new CharityThankYouDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_charity_thank_you, container, false);
        // Binding has to come before initData, since setOrderNumber writes to a view field that
        // stays null until bound.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // getArguments() is null if the fragment was created without the factory, so this line
        // needs that path.
        String orderId = getArguments().getString(EXTRA_ORDER_ID);
        setOrderNumber(orderId);
    }

    private void setOrderNumber(String orderId) {
        mOrderNumberTextView.setText(orderId);
    }

    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View view) {
        dismiss();
    }

    @OnClick(R.id.button_my_list)
    void onMyListButtonClicked(View view) {
        // The dialog closes first, then the event reaches whatever subscribers are registered on
        // the default bus.
        dismiss();
        EventBus.getDefault().post(new OnMyListOpen());
    }
}
