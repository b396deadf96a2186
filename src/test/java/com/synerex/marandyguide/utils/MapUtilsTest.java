/*
 * Tests of MapUtils' metre-to-mile conversion and of the one-line address it builds from an
 * AddressModel.
 */
package com.synerex.marandyguide.utils;

import com.synerex.marandyguide.models.AddressModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MapUtilsTest {

    @Test
    public void metresAreConvertedToMiles() {
        // 1609 metres is about one mile, and 1000 metres about 0.6214 miles.
        assertEquals(1.0f, MapUtils.convertMetersToMiles(1609), 0.001f);
        assertEquals(0.6214f, MapUtils.convertMetersToMiles(1000), 0.0001f);
        assertEquals(0f, MapUtils.convertMetersToMiles(0), 0f);
    }

    @Test
    public void anAddressLineSkipsTheMissingParts() {
        AddressModel address = new AddressModel();
        // An address with no fields set gives an empty string.
        assertEquals("", MapUtils.buildLocationAddress(address));
        address.setStreetName("Downing Street");
        address.setCity("London");
        assertEquals("Downing Street, London", MapUtils.buildLocationAddress(address));
        address.setStreetNumber("10");
        address.setPlaceName("Prime Minister's Office");
        address.setCountry("United Kingdom");
        // The order is place name, then number and street joined by a space, then city and
        // country. The postcode is never set here, so it does not appear.
        assertEquals("Prime Minister's Office, 10 Downing Street, London, United Kingdom", MapUtils.buildLocationAddress(address));
    }
}
