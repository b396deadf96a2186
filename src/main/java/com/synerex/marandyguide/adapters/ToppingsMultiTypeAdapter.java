/*
 * Shows pizza option groups as an expandable list, each a heading row followed by checkable option
 * rows. Groups whose HeadingGroup reports multiple get multi-check rows, and the rest get
 * single-check rows with a price. A child check change goes into onChildCheckChanged, which
 * updates ChildCheckController and reports the choice to ToppingsCallback according to the group
 * title. It then notifies the optional click listener, recomputes the group's required flag and
 * redraws the list. Checked state lives in the groups held by expandableList, so saving and
 * restoring state parcels those groups.
 */
package com.synerex.marandyguide.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.expand.CustomCheckExpandableGroup;
import com.synerex.marandyguide.adapters.expand.HeadingViewHolder;
import com.synerex.marandyguide.adapters.expand.MultipleOptionViewHolder;
import com.synerex.marandyguide.adapters.expand.SingleOptionViewHolder;
import com.synerex.marandyguide.communication.api_models.models.OptionModel;
import com.synerex.marandyguide.enums.PizzaOptionTypes;
import com.synerex.marandyguide.models.HeadingGroup;
import com.synerex.marandyguide.utils.AppUtils;
import com.thoughtbot.expandablecheckrecyclerview.ChildCheckController;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ToppingsMultiTypeAdapter extends
    MultiTypeExpandableRecyclerViewAdapter<HeadingViewHolder, CheckableChildViewHolder>
    implements OnChildCheckChangedListener, OnChildrenCheckStateChangedListener {

  /**
   * Bundle key for the parcelled group list, which carries each group's checked children.
   */
  private static final String CHECKED_STATE_MAP = "child_check_controller_checked_state_map";
  private ToppingsCallback listener;
  private OnCheckChildClickListener childClickListener;
  private ChildCheckController childCheckController;
  /**
   * Text shown on the heading of every multi-select group.
   */
  private String priceEach;

  /**
   * isChild treats exactly these two values as child rows, and getChildViewType chooses between
   * them.
   */
  public static final int SINGLE_CHECK_VIEW_TYPE = 3;
  public static final int MULTIPLE_CHECK_VIEW_TYPE = 4;

  /**
   * selectedToppingsPositions receives the child indices of every checked item in the toppings
   * group, not just the one tapped.
   */
  public interface ToppingsCallback {
    void selectedCrust(OptionModel crust);

    void selectedSize(OptionModel size);

    void selectedToppingsPositions(int[] toppingPositions);
  }

  public ToppingsMultiTypeAdapter(List<? extends ExpandableGroup> groups, String priceEach,
      ToppingsCallback listener) {
    super(groups);
    // Must follow super, because the controller works on the expandableList the base constructor
    // builds from groups; this adapter receives its children-state updates.
    this.childCheckController = new ChildCheckController(expandableList, this);
    this.listener = listener;
    this.priceEach = priceEach;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Heading rows get this adapter as group click listener, so heading taps reach the base
    // adapter's group handling.
    if (isGroup(viewType)) {
      HeadingViewHolder groupViewHolder = onCreateGroupViewHolder(parent, viewType);
      groupViewHolder.setOnGroupClickListener(this);
      return groupViewHolder;
    } else if (isChild(viewType)) {
      // Child rows report check changes back to this adapter
      CheckableChildViewHolder childViewHolder = onCreateChildViewHolder(parent, viewType);
      childViewHolder.setOnChildCheckedListener(this);
      return childViewHolder;
    }
    // Reached for any view type that is neither a group nor one of the two child types.
    throw new IllegalArgumentException("viewType is not valid");
  }

  @Override
  public HeadingViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.group_heading, parent, false);
    return new HeadingViewHolder(view);
  }

  @Override
  public CheckableChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    // The layout follows the type from getChildViewType: single-check rows show name and price,
    // multi-check rows only the name.
    switch (viewType) {
      case SINGLE_CHECK_VIEW_TYPE:
        View singleView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_toppings_single, parent, false);
        return new SingleOptionViewHolder(singleView);
      case MULTIPLE_CHECK_VIEW_TYPE:
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_toppings_multiple, parent, false);
        return new MultipleOptionViewHolder(view);
      default:
        throw new IllegalArgumentException(viewType + " is an Invalid viewType");
    }
  }

  @Override
  public void onBindChildViewHolder(CheckableChildViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    // Every group item is cast to OptionModel, so any other item type throws ClassCastException
    // here.
    final int viewType = getItemViewType(flatPosition);

    OptionModel optionModel = ((OptionModel) group.getItems().get(childIndex));

    switch (viewType) {
      case SINGLE_CHECK_VIEW_TYPE:
        ((SingleOptionViewHolder)holder).setText(optionModel.getName());
        ((SingleOptionViewHolder)holder).setPrice(String.format("£%s",
            AppUtils.getFormatted(optionModel.getPrice())));
        break;
      case MULTIPLE_CHECK_VIEW_TYPE:
        ((MultipleOptionViewHolder)holder).setText(optionModel.getName());
        break;
    }

    // Checked state comes from the controller by (group, child) position on every bind, because
    // holders are recycled across rows.
    ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(flatPosition);
    boolean isChecked = childCheckController.isChildChecked(listPosition);
    holder.onBindViewHolder(flatPosition, isChecked);
  }

  @Override
  public void onBindGroupViewHolder(HeadingViewHolder holder, int flatPosition,
      ExpandableGroup group) {
    // Every group must be both a HeadingGroup and a CustomCheckExpandableGroup: multi groups show
    // priceEach, and single groups show whether their required choice is made.
    if (((HeadingGroup) group).isMultiple()) {
      holder.setEach(priceEach);
    } else {
      holder.changeStatus(((CustomCheckExpandableGroup) group).isRequiredSelected());
    }
    holder.setTitle(group.getTitle());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved before super so the groups, with their check state, travel with the base adapter's own
    // state.
    outState.putParcelableArrayList(CHECKED_STATE_MAP, new ArrayList<>(expandableList.groups));
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(CHECKED_STATE_MAP)) {
        // The groups are replaced before the base restore so that it works on the restored list.
        expandableList.groups = savedInstanceState.getParcelableArrayList(CHECKED_STATE_MAP);
        super.onRestoreInstanceState(savedInstanceState);
      }
    }
  }

  @Override
  public boolean isChild(int viewType) {
    return viewType == SINGLE_CHECK_VIEW_TYPE || viewType == MULTIPLE_CHECK_VIEW_TYPE;
  }

  @Override
  public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
    return ((HeadingGroup) group).isMultiple() ? MULTIPLE_CHECK_VIEW_TYPE : SINGLE_CHECK_VIEW_TYPE;
  }

  @Override
  public void onChildCheckChanged(View view, boolean isChecked, int flatPosition) {
    // Turns the flat row position into a group index and child index.
    ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPosition);
    CustomCheckExpandableGroup group = (CustomCheckExpandableGroup) expandableList
        .getExpandableGroup(listPos);

    OptionModel option = (OptionModel) group.getItems().get(listPos.childPos);

    // childCheckController is what has all the logic
    childCheckController.onChildCheckChanged(isChecked, listPos);

    // Runs after the controller update, so the toppings list already includes this tap; sizes and
    // crusts pass the tapped option whether it was checked or unchecked.
    switch (PizzaOptionTypes.ofValue(group.getTitle())) {
      case SIZES:
        this.listener.selectedSize(option);
        break;
      case CRUSTS:
        this.listener.selectedCrust(option);
        break;
      case TOPPINGS:
        this.listener.selectedToppingsPositions(getSelectedMultiplePositions(group));
        break;
    }

    if (this.childClickListener != null) {
      this.childClickListener.onCheckChildCLick(view, isChecked, (CheckedExpandableGroup)
          expandableList.getExpandableGroup(listPos), listPos.childPos);
    }

    // Manage required selection
    if (countSelectedMultipleOptions(group) > 0) {
      // The flag is true while at least one child is checked; unchecking the only checked item
      // gives a count of 0 and clears it.
      group.setRequiredSelected(true);
    } else {
      group.setRequiredSelected(false);
    }
    // A full refresh, so headings also repaint their required status.
    this.notifyDataSetChanged();
  }

  /**
   * Counts the true entries in selectedChildren over the group's items.
   */
  private int countSelectedMultipleOptions(CustomCheckExpandableGroup group) {
    int selectedCounter = 0;
    for (int i = 0; i < group.getItemCount(); i++) {
      if (group.selectedChildren[i]) {
        selectedCounter++;
      }
    }
    return selectedCounter;
  }

  /**
   * For example, selectedChildren {true, false, true} gives [0, 2], and with nothing checked the
   * result is an empty array.
   */
  private int[] getSelectedMultiplePositions(CustomCheckExpandableGroup group) {
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    for (int i = 0; i < group.getItemCount(); i++) {
      if (group.selectedChildren[i]) {
        selectedPositions.add(i);
      }
    }
    // ArrayUtils.toPrimitive unboxes the Integer array into an int array.
    return ArrayUtils.toPrimitive(selectedPositions.toArray(new Integer[selectedPositions.size()]));
  }

  @Override
  public void updateChildrenCheckState(int index, int count) {
    notifyItemRangeChanged(index, count);
  }

  /**
   * Optional; while it is null, check changes are only reported to ToppingsCallback.
   */
  public void setChildClickListener(OnCheckChildClickListener listener) {
    childClickListener = listener;
  }
}
