/*
 * Lets the user configure one menu item before it goes into the shared order. All items get a
 * quantity, and pizza items also get size, crust and toppings through an expandable list.
 * getInstance stores the item as a parcelable argument. onCreateView binds the views, initData
 * unpacks the item into mItem and builds the list, and initListeners hooks up the quantity picker.
 * The adapter reports selections through the ToppingsCallback methods, which write into mItem. Add
 * to cart validates the item, adds mItem to OrderRestaurantSingleton, and tells the target
 * fragment through onActivityResult, so a target fragment must be set before the dialog is shown.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.ToppingsMultiTypeAdapter;
import com.synerex.marandyguide.communication.api_models.models.MenuOptionsModel;
import com.synerex.marandyguide.communication.api_models.models.OptionModel;
import com.synerex.marandyguide.enums.PizzaOptionTypes;
import com.synerex.marandyguide.models.HeadingGroup;
import com.synerex.marandyguide.models.OrderRestaurantModel;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.views.number_picker.Enums.ActionEnum;
import com.synerex.marandyguide.utils.views.number_picker.Interface.ValueChangedListener;
import com.synerex.marandyguide.utils.views.number_picker.NumberPicker;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ToppingsCallback lets the adapter push size, crust and topping choices straight
 * into mItem.
 */
public class ToppingsDialogFragment extends DialogFragment implements ToppingsMultiTypeAdapter.ToppingsCallback {

    private static final String EXTRA_DATA_MENU = "restaurant_order";
    /**
     * Created only for pizza items; for any other type it stays null.
     */
    ToppingsMultiTypeAdapter adapter;
    /**
     * The item being configured. Every selection and quantity change is written here, and this
     * object is what gets added to the order.
     */
    private OrderRestaurantModel mItem;
    /**
     * The group most recently expanded, used so that only one group stays open at a time.
     */
    private ExpandableGroup mLastExpandedGroup;
    @BindView(R.id.recycle_view_toppings)
    RecyclerView mToppingsRecyclerView;
    @BindView(R.id.textview_name)
    TextView mNameTextView;
    @BindView(R.id.number_picker)
    NumberPicker mQuantityPicker;


    /**
     * Returns the DialogFragment type, so a caller needs no cast to call setTargetFragment and
     * show.
     */
    public static final DialogFragment getInstance(OrderRestaurantModel restaurantMenuItem) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DATA_MENU, restaurantMenuItem);
        DialogFragment fragment = new ToppingsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_toppings, container, false);
        ButterKnife.bind(this, view);
        // initData must run before initListeners, because the quantity listener writes into the
        // mItem set there.
        initData();
        initListeners();
        return view;
    }

    private void initData() {
        mItem = getArguments().getParcelable(EXTRA_DATA_MENU);
        mNameTextView.setText(mItem.getOption().getName());

        // Case-insensitive, so "pizza" and "PIZZA" both get the toppings list. A null type takes
        // the else branch, because equalsIgnoreCase(null) is false.
        if ("Pizza".equalsIgnoreCase(mItem.getType())) {
            initToppings();
        } else {
            mToppingsRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initToppings() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The "each" label uses only the first topping's price. For example, if
        // AppUtils.getFormatted gives "0.50", the label is "+£0.50" followed by the text_each
        // string. With no toppings the label stays empty.
        String eachPrice = "";

        if (mItem.getToppings().size() > 0) {
            eachPrice = String.format("+£%s %s",  AppUtils.getFormatted(mItem.getToppings().get(0).getPrice()), getString(R.string.text_each));
        }

        adapter = new ToppingsMultiTypeAdapter(makeOptionGroups(mItem.getOption(), mItem.getToppings()), eachPrice, this);
        mToppingsRecyclerView.setLayoutManager(layoutManager);
        mToppingsRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_gray_light_2))
                        .sizeResId(R.dimen.divider)
                        .build());
        mToppingsRecyclerView.setAdapter(adapter);

        // Works as an accordion. With Sizes open, expanding Crusts collapses Sizes and records
        // Crusts. Expanding the group that is already recorded triggers no toggle.
        adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupExpanded(ExpandableGroup group) {
                // The isGroupExpanded check matters because the recorded group may already have
                // been collapsed by the user, and toggleGroup would then reopen it.
                if (mLastExpandedGroup != null && !mLastExpandedGroup.equals(group)) {
                    if (adapter.isGroupExpanded(mLastExpandedGroup)) {
                        adapter.toggleGroup(mLastExpandedGroup);
                    }
                }
                mLastExpandedGroup = group;
            }

            // Nothing happens on collapse, so mLastExpandedGroup can still point at a closed
            // group; the check above covers that case.
            @Override
            public void onGroupCollapsed(ExpandableGroup group) {

            }
        });

    }

    private void initListeners() {
        mQuantityPicker.setValueChangedListener(new ValueChangedListener() {
            @Override
            public void valueChanged(int value, ActionEnum action) {
                // Each change writes the picker value into mItem. The picker's starting value is
                // never copied, so the quantity changes only after the user touches the picker.
                mItem.setQuantity(value);
            }
        });
    }

    /**
     * Builds the groups in the order Sizes, Crusts, Toppings, adding each one only when its list
     * is non-null. An empty list still produces a group. Only Toppings is built with the third
     * argument set to true.
     */
    private List<HeadingGroup> makeOptionGroups(MenuOptionsModel item, ArrayList<OptionModel> toppings) {
        List<HeadingGroup> array = new ArrayList<>();

        if (item.getSizes() != null) {
            array.add(new HeadingGroup(PizzaOptionTypes.SIZES.getTypeName(), item.getSizes(), false));
        }
        if (item.getCrusts() != null) {
            array.add(new HeadingGroup(PizzaOptionTypes.CRUSTS.getTypeName(), item.getCrusts(), false));
        }

        if (toppings != null) {
            array.add(new HeadingGroup(PizzaOptionTypes.TOPPINGS.getTypeName(), toppings, true));
        }
        return array;
    }


    @OnClick(R.id.button_close)
    void onCloseButtonClicked(View v) {
        dismiss();
    }

    @OnClick(R.id.button_add_to_cart)
    void onAddToCartClicked(View view) {
        // A pizza needs a size and then a crust, and only one error is shown at a time, size
        // first. Other types are added with no checks.
        if ("Pizza".equalsIgnoreCase(mItem.getType())) {
            if (mItem.getSelectedSize() == null) {
                Utils.showNotificationError(getContext(), getString(R.string.error_please_select_size));
            } else if (mItem.getSelectedCrust() == null) {
                Utils.showNotificationError(getContext(), getString(R.string.error_please_select_crust));
            } else {
                OrderRestaurantSingleton.getInstance().add(mItem);
                // Sends RESULT_OK with no Intent data, so the target fragment learns only that the
                // order changed. getTargetFragment must not be null here.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                dismiss();
            }

        } else {
            OrderRestaurantSingleton.getInstance().add(mItem);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            dismiss();
        }
    }


    /**
     * Called by the adapter when the user picks a size; the value is stored for the check in
     * onAddToCartClicked.
     */
    @Override
    public void selectedSize(OptionModel size) {
        mItem.setSelectedSize(size);
    }

    @Override
    public void selectedCrust(OptionModel crust) {
        mItem.setSelectedCrust(crust);
    }

    @Override
    public void selectedToppingsPositions(int[] positionArray) {
        // Stores the array exactly as the adapter passes it.
        mItem.setSelectedToppings(positionArray);
    }
}
