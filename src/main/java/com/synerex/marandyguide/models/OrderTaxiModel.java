/*
 * Holds one taxi booking: vehicle, booking date and time, pickup and destination addresses, fare,
 * job id, status, option and rating flag. Setters return this, so calls can be chained. The
 * coordinate, LatLng and street getters work from the two AddressModel fields, so those must be
 * set before these getters are called. The class travels between Android components as a
 * Parcelable: writeToParcel writes the fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.synerex.marandyguide.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.enums.JobOptionType;
import com.synerex.marandyguide.enums.JobStatusType;
import com.synerex.marandyguide.enums.VehicleType;
import com.synerex.marandyguide.utils.DateUtils;
import com.synerex.marandyguide.utils.MapUtils;

/**
 * This is the model class of the order of taxi
 */

public class OrderTaxiModel implements Parcelable {

    private String vehicle;
    private String booking_date;
    private String booking_time;
    private String mileage;
    /**
     * Starts as "--" so there is text to show before an estimate arrives; the Parcel constructor
     * replaces it with whatever value was written.
     */
    private String estimateTime = "--";
    private AddressModel pick_address;
    private AddressModel dest_address;
    private String notes;
    private boolean wait_and_return;
    private String fare;
    private String job_id;
    private String dateTime;
    /**
     * Parcelled by its enum name and restored through JobStatusType.ofValue, so writeToParcel
     * needs it to be non-null.
     */
    private JobStatusType jobStatus;
    /**
     * Kept as a string holding an enum constant name, such as the JobOptionType.CALL_OFFICE.name()
     * default set in the constructor.
     */
    private String jobOption;
    private boolean isRated;

    /**
     * Defaults are a car, no wait and return, ACTIVE status and the CALL_OFFICE option; the
     * addresses and the other strings stay null until their setters are called.
     */
    public OrderTaxiModel() {
        //init values ...
        vehicle = VehicleType.CAR.getName();
        wait_and_return = false;
        jobStatus = JobStatusType.ACTIVE;
        jobOption = JobOptionType.CALL_OFFICE.name();
    }

    public String getVehicle() {
        return vehicle;
    }

