/*
 * Round-trips OrderTaxiModel through a Parcel, the way it travels to the job summary screen. Each
 * test builds an order, passes it through roundTrip (writeToParcel, rewind, CREATOR) and compares
 * every getter with what was set. One test uses a fully filled booked job. The other uses a fresh
 * order with only a status, to check the defaults and nulls that survive the trip.
 */
package com.synerex.marandyguide.models;

import android.os.Parcel;

import com.synerex.marandyguide.enums.JobOptionType;
import com.synerex.marandyguide.enums.JobStatusType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The order goes to the job's summary screen as a parcel (SummaryRateFragment.getInstance). */
@RunWith(RobolectricTestRunner.class)
public class OrderTaxiModelTest {

    /**
     * Writes, rewinds to position 0 and reads back through CREATOR. The parcel is recycled in
     * finally, so it is returned to the pool even when reading throws.
     */
    private static OrderTaxiModel roundTrip(OrderTaxiModel order) {
        Parcel parcel = Parcel.obtain();
        try {
            order.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return OrderTaxiModel.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * A complete address with the given number, street and coordinates. The other fields are
     * fixed, so the two addresses differ only in those four values.
     */
    private static AddressModel address(String number, String street, double latitude, double longitude) {
        AddressModel address = new AddressModel();
        address.setStreetNumber(number);
        address.setStreetName(street);
        address.setCity("London");
        address.setPostcode("SW1A 2AA");
        address.setCountry("United Kingdom");
        address.setPlaceName("Home");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Test
    public void aBookedJobComesBackWhole() {
        OrderTaxiModel order = new OrderTaxiModel().setVehicle("Estate").setBooking_date("12/24/2026").setBooking_time("18:05")
                .setMileage("2.5").setPick_address(address("10", "Downing Street", 51.5034, -0.12763))
                .setDest_address(address("1", "Tower Hill", 51.50811, -0.07595)).setNotes("Ring the bell")
                .setWait_and_return(true).setFare("9.50").setJob_id("1001").setDateTime("Today 18:05")
                .setEstimateTime("3 mins").setJobStatus(JobStatusType.COMPLETED).setJobOption(JobOptionType.BOOK.name())
                .setRated(true);

        OrderTaxiModel copy = roundTrip(order);

        assertEquals("Estate", copy.getVehicle());
        assertEquals("12/24/2026", copy.getBooking_date());
        assertEquals("18:05", copy.getBooking_time());
        assertEquals("2.5", copy.getMileage());
        // The addresses come back as objects that compare equal to the originals, not as flattened
        // fields.
        assertEquals(order.getPick_address(), copy.getPick_address());
        assertEquals(order.getDest_address(), copy.getDest_address());
        // The destination latitude is also readable as a string, taken from the destination
        // address's 51.50811.
        assertEquals("51.50811", copy.getDest_latitude());
        assertEquals("Ring the bell", copy.getNotes());
        assertTrue(copy.isWait_and_return());
        assertEquals("9.50", copy.getFare());
        assertEquals("1001", copy.getJob_id());
        assertEquals("Today 18:05", copy.getDateTime());
        assertEquals("3 mins", copy.getEstimateTime());
        assertEquals(JobStatusType.COMPLETED, copy.getJobStatus());
        // The job option travels as a string, the enum's name, and is turned back into
        // JobOptionType through ofValue.
        assertEquals(JobOptionType.BOOK, JobOptionType.ofValue(copy.getJobOption()));
        assertTrue(copy.isRated());
    }

    @Test
    public void aFreshOrderComesBackWithItsGapsAndItsCallOfficeStatus() {
        // Only the status is set, so every other field shows the model's own default after the
        // trip.
        OrderTaxiModel copy = roundTrip(new OrderTaxiModel().setJobStatus(JobStatusType.CALL_OFFICE));

        // A fresh order reads "Car" as its vehicle and "--" as its estimate time, while the
        // addresses and fare stay null.
        assertEquals("Car", copy.getVehicle());
        assertNull(copy.getPick_address());
        assertNull(copy.getDest_address());
        assertNull(copy.getFare());
        assertEquals("--", copy.getEstimateTime());
        assertEquals(JobStatusType.CALL_OFFICE, copy.getJobStatus());
        // Setting the CALL_OFFICE status alone also gives the CALL_OFFICE job option after the
        // round trip.
        assertEquals(JobOptionType.CALL_OFFICE, JobOptionType.ofValue(copy.getJobOption()));
        assertFalse(copy.isWait_and_return());
        assertFalse(copy.isRated());
    }
}
