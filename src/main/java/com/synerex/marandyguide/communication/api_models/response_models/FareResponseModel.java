/*
 * Adds a fare string and fixed and percent integers to the status fields inherited from
 * StatusResponseModel, with chainable setters.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class FareResponseModel extends StatusResponseModel {
    /**
     * Defaults mean an unset fare reads as "0" rather than null, and fixed and percent read as 0.
     */
    private String fare = "0";
    private int fixed = 0;
    private int percent = 0;

    public String getFare() {
        return fare;
    }

    /**
     * These setters return FareResponseModel, while the inherited ones return StatusResponseModel,
     * so call these first in a chain; after setCommand only the parent's methods are reachable
     * without a cast.
     */
    public FareResponseModel setFare(String fare) {
        this.fare = fare;
        return this;
    }

    public int getFixed() {
        return fixed;
    }

    public FareResponseModel setFixed(int fixed) {
        this.fixed = fixed;
        return this;
    }

    public int getPercent() {
        return percent;
    }

    public FareResponseModel setPercent(int percent) {
        this.percent = percent;
        return this;
    }
}
