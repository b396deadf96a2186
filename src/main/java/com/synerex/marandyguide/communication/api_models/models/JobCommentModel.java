/*
 * Wraps a single comment string, exposed through a getter only.
 */
package com.synerex.marandyguide.communication.api_models.models;

public class JobCommentModel {
    private String comment;

    public JobCommentModel() {
    }

    public String getComment() {
        return comment;
    }
}
