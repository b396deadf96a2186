/*
 * Carries a list of job comments and a result count, each with a getter; userID is stored but has
 * no accessor in this class.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.JobCommentModel;

import java.util.ArrayList;

public class JobCommentsResponseModel {
    private String userID;
    private int resultCount;
    private ArrayList<JobCommentModel> comments;

    public ArrayList<JobCommentModel> getComments() {
        return comments;
    }

    public int getResultCount() {
        return resultCount;
    }
}