    public OrderTaxiModel setVehicle(String vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public OrderTaxiModel setBooking_date(String booking_date) {
        this.booking_date = booking_date;
        return this;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public OrderTaxiModel setBooking_time(String booking_time) {
        this.booking_time = booking_time;
        return this;
    }

    /**
     * Reads the pickup address directly, so pick_address must be set first; String.valueOf turns
     * the coordinate into text.
     */
    public String getPick_latitude() {
        return String.valueOf(pick_address.getLatitude());
    }

    public String getPick_longitude() {
        return String.valueOf(pick_address.getLongitude());
    }

    /**
     * Same as the pickup getters, but for dest_address, which must also be set first.
     */
    public String getDest_latitude() {
        return String.valueOf(dest_address.getLatitude());
    }

    public String getDest_longitude() {
        return String.valueOf(dest_address.getLongitude());
    }

    public String getMileage() {
        return mileage;
    }

    public OrderTaxiModel setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    /**
     * Delegates to the address, so the map position always matches the stored pickup address.
     */
    public LatLng getPickUpLatLng() {
        return pick_address.getLatLngLocation();
    }

    public LatLng getDestinationLatLng() {
        return dest_address.getLatLngLocation();
    }

    /**
     * Builds the display text from the whole address through MapUtils rather than from a stored
     * street field.
     */
    public String getPick_street() {
        return MapUtils.buildLocationAddress(pick_address);
    }

    public String getDest_street() {
        return MapUtils.buildLocationAddress(dest_address);
    }

    public AddressModel getPick_address() {
        return pick_address;
    }

    public OrderTaxiModel setPick_address(AddressModel pick_address) {
        this.pick_address = pick_address;
        return this;
    }

    public AddressModel getDest_address() {
        return dest_address;
    }

    public OrderTaxiModel setDest_address(AddressModel dest_address) {
        this.dest_address = dest_address;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public OrderTaxiModel setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public boolean isWait_and_return() {
        return wait_and_return;
    }

    public OrderTaxiModel setWait_and_return(boolean wait_and_return) {
        this.wait_and_return = wait_and_return;
        return this;
    }

    public String getFare() {
        return fare;
    }

    public OrderTaxiModel setFare(String fare) {
        this.fare = fare;
        return this;
    }

    public String getJob_id() {
        return job_id;
    }

    public OrderTaxiModel setJob_id(String job_id) {
        this.job_id = job_id;
        return this;
    }

    public String getDateTime() {
        return dateTime;
    }

    public OrderTaxiModel setDateTime(String dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public OrderTaxiModel setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
        return this;
    }

    public String getJobOption() {
        return jobOption;
    }

    public OrderTaxiModel setJobOption(String jobOption) {
        this.jobOption = jobOption;
        return this;
    }

    public JobStatusType getJobStatus() {
        return jobStatus;
    }

    public OrderTaxiModel setJobStatus(JobStatusType jobStatus) {
        this.jobStatus = jobStatus;
        return this;
    }

    public boolean isRated() {
        return isRated;
    }

    public OrderTaxiModel setRated(boolean rated) {
        isRated = rated;
        return this;
    }

    /**
     * Passes the raw booking_date to DateUtils as stored, so the result depends on the format that
     * setBooking_date received.
     */
    public String getBookingDateFormatted() {
        return DateUtils.getBookingDateFormatted(booking_date);
    }

    ///////////////////////////////////////////////////////////
    // Parcelable methods to: parcel -> object & object -> parcel
    ///////////////////////////////////////////////////////////

    /**
     * Creator class
     */
    public static final Parcelable.Creator<OrderTaxiModel> CREATOR = new Parcelable.Creator<OrderTaxiModel>() {

        @Override
        public OrderTaxiModel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which must read the fields in
            // writeToParcel's order.
            return new OrderTaxiModel(source);
        }

        @Override
        public OrderTaxiModel[] newArray(int size) {
            return new OrderTaxiModel[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's
     * marshaled representation. For example, if the object will include a
     * file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // Zero because writeToParcel writes only strings, bytes and address values, with no file
        // descriptors.
        return 0;
    }

    /**
     * Constructor from parcel
     *
     * @param parcel pass the parcel data
     */
    protected OrderTaxiModel(Parcel parcel) {
        // The read order must match writeToParcel exactly. A field added to only one side, or in a
        // different position, makes every later field read another field's data.
        vehicle = parcel.readString();
        booking_date = parcel.readString();
        booking_time = parcel.readString();
        mileage = parcel.readString();
        // The AddressModel class loader lets readValue find the app's class when it rebuilds the
        // address that writeValue stored.
        pick_address = (AddressModel) parcel.readValue(AddressModel.class.getClassLoader());
        dest_address = (AddressModel) parcel.readValue(AddressModel.class.getClassLoader());
        notes = parcel.readString();
        // Booleans travel as a single byte, and any non-zero value reads back as true.
        wait_and_return = parcel.readByte() != 0;
        fare = parcel.readString();
        job_id = parcel.readString();
        dateTime = parcel.readString();
        estimateTime = parcel.readString();
        // Reads the status name that writeToParcel wrote with name() and maps it back to the enum.
        jobStatus = JobStatusType.ofValue(parcel.readString());
        jobOption = parcel.readString();
        isRated = parcel.readByte() != 0;
    }

    /**
     * Write values into parcel
     *
     * @param dest  destination
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor.
        dest.writeString(vehicle);
        dest.writeString(booking_date);
        dest.writeString(booking_time);
        dest.writeString(mileage);
        // writeValue stores a type marker with the address so the constructor's readValue can
        // rebuild it; a null address is written as null.
        dest.writeValue(pick_address);
        dest.writeValue(dest_address);
        dest.writeString(notes);
        // Encodes the flag as 1 or 0 so the constructor can read it back with readByte.
        dest.writeByte((byte) (wait_and_return ? 1 : 0));
        dest.writeString(fare);
        dest.writeString(job_id);
        dest.writeString(dateTime);
        dest.writeString(estimateTime);
        // Writes the enum name rather than the enum itself; this throws if setJobStatus was given
        // null.
        dest.writeString(jobStatus.name());
        dest.writeString(jobOption);
        dest.writeByte((byte) (isRated ? 1 : 0));
    }
}
