/*
 * Shows a take-away menu as three linked wheels (item name, option, price), lets the user add the
 * chosen option to a shared order, and opens the basket. The menu comes from one of two APIs,
 * picked by the order type held in OrderRestaurantSingleton. On success the list is stored, the
 * listeners are attached and the wheels are filled. Choosing an item refills the option and price
 * wheels, and those two wheels follow each other by position because both are built from the same
 * option list in the same order. Adding goes through a toppings dialog whose result comes back
 * through onActivityResult to refresh the basket total and the badge.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.MenuModel;
import com.synerex.marandyguide.communication.api_models.models.MenuOptionsModel;
import com.synerex.marandyguide.communication.api_models.response_models.MenuResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.OrderLineApiCalls;
import com.synerex.marandyguide.communication.requests.RestaurantApiCalls;
import com.synerex.marandyguide.dialogs.CheckoutDialogFragment;
import com.synerex.marandyguide.dialogs.ToppingsDialogFragment;
import com.synerex.marandyguide.interfaces.BadgeCallback;
import com.synerex.marandyguide.interfaces.UpdateDescriptionCallback;
import com.synerex.marandyguide.models.OrderRestaurantModel;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class TakeAwayFragment extends Fragment
		implements WheelPicker.OnItemSelectedListener, CheckoutDialogFragment.EnableBasketCallback {

	private static final String EXTRA_DATA_RESTAURANT_ORDER_ID = "extra_restaurant_order_id";
	private static final String EXTRA_DATA_CITY_ID = "extra_restaurant_city_id";

	/**
	 * Request code that links the toppings dialog's result back to this fragment's
	 * onActivityResult.
	 */
	private static final int REQUEST_ADD_TO_CART = 57;

	@BindView(R.id.wheelpicker_item_name) WheelPicker mItemNameWheel;
	@BindView(R.id.wheelpicker_item_specific) WheelPicker mItemSpecificWheel;
	@BindView(R.id.wheelpicker_item_price) WheelPicker mItemPriceWheel;
	@BindView(R.id.progress_bar) ViewGroup mProgressBar;
	@BindView(R.id.textview_price) TextView mTotalPriceTextView;
	@BindView(R.id.button_view_basket) FrameLayout mViewBasketButton;

	/**
	 * Restaurant or order id read from the arguments and sent with the menu request.
	 */
	private String mId;
	/**
	 * City id from the arguments; it is -1 when absent and is then sent as the string "-1".
	 */
	private int mCityId;
	/**
	 * Menu kept across view recreations. It is null until a fetch succeeds and an empty list after
	 * an empty response. Otherwise it holds the items shown on the name wheel in the same order,
	 * so a name-wheel position indexes straight into this list.
	 */
	private ArrayList<MenuModel> mMenuList;

	/**
	 * The host activity, set in initListeners; initWheelsData and onItemSelected send the chosen
	 * option's "name - description" text through it.
	 */
	private UpdateDescriptionCallback mUpdateDescriptionCallback;

	public TakeAwayFragment() {

	}

	/**
	 * Puts the order id and city id in the arguments so initData can read them back, also after
	 * the system recreates the fragment.
	 */
	public static Fragment getInstance(String restaurantOrderId, int cityId) {
		Fragment fragment = new TakeAwayFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_DATA_RESTAURANT_ORDER_ID, restaurantOrderId);
		args.putInt(EXTRA_DATA_CITY_ID, cityId);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_take_away, container, false);
		ButterKnife.bind(this, view);
		initData();
		return view;
	}

	/**
	 * Reads the arguments and shows the current total, then either fetches the menu or redraws the
	 * wheels from the held list. The progress bar is hidden here only on the held-list path;
	 * otherwise the request callbacks hide it.
	 */
	private void initData() {
		mId = getArguments().getString(EXTRA_DATA_RESTAURANT_ORDER_ID);
		mCityId = getArguments().getInt(EXTRA_DATA_CITY_ID, -1);

		mTotalPriceTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());

		// The menu is fetched only while no list is held. An empty response stores an empty list,
		// so that also stops further fetches. A view made anew over a held list is filled from it.
		if (mMenuList == null) {
			switch (OrderRestaurantSingleton.getInstance().getType()) {
				case RESTAURANT:
					getRestaurantMenu();
					break;

				case ORDER_LINE:
					getOrderLineMenu();
					break;
			}
		} else {
			// initListeners must run before initWheelsData, because initWheelsData calls the
			// description callback that initListeners sets.
			if (mMenuList.size() > 0) {
				initListeners();
				initWheelsData();
			} else {
				mItemNameWheel.setData(mMenuList);
				mItemSpecificWheel.setData(mMenuList);
				mItemPriceWheel.setData(mMenuList);
			}
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The cast requires the host activity to implement UpdateDescriptionCallback. One listener,
	 * this fragment, serves all three wheels, and onItemSelected tells them apart by view id.
	 */
	private void initListeners() {
		mUpdateDescriptionCallback = (UpdateDescriptionCallback) getActivity();
		mItemNameWheel.setOnItemSelectedListener(this);
		mItemSpecificWheel.setOnItemSelectedListener(this);
		mItemPriceWheel.setOnItemSelectedListener(this);
	}

	/**
	 * The dialog gets this fragment as its target with REQUEST_ADD_TO_CART, so its result is
	 * delivered to onActivityResult here.
	 */
	private void openToppingsDialog(OrderRestaurantModel orderRestaurantModel) {
		DialogFragment toppingsDialogFragment = ToppingsDialogFragment.getInstance(orderRestaurantModel);
		toppingsDialogFragment.setTargetFragment(this, REQUEST_ADD_TO_CART);
		toppingsDialogFragment.show(getActivity().getSupportFragmentManager(),
				"ToppingsDialogFragment");
	}

	/**
	 * Opens the checkout only when the shared order has at least one line. The basket button stays
	 * disabled until enableBasketItem runs, so a second tap cannot open the checkout twice.
	 */
	private void openCheckoutDialog() {
		if (OrderRestaurantSingleton.getInstance().getOrders().size() > 0) {
			// disable basket entry
			mViewBasketButton.setEnabled(false);

			// The host activity must implement BadgeCallback. This fragment is passed along as the
			// EnableBasketCallback that later re-enables the button.
			BadgeCallback badgeCallback = (BadgeCallback) getActivity();
			badgeCallback.openCheckoutDialog(this);
		}
	}

	@OnClick(R.id.button_add)
	void onAddButtonClicked(View view) {
		// Nothing to add while the menu is not loaded or has no items.
		if (mMenuList == null || mMenuList.isEmpty()) {
			return;
		}
		// The order is built from the menu item under the name wheel and the index on the option
		// wheel. For example, name position 2 and option position 1 give the second option of the
		// third menu item.
		OrderRestaurantModel orderRestaurantModel = new OrderRestaurantModel()
				.getOrder(mMenuList.get(mItemNameWheel.getCurrentItemPosition()),
						mItemSpecificWheel.getCurrentItemPosition());

		// The toppings come from the same menu item, so the dialog offers only that item's
		// toppings.
		orderRestaurantModel.setToppings(
				mMenuList.get(mItemNameWheel.getCurrentItemPosition()).getToppings());

		openToppingsDialog(orderRestaurantModel);
	}

	@OnClick(R.id.button_view_basket)
	void onViewBasketButtonClicked(View view) {
		openCheckoutDialog();
	}

	/**
	 * On the name wheel, both dependent wheels are reset to position 0 and refilled for the new
	 * item. On the option or price wheel, the other wheel moves to the same position, since index
	 * i in both lists is option i of the current menu item; then that option's name and
	 * description are shown.
	 */
	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
		int menuPosition;
		switch (picker.getId()) {
			case R.id.wheelpicker_item_name:
				if (mMenuList.get(position).getOptions().size() > 0) {
					mItemSpecificWheel.setSelectedItemPosition(0);
					mItemSpecificWheel.setData(getOptionsForMenuItem(mMenuList.get(position)));

					mItemPriceWheel.setSelectedItemPosition(0);
					mItemPriceWheel.setData(getPriceForOption(mMenuList.get(position).getOptions()));

					mUpdateDescriptionCallback.updateDescription(
							String.format("%s - %s",
									mMenuList.get(position).getOptions().get(0).getName(),
									mMenuList.get(position).getOptions().get(0).getDescription()));
				} else {
					// An item without options leaves both dependent wheels empty and does not
					// change the description.
					mItemSpecificWheel.setData(new ArrayList<>());
					mItemPriceWheel.setData(new ArrayList<>());
				}
				break;

			case R.id.wheelpicker_item_specific:
				menuPosition = mItemNameWheel.getCurrentItemPosition();
				mItemPriceWheel.setSelectedItemPosition(position);
				mUpdateDescriptionCallback.updateDescription(
						String.format("%s - %s",
								mMenuList.get(menuPosition).getOptions().get(position).getName(),
								mMenuList.get(menuPosition).getOptions().get(position).getDescription()));
				break;

			case R.id.wheelpicker_item_price:
				menuPosition = mItemNameWheel.getCurrentItemPosition();
				mItemSpecificWheel.setSelectedItemPosition(position);
				mUpdateDescriptionCallback.updateDescription(
						String.format("%s - %s",
								mMenuList.get(menuPosition).getOptions().get(position).getName(),
								mMenuList.get(menuPosition).getOptions().get(position).getDescription()));
				break;
		}
	}

	/**
	 * Requests the menu for the city and id. A positive result count stores the menu and fills the
	 * wheels; a zero count stores an empty list; a failure shows an error.
	 */
	private void getRestaurantMenu() {
		new RestaurantApiCalls().restaurantMenu(getContext(), String.valueOf(mCityId), mId, new ServiceCallback<MenuResponseModel>() {
			@Override
			public void success(MenuResponseModel responseModel, String rawJsonResponse) {
				// The response can arrive after the fragment has left its activity; in that case
				// this check skips all work on views and context.
				if (isAdded()) {
					if (responseModel.getResultCount() > 0) {
						mMenuList = responseModel.getMenu();
						initListeners();
						initWheelsData();
					} else {
						// The empty list is stored and given to all three wheels, so the wheels
						// show nothing and initData will not fetch again.
						mMenuList = new ArrayList<>();
						mItemNameWheel.setData(mMenuList);
						mItemSpecificWheel.setData(mMenuList);
						mItemPriceWheel.setData(mMenuList);
					}

					mProgressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void failure(String errorMessage) {
				if (isAdded()) {
					mProgressBar.setVisibility(View.GONE);
					// A failure leaves mMenuList null, so the next time the view is created the
					// fetch is tried again.
					Utils.showNotificationError(getContext(), errorMessage);
				}
			}
		});
	}

	/**
	 * Same handling as getRestaurantMenu, but through the order-line API.
	 */
	private void getOrderLineMenu() {
		new OrderLineApiCalls().orderLineMenu(getContext(), String.valueOf(mCityId), mId, new ServiceCallback<MenuResponseModel>() {
			@Override
			public void success(MenuResponseModel responseModel, String rawJsonResponse) {
				if (isAdded()) {
					if (responseModel.getResultCount() > 0) {
						mMenuList = responseModel.getMenu();
						initListeners();
						initWheelsData();
					} else {
						mMenuList = new ArrayList<>();
						mItemNameWheel.setData(mMenuList);
						mItemSpecificWheel.setData(mMenuList);
						mItemPriceWheel.setData(mMenuList);
					}

					mProgressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void failure(String errorMessage) {
				if (isAdded()) {
					mProgressBar.setVisibility(View.GONE);
					Utils.showNotificationError(getContext(), errorMessage);
				}
			}
		});
	}

	/**
	 * Needs at least one item in mMenuList, because the first item's options set up the initial
	 * option and price wheels. StringUtils.abbreviate cuts names longer than 15 characters and
	 * ends them with "...", so "Chicken Tikka Masala" (20 characters) shows as "Chicken Tikk...".
	 */
	private void initWheelsData() {
		ArrayList<String> menuItems = new ArrayList<>();
		for (MenuModel menuItem : mMenuList) {
			String shortenName = StringUtils.abbreviate(menuItem.getName(), 15);
			menuItems.add(shortenName);
		}
		mItemNameWheel.setData(menuItems);
		mItemNameWheel.setSelectedItemPosition(0);

		// fill the option and price wheels for the first menu item, or leave them empty
		if (mMenuList.get(0).getOptions().size() > 0) {
			mItemSpecificWheel.setSelectedItemPosition(0);
			mItemSpecificWheel.setData(getOptionsForMenuItem(mMenuList.get(0)));

			mItemPriceWheel.setSelectedItemPosition(0);
			mItemPriceWheel.setData(getPriceForOption(mMenuList.get(0).getOptions()));

			mUpdateDescriptionCallback.updateDescription(
					String.format("%s - %s",
							mMenuList.get(0).getOptions().get(0).getName(),
							mMenuList.get(0).getOptions().get(0).getDescription()));
		} else {
			mItemSpecificWheel.setData(new ArrayList<>());
			mItemPriceWheel.setData(new ArrayList<>());
		}
	}

	/**
	 * Longer option names keep 11 characters plus "...", so "Large Family Size" (17 characters)
	 * shows as "Large Famil...".
	 */
	private ArrayList<String> getOptionsForMenuItem(MenuModel restaurantMenuModel) {
		ArrayList<String> options = new ArrayList<>();

		for (MenuOptionsModel menuOption : restaurantMenuModel.getOptions()) {
			// do not show more than 14 chars on the selector
			String shortenName = StringUtils.abbreviate(menuOption.getName(), 14);
			options.add(shortenName);
		}

		return options;
	}

	/**
	 * Builds one price string per option in option order, so price position i matches option
	 * position i. Each string is the pound sign followed by AppUtils.getFormatted's output.
	 */
	private ArrayList<String> getPriceForOption(ArrayList<MenuOptionsModel> menuOptionsModels) {
		ArrayList<String> prices = new ArrayList<>();
		for (MenuOptionsModel menuOption : menuOptionsModels) {
			prices.add(String.format("£%s", AppUtils.getFormatted(menuOption.getPrice())));
		}
		return prices;
	}

	/**
	 * Runs after a confirmed toppings result and from enableBasketItem, so the button's visibility
	 * and the total follow the shared order.
	 */
	private void setBasketPrice() {
		// show/hide basket button
		if (OrderRestaurantSingleton.getInstance().getOrders().size() > 0) {
			mViewBasketButton.setVisibility(View.VISIBLE);
		} else {
			mViewBasketButton.setVisibility(View.GONE);
		}

		mTotalPriceTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());
	}

	/**
	 * Acts only on RESULT_OK with REQUEST_ADD_TO_CART: it refreshes the basket and asks the host
	 * activity to update its badge. Any other code or result changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_ADD_TO_CART:
					setBasketPrice();
					BadgeCallback badgeCallback = (BadgeCallback) getActivity();
					badgeCallback.updateBadge();
					break;
			}
		}
	}

	/**
	 * EnableBasketCallback method: re-enables the button disabled in openCheckoutDialog and
	 * refreshes the total and the button's visibility.
	 */
	@Override
	public void enableBasketItem() {
		mViewBasketButton.setEnabled(true);
		setBasketPrice();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
